/*
 * Builds the end-of-level panel with a congratulation header, a score line and a next-level
 * button, and slides it in from the left when a level is won. animateOpenEndLevelMenu fills in the
 * score, stops the music, plays a fanfare and moves the panel to x 0; the next button then
 * rebuilds and opens the level menu held by the TopMenu created here.
 */
package ru.tallefen.xmtlamps.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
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
import ru.tallefen.xmtlamps.settings.Storage;
import ru.tallefen.xmtlamps.sounds.GameSounds;

public class EndLevelMenu {
	
	Skin uiSkin;
	Table endLevelMenu;
	Label scoreLabel;
	Label headLabel;
	TextButton nextBut;
	public TopMenu topMenu;
	private int score;
	float menuW = 0;

    public EndLevelMenu(Stage stage) {
    	float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		float tableHeight = screenHeight;
		// The panel is as wide as the screen and parked that far to the left.
		menuW = screenWidth;
    	uiSkin = Textures.getUiSkinSpring();
    	
    	endLevelMenu = new Table(uiSkin);
		endLevelMenu.background("bluepane");
		endLevelMenu.align(Align.top | Align.left);
    	endLevelMenu.setPosition(-menuW, 0);
    	endLevelMenu.setWidth(menuW);
    	endLevelMenu.setHeight(tableHeight);

		endLevelMenu.defaults().width(menuW);
		// Rows from the top: header a sixth of the height, score two sixths, button a sixth at
		// half width, then an empty sixth; e.g. 1920 px gives 320, 640, 320 and 320 px.
		endLevelMenu.row().height(tableHeight/6);
    	endLevelMenu.add(createHeaderLabel()); endLevelMenu.row().height(tableHeight * 2/6);
    	endLevelMenu.add(createScoreLabel()); endLevelMenu.row().height(tableHeight/6);
    	endLevelMenu.add(createButtonLevel()).width(menuW / 2);
		endLevelMenu.row().height(tableHeight/6);
    	
    	stage.addActor(endLevelMenu);
    	// Built last, after this panel's table is on the stage; the next-level click calls into
    	// this field.
    	topMenu = new TopMenu(stage);
    }

    private Actor createScoreLabel() {
    	scoreLabel = new Label("", uiSkin);
    	scoreLabel.setAlignment(Align.center);
		return scoreLabel;
	}

	private Actor createHeaderLabel() {
		headLabel = new Label(Assets.bdl().get("congratulate"), uiSkin.get("h1-lbl", LabelStyle.class));
		headLabel.setAlignment(Align.center);
		return headLabel;
	}	    

    private Actor createButtonLevel() {
		nextBut = new TextButton(Assets.bdl().get("nextLvlBut"), uiSkin.get("green-but", TextButtonStyle.class));
		nextBut.addListener(new ClickListener(){
    		@Override
			public void clicked(InputEvent event, float x, float y) {
				// The level menu is rebuilt before it is animated open; the banner is always
				// requested, the interstitial only when Storage.isAdWareShowing() is true.
				topMenu.reCreateCurrentLevelMenuByType();
				topMenu.animateOpen();
				XmasTreeLights2DGame.requestHandler.showAdsBanner();
				if (Storage.isAdWareShowing())
					XmasTreeLights2DGame.requestHandler.displayInterstitialOnNextLevel();
			}
    	});
		return nextBut;
	}	    

	/**
	 * Must follow the constructor, which creates scoreLabel; a score of 120 shows the scoreTotal
	 * text followed by a space and 120.
	 */
	public void animateOpenEndLevelMenu(int score) {
		this.score = score;
		scoreLabel.setText(Assets.bdl().get("scoreTotal") + " " + score);
		winLevel();
		MoveToAction mtA = Actions.moveTo(0f, 0f);
    	mtA.setDuration(0.5f);
    	endLevelMenu.addAction(mtA);
	}
	
	private void winLevel() {
		GameSounds.musicStop();
    	GameSounds.fanfarySoundPlay();
	}
}
