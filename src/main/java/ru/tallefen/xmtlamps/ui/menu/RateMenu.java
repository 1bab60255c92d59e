/*
 * Shows a rate-the-app prompt that drops down from above the screen and goes back up when
 * dismissed. The panel is three quarters of the screen wide, with an eighth of the width free on
 * each side. It starts at y = h, fully above the view, and animateOpen moves it to y = 0. The rate
 * button records that the user rated and the no-thanks button records a refusal; both then hide
 * the panel. Remind-me-later only hides it, and share calls the platform handler and leaves it
 * open.
 */
package ru.tallefen.xmtlamps.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.tallefen.xmtlamps.Assets;
import ru.tallefen.xmtlamps.Textures;
import ru.tallefen.xmtlamps.XmasTreeLights2DGame;
import ru.tallefen.xmtlamps.settings.UserStatus;

public class RateMenu {
/**
 * butW is a quarter of the screen width and sizes the panel, its side margins and the buttons; h
 * is the screen height, kept for the hidden y position.
 */
float butW = 0,h=0;
Skin uiSkin;
Table rateMenu;
	
	public RateMenu(Stage stage) {
		
		float w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		butW = w / 4;
		uiSkin = Textures.getUiSkinSpring();
		
		rateMenu = new Table(uiSkin);
		
		rateMenu.align(Align.topLeft);
		// x = butW/2 = w/8 centres the 3w/4-wide panel, since w/8 + 3w/4 + w/8 = w; for w = 800, x
		// is 100 and the width is 600.
		rateMenu.setPosition(butW/2, h);
		rateMenu.setWidth(w-butW);
		rateMenu.setHeight(h);
		rateMenu.background("bluepane");
		
		// The header spans both columns of the icon row below it.
		rateMenu.row().height(h * 1 / 5f).width(w-butW);
		rateMenu.add(createHeader()).colspan(2);
		
		// Rows use h/5, h/5 and four of h/10, 4/5 of h in total, so with top-left alignment the
		// bottom fifth of the panel stays empty.
		rateMenu.row().height(h * 1 / 5f);
		// The icon cell is as wide as its row is tall, giving a square slot.
		rateMenu.add(createGameIcon()).width(h * 1 / 5f);
		rateMenu.add(createRateAttractingText()).align(Align.center).width(1.7f*butW);

		rateMenu.row().height(h * 1 / 10f);
		// Each action button is 2.5 quarter-widths, 0.625 of the screen, inside the 0.75-wide
		// panel.
		rateMenu.add(createButtonRateItNow()).colspan(2).pad(10).width(butW*2.5f);
		
		rateMenu.row().height(h * 1 / 10f);
		rateMenu.add(createButtonShare()).colspan(2).pad(10).width(butW*2.5f);
		
		rateMenu.row().height(h * 1 / 10f);
		rateMenu.add(createRemindMeLater()).colspan(2).pad(10).width(butW*2.5f);
		
		rateMenu.row().height(h * 1 / 10f);
		rateMenu.add(createButtonNoThanks()).colspan(2).pad(10).width(butW*2.5f);
		
		stage.addActor(rateMenu);
	}

	
	private Actor createButtonRateItNow() {
		TextButton rateButton = new TextButton(Assets.bdl().get("rateItNow"), uiSkin.get("green-but", TextButtonStyle.class));
		rateButton.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Asks the platform to open its rating flow. The rated state is then stored
				// without any check on the outcome, and the panel hides.
				XmasTreeLights2DGame.requestHandler.rateApp();
				
				UserStatus.ratedApp();
				animateHide();
			}
		});
		return rateButton;
	}
	
	
	private Actor createRemindMeLater() {
		TextButton remindButton = new TextButton(Assets.bdl().get("remindMeLater"), uiSkin.get("green-but", TextButtonStyle.class));
		remindButton.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				animateHide();
			}
		});
		return remindButton;
	}
	
	private Actor createRateAttractingText() {
		Label rateText = new Label(Assets.bdl().get("rateAttracting"), uiSkin.get("tips-lbl", LabelStyle.class));
		rateText.setWrap(true);
		return rateText;
	}
	
	private Actor createGameIcon() {
		Image icon = new Image(uiSkin.getDrawable("icon_small"));
		return icon;
	}
	
	private Actor createButtonShare() {
		TextButton shareButton = new TextButton(Assets.bdl().get("shareApp"), uiSkin.get("green-but", TextButtonStyle.class));
		shareButton.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Sharing leaves the panel open, so the user can still rate or dismiss it.
				XmasTreeLights2DGame.requestHandler.shareApp();
			}
		});
		return shareButton;
	}



	private Actor createButtonNoThanks() {
		TextButton noThanksButton = new TextButton(Assets.bdl().get("noThanks"), uiSkin);
		noThanksButton.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {	
				UserStatus.userDontWantRate();
				animateHide();
			}
		});
		return noThanksButton;
	}
	
	private Actor createHeader() {
		Label heading = new Label(Assets.bdl().get("rate"), uiSkin.get("h1-lbl", LabelStyle.class));
		heading.setAlignment(Align.center);
		return heading;
	}
	
	/**
	 * Moves the panel back to y = h, fully above the visible area, keeping its x.
	 */
	public void animateHide() {
		MoveToAction rateAnim = Actions.moveTo(butW/2, h);
		rateAnim.setDuration(0.5f);
		rateMenu.addAction(rateAnim);
	}
	
	public void animateOpen() {
		MoveToAction rateAnim = Actions.moveTo(butW/2, 0);
		rateAnim.setDuration(0.5f);
		rateMenu.addAction(rateAnim);
	}
}
