/*
 * Builds the level-select panel for the mid progression: a yellow panel with a header and a
 * scrolling grid of 60 level buttons whose states come from the stored mid win count. Levels
 * already won show as done, the next level is the only button that starts a game, and the rest are
 * locked. The panel waits at x = -w until animateOpen slides it to the origin in half a second;
 * animateHide returns it.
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

public class MidLevelsMenu {

	float h = 0, w = 0;
	Skin uiSkin;

	private final float menuH;
	Table midLevelsMenu;

	public MidLevelsMenu(Stage stage) {
		w = Assets.getW();
		h = Assets.getH();
		// Two thirds of the screen height; for example h = 1200 gives 800, so the header row is
		// 800/6, about 133.
		menuH = h * 2 / 3f;

		uiSkin = Textures.getUiSkinSpring();

		midLevelsMenu = new Table(uiSkin);

		midLevelsMenu.background("yellowpane");
		midLevelsMenu.align(Align.topLeft);
		// Placed one panel width to the left so it stays hidden until opened.
		midLevelsMenu.setPosition(-w, 0);
		midLevelsMenu.setWidth(w);
		midLevelsMenu.setHeight(menuH);

		midLevelsMenu.defaults().width(w - 0.04f * w);

		midLevelsMenu.row().height(menuH / 6);
		midLevelsMenu.add(createHeaderLabel());
		midLevelsMenu.row();

		// Read once here, so the grid does not change when the count changes later; a new instance
		// is needed to show new progress.
		int winCount = Storage.getIntParam(ActiveRes.winMidCount);
		Table levelsTable = new Table(uiSkin);

		float buttonSize = w / 10;
		// Ten rows of six buttons give levels 1 to 60 whatever winCount is.
		for (int rowIndex = 0; rowIndex < 10; rowIndex++) {
			createLevelRow(levelsTable, menuH, buttonSize, winCount, rowIndex);
		}

		// The scroll pane lets the 60-button grid, which is taller than the panel, scroll inside
		// it; it uses the skin's default style.
		ScrollPane pane = new ScrollPane(levelsTable, uiSkin);
		midLevelsMenu.add(pane);

		stage.addActor(midLevelsMenu);
	}

	/**
	 * Adds six buttons for levels rowIndex*6+1 through rowIndex*6+6. Row height is 0.325 of
	 * menuHeight, plus menuHeight/24 padding. With winCount 0, level 1 is playable and all others
	 * are locked. With winCount 13, rowIndex 2 shows 13 done, 14 playable and 15-18 locked.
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
	 * Only this button gets a listener; clicking it calls gotoNewGame on the shared game instance
	 * without the level number.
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

	public void animateOpen() {
		MoveToAction moveLevels = Actions.moveTo(0, 0);
		moveLevels.setDuration(0.5f);
		midLevelsMenu.addAction(moveLevels);
	}

	/**
	 * Slides back to x = -w over 0.5 s.
	 */
	public void animateHide() {
		MoveToAction moveLevels = Actions.moveTo(-w, 0);
		moveLevels.setDuration(0.5f);
		midLevelsMenu.addAction(moveLevels);
	}
}
