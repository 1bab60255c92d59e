/*
 * Provides a slide-out navigation column on the left that opens the help, settings and about
 * panels. The constructor first creates those three panels with the same stage, then stacks a
 * column of buttons a quarter of the screen wide, placed at x = -butW. Each panel button hides all
 * three panels and then opens its own, so once the animations finish at most one panel shows. The
 * back button also slides the column away. The buy row is added only when purchases are activated.
 */
package ru.tallefen.xmtlamps.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.tallefen.xmtlamps.Assets;
import ru.tallefen.xmtlamps.Textures;
import ru.tallefen.xmtlamps.settings.Storage;

public class LeftMenu {

	/**
	 * Column width, the screen width divided by WDivider, e.g. 200 on an 800 px screen; it is also
	 * how far the column moves to hide.
	 */
	float butW = 0;
	public static final Float WDivider = 4f;
	RightHelpMenu helpMenu;
	SettingsMenu settingsMenu;
	AboutMenu aboutMenu;
	Skin uiSkin;
	Table leftMenu;

	public LeftMenu(Stage stage) {
		// Uses the live graphics size rather than Assets.
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		butW = w / WDivider;
		helpMenu = new RightHelpMenu(stage);
		settingsMenu = new SettingsMenu(stage);
		aboutMenu = new AboutMenu(stage);

		uiSkin = Textures.getUiSkinSpring();

		leftMenu = new Table();
		leftMenu.align(Align.topLeft);
		leftMenu.setPosition(-butW, 0);
		leftMenu.setWidth(butW);
		leftMenu.setHeight(h);

		leftMenu.defaults().width(butW);

		leftMenu.row().height(h / 5);
		leftMenu.add(createHelpButton());

		// Row heights always add up to the screen height. With the buy row there are five rows of
		// h/5. Without it there are three rows of h/5, and the back row takes the remaining 2/5.
		if (Storage.isPurchaseActivated) {
			leftMenu.row().height(h / 5);
			leftMenu.add(createButtonBuy());
		}
		leftMenu.row().height(h / 5);
		leftMenu.add(createButtonSettings());

		leftMenu.row().height(h / 5);
		leftMenu.add(createButtonAbout());

		if (Storage.isPurchaseActivated) {
			leftMenu.row().height(h * 1 / 5f);
		} else {
			leftMenu.row().height(h * 2 / 5f);
		}
		leftMenu.add(createBackButton());

		stage.addActor(leftMenu);

	}

	private Actor createButtonAbout() {
		TextButton aboutButton = new TextButton(Assets.bdl().get("about"), uiSkin);
		aboutButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				hideAllExceptLeft();
				aboutMenu.animateOpen();
			}
		});
		return aboutButton;
	}

	/**
	 * The buy button only closes the side panels and opens nothing itself.
	 */
	private Actor createButtonBuy() {
		TextButton buyButton = new TextButton(Assets.bdl().get("buy"), uiSkin);
		buyButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				hideAllExceptLeft();
			}
		});
		return buyButton;
	}

	private Actor createButtonSettings() {
		TextButton settingsButton = new TextButton(Assets.bdl().get("settings"), uiSkin);
		settingsButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				hideAllExceptLeft();
				settingsMenu.animateOpen();
			}
		});
		return settingsButton;
	}

	private Actor createHelpButton() {
		TextButton helpButton = new TextButton(Assets.bdl().get("help"), uiSkin);
		helpButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				hideAllExceptLeft();
				helpMenu.animateOpen();
			}
		});
		return helpButton;
	}

	private Actor createBackButton() {
		TextButton backBut = new TextButton("<<", uiSkin);
		backBut.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				hideAll();
			}

		});
		return backBut;
	}

	/**
	 * Closes everything: the column and all three panels it opens.
	 */
	public void hideAll() {
		animateHideLeftMenu();
		hideAllExceptLeft();
	}

	/**
	 * Sends all three panels out of view; it runs before one is opened so two panels never end up
	 * shown together.
	 */
	private void hideAllExceptLeft() {
		helpMenu.animateHide();
		settingsMenu.animateHide();
		aboutMenu.animateHide();
	}

	public void animateOpenLeftMenu() {
		MoveToAction leftMenuAnim = Actions.moveTo(0, 0);
		leftMenuAnim.setDuration(0.5f);
		leftMenu.addAction(leftMenuAnim);
	}

	/**
	 * Moves the column its own width to the left, just out of view.
	 */
	public void animateHideLeftMenu() {
		MoveToAction leftMenuAnim = Actions.moveTo(-butW, 0);
		leftMenuAnim.setDuration(0.5f);
		leftMenu.addAction(leftMenuAnim);
	}

	public void refresh() {

	}

}
