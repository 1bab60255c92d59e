/*
 * Builds a level-select panel for the hard progression and slides it in and out from the left edge
 * of the screen. The constructor reads the stored hard win count once and lays out 60 numbered
 * level buttons in a scrolling grid. Each button shows as completed, as the single next playable
 * level, or as locked, and only the next level is wired to start a game. The panel is created at x
 * = -w, one screen width to the left, so it stays out of view until animateOpen moves it to the
 * origin; animateHide sends it back.
 */
package ru.tallefen.xmtlamps.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.tallefen.xmtlamps.Assets;
import ru.tallefen.xmtlamps.Textures;
import ru.tallefen.xmtlamps.XmasTreeLights2DGame;
import ru.tallefen.xmtlamps.settings.ActiveRes;
import ru.tallefen.xmtlamps.settings.Storage;

public class HardLevelsMenu {

	/**
	 * Screen width and height from Assets, kept so animateHide can return the panel to exactly -w.
	 */
	float h = 0, w = 0;
	Skin uiSkin;

	/**
	 * Panel height, two thirds of the screen, which also sets the header and grid row heights; for
	 * example h = 900 gives 600.
	 */
	private final float menuH;
	Table hardLevelsMenu;

	public HardLevelsMenu(Stage stage) {
		w = Assets.getW();
		h = Assets.getH();
		menuH = h * 2 / 3f;

		uiSkin = Textures.getUiSkinSpring();

		hardLevelsMenu = new Table(uiSkin);

		hardLevelsMenu.background("redpane");
		hardLevelsMenu.align(Align.topLeft);
		// Starts out of view to the left; only animateOpen brings it on screen.
		hardLevelsMenu.setPosition(-w, 0);
		hardLevelsMenu.setWidth(w);
		hardLevelsMenu.setHeight(menuH);

		// Cells of the outer table (header and scroll pane) take 96% of the panel width, leaving
		// 4% of the width unused.
		hardLevelsMenu.defaults().width(w - 0.04f * w);

		hardLevelsMenu.row().height(menuH / 6);
		hardLevelsMenu.add(createHeaderLabel());
		hardLevelsMenu.row();

		// Number of hard levels already won. Progress is read only here, so the buttons keep the
		// states they had when this menu was built.
		int winCount = Storage.getIntParam(ActiveRes.winHardCount);
		Table levelsTable = new Table(uiSkin);

		// Buttons are a tenth of the screen width, e.g. 80 px on an 800 px screen, so six fit in a
		// row with room for padding.
		float buttonSize = w / 10;
		for (int rowIndex = 0; rowIndex < 10; rowIndex++) {
			createLevelRow(levelsTable, menuH, buttonSize, winCount, rowIndex);
		}

		// The grid sits in a scroll pane because ten rows of about a third of menuH each are much
		// taller than the panel.
		ScrollPane pane = new ScrollPane(levelsTable, uiSkin.get("default", ScrollPaneStyle.class));
		hardLevelsMenu.add(pane);

		stage.addActor(hardLevelsMenu);
	}

	/**
	 * Adds one grid row for levels rowIndex*6+1 to rowIndex*6+6. Row height is 0.325 of
	 * menuHeight, with menuHeight/24 padding, so menuHeight 600 gives 195 with 25 padding. The
	 * three tests cover less than, equal to and greater than winCount+1, so each level gets
	 * exactly one button. With winCount 7, levels 1-7 are done, 8 is playable and 9 onward are
	 * locked; with winCount 60 or more, every button is done and none starts a game.
	 */
	private void createLevelRow(Table table, float menuHeight, float buttonSize, int winCount, int rowIndex) {
		table.row().height(0.5f * menuHeight - 0.35f * 0.5f * menuHeight).pad(menuHeight / 24);

		for (int col = 1; col <= 6; col++) {
			int level = rowIndex * 6 + col;
			if (level < winCount + 1) {
				table.add(createDoneBut("" + level)).width(buttonSize).height(buttonSize);
			}
			if (level == winCount + 1) {
				table.add(createBut("" + level)).width(buttonSize).height(buttonSize);
			}
			if (level > winCount + 1) {
				table.add(createLockedBut("" + level)).width(buttonSize).height(buttonSize);
			}
		}
	}

	private Actor createDoneBut(String string) {
		return new TextButton(string, uiSkin.get("wood-done-but", TextButtonStyle.class));
	}

	private Actor createLockedBut(String string) {
		return new TextButton(string, uiSkin.get("wood-hard-locked-but", TextButtonStyle.class));
	}

	/**
	 * Only the next unbeaten level gets a click listener; it asks the game to start a new game
	 * without passing the level number.
	 */
	private Actor createBut(String string) {
		TextButton button = new TextButton(string, uiSkin.get("wood-hard-but", TextButtonStyle.class));
		button.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				XmasTreeLights2DGame.game.gotoNewGame();
			}
		});
		return button;
	}

	private Actor createHeaderLabel() {
		Label headerLabel = new Label(Assets.bdl().get("levelHeader"), uiSkin.get("level-lbl", LabelStyle.class));
		headerLabel.setAlignment(Align.center);
		return headerLabel;
	}

	/**
	 * Slides the panel to the origin over half a second, starting from wherever the panel
	 * currently sits.
	 */
	public void animateOpen() {
		MoveToAction moveLevels = Actions.moveTo(0, 0);
		moveLevels.setDuration(0.5f);
		hardLevelsMenu.addAction(moveLevels);
	}

	public void animateHide() {
		MoveToAction moveLevels = Actions.moveTo(-w, 0);
		moveLevels.setDuration(0.5f);
		hardLevelsMenu.addAction(moveLevels);
	}
}
