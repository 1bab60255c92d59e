/*
 * Builds an about panel with a header, the game icon, a version line and share and rate buttons,
 * and slides it vertically into and out of view. The constructor lays out a scene2d Table and adds
 * it to the given stage; animateOpen and animateHide later move that same table over half a
 * second. Both buttons pass their work to XmasTreeLights2DGame.requestHandler.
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

public class AboutMenu {

	Table aboutMenu;
	/**
	 * Left inset and button-width unit, set to screenWidth / LeftMenu.WDivider; the panel starts
	 * this far from the left edge, leaving that strip uncovered.
	 */
	float butW = 0;
	Skin uiSkin;
	/**
	 * Kept so animateHide can return the panel to the y it was built at.
	 */
	float screenHeight = 0;

    public AboutMenu(Stage stage) {
		//create about menu and add to stage
    	float screenWidth = Gdx.graphics.getWidth();
    	screenHeight = Gdx.graphics.getHeight();
		float tableHeight = screenHeight;
		butW = screenWidth/LeftMenu.WDivider;
    	uiSkin = Textures.getUiSkinSpring();
    	
    	aboutMenu = new Table(uiSkin);
    	aboutMenu.align(Align.top | Align.left);
    	// The bottom edge sits at the screen's top, so the panel starts out of sight above the
    	// screen; animateOpen brings it down to y 0 and animateHide returns it here.
    	aboutMenu.setPosition(butW, screenHeight);
    	aboutMenu.setWidth(screenWidth-butW);
    	aboutMenu.setHeight(tableHeight);
		aboutMenu.background("bluepane");

    	// Rows are top-aligned: header and icon rows take a fifth of the height each and both
    	// button rows a tenth, so 1920 px of height gives 384+384+192+192 = 1152 px and the rest
    	// of the panel stays empty below.
    	aboutMenu.row().height(screenHeight/5).width(screenWidth - butW);
    	aboutMenu.add(createHeader()).colspan(2);

		aboutMenu.row().height(screenHeight / 5);
    	aboutMenu.add(createGameIcon()).width(screenHeight/5); aboutMenu.add(createVersionText()).align(Align.left);
    	aboutMenu.row().height(screenHeight/10);
		aboutMenu.add(createButtonShare()).colspan(2).pad(10).width(butW*2.5f);
		aboutMenu.row().height(screenHeight / 10);
		aboutMenu.add(createButtonRateItNow()).colspan(2).pad(10).width(butW*2.5f);

    	stage.addActor(aboutMenu);
    }

	private Actor createButtonRateItNow() {
		TextButton button = new TextButton(Assets.bdl().get("rateItNow"), uiSkin.get("green-but", TextButtonStyle.class));
		button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				XmasTreeLights2DGame.requestHandler.rateApp();
			}
		});
		return button;
	}

	private Actor createVersionText() {
		return new Label(Assets.bdl().get("appVersion")+" "+XmasTreeLights2DGame.requestHandler.getGameVersion(), uiSkin);
	}

	private Actor createGameIcon() {
    	return new Image(uiSkin.getDrawable("icon_small"));
	}

	private Actor createButtonShare() {
		TextButton button = new TextButton(Assets.bdl().get("shareApp"), uiSkin.get("green-but", TextButtonStyle.class));
    	button.addListener(new ClickListener(){
    		@Override
			public void clicked(InputEvent event, float x, float y) {
    			XmasTreeLights2DGame.requestHandler.shareApp();
			}
    	});
		return button;
	}

    private Actor createHeader() {
		Label label = new Label(Assets.bdl().get("aboutHeader"), uiSkin.get("h1-lbl", LabelStyle.class));
		label.setAlignment(Align.center);
		return label;
	}	    

	public void animateHide() {
		MoveToAction mtA = Actions.moveTo(butW, screenHeight);
    	mtA.setDuration(0.5f);
    	aboutMenu.addAction(mtA);
	}

	public void animateOpen() {
		MoveToAction mtA = Actions.moveTo(butW, 0f);
    	mtA.setDuration(0.5f);
    	aboutMenu.addAction(mtA);
	}
}
