/*
 * Builds a level-select panel: a header above a scrollable grid of 60 numbered buttons, 10 rows of
 * 6, marked by the won-level count read once from Storage in the constructor, so the grid shows
 * progress as of construction. The panel spans the screen width and starts off its left edge;
 * animateOpen and animateHide slide it between x 0 and x -screenWidth.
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.tallefen.xmtlamps.Assets;
import ru.tallefen.xmtlamps.Textures;
import ru.tallefen.xmtlamps.XmasTreeLights2DGame;
import ru.tallefen.xmtlamps.settings.ActiveRes;
import ru.tallefen.xmtlamps.settings.Storage;

public class EasyLevelsMenu {

	float screenWidth = 0;
	float screenHeight = 0;
	Table easyLevelsMenu;
	Skin uiSkin;
	private final float menuH;

    public EasyLevelsMenu(Stage stage) {
    	screenWidth = Assets.getW();
		screenHeight = Assets.getH();
		// Panel height is two thirds of the screen; e.g. 1920 px gives 1280, so the header row
		// below is about 213 px.
		menuH = screenHeight * 2 / 3;
		uiSkin = Textures.getUiSkinSpring();

		//create easy levels menu and add to stage
    	easyLevelsMenu = new Table(uiSkin);
		easyLevelsMenu.background("bluepane");
		easyLevelsMenu.align(Align.top | Align.left);
		easyLevelsMenu.setPosition(-screenWidth, 0);
		easyLevelsMenu.setWidth(screenWidth);
		easyLevelsMenu.setHeight(menuH);
		// Every cell defaults to 96% of the screen width, leaving 4% of the width unused.
		easyLevelsMenu.defaults().width(screenWidth - screenWidth * 0.04f);

		easyLevelsMenu.row().height(menuH /6);
		easyLevelsMenu.add(createHeaderLabel()); easyLevelsMenu.row();

		int doneCount = Storage.getIntParam(ActiveRes.winEasyCount);

		Table scrollTable = new Table(uiSkin);
		// Each level button is a square a tenth of the screen width, e.g. 108 px on a 1080 px wide
		// screen, so six per row use 60% of it before padding.
		float buttonSize = screenWidth /10;
		for (int y = 0; y < 10; y++) {
			createLevelRow(scrollTable, menuH, buttonSize, doneCount, y);
		}

		ScrollPane scrollPane = new ScrollPane(scrollTable, uiSkin);
		easyLevelsMenu.add(scrollPane);
		stage.addActor(easyLevelsMenu);
    }

	private void createLevelRow(Table scrollTable, float menuH, float buttonSize, int doneCount, int y) {
		scrollTable.row().height(menuH /2 - (menuH /2)* 0.35f).pad(menuH / 24);
		for (int i = 1; i <= 6; i++) {
			// Levels number from 1, row y holding y*6+1 to y*6+6. Levels up to doneCount are done,
			// doneCount+1 alone is playable, the rest locked: doneCount 7 gives done 1-7, playable
			// 8, locked 9-60; doneCount 60 or more leaves none playable.
			int levelNumber = y*6+i;
			if (levelNumber < doneCount+1)
				scrollTable.add(createDoneBut(""+(levelNumber))).width(buttonSize).height(buttonSize);

			if (levelNumber == doneCount+1)
				scrollTable.add(createBut(""+(levelNumber))).width(buttonSize).height(buttonSize);

			if (levelNumber > doneCount+1)
				scrollTable.add(createLockedBut(""+(levelNumber))).width(buttonSize).height(buttonSize);
		}
	}

	private Actor createDoneBut(String text) {
		return new TextButton(text, uiSkin.get("wood-done-but", TextButton.TextButtonStyle.class));
	}
	
	private Actor createLockedBut(String text) {
		return new TextButton(text, uiSkin.get("wood-hard-locked-but", TextButton.TextButtonStyle.class));
	}
	
	/**
	 * Only this style of button gets a click listener; done and locked buttons react to nothing.
	 */
	private Actor createBut(String text) {
		TextButton button = new TextButton(text, uiSkin.get("wood-hard-but", TextButton.TextButtonStyle.class));
		button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				XmasTreeLights2DGame.game.gotoNewGame();
			}
		});
		return button;
	}
	
	private Actor createHeaderLabel() {
		Label label = new Label(Assets.bdl().get("levelHeader"), uiSkin.get("level-lbl", LabelStyle.class));
		label.setAlignment(Align.center);
		return label;
	}	    

	public void animateOpen() {
		MoveToAction mtA = Actions.moveTo(0f, 0f);
    	mtA.setDuration(0.5f);
    	easyLevelsMenu.addAction(mtA);
	}

	public void animateHide() {
		MoveToAction mtA = Actions.moveTo(-screenWidth, 0f);
		mtA.setDuration(0.5f);
		easyLevelsMenu.addAction(mtA);
	}
}
