/*
 * Game entry point: the constructor keeps the platform request handler and properties in statics,
 * and create publishes the instance in game, which screens read when constructed, then shows the
 * splash screen. The same SplashScreen instance is reused each time setSplashScreen runs, after
 * music is stopped; gotoNewGame starts a level whose type comes from Storage.
 */
package ru.tallefen.xmtlamps;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.test.core.AppProperties;

import ru.tallefen.xmtlamps.listeners.IActivityRequestHandler;
import ru.tallefen.xmtlamps.settings.Storage;
import ru.tallefen.xmtlamps.sounds.GameSounds;
import ru.tallefen.xmtlamps.ui.StartPanel;

public class XmasTreeLights2DGame extends Game {

	private Screen splashScreen;
	public static IActivityRequestHandler requestHandler;
	public static AppProperties appconfig;
	public static XmasTreeLights2DGame game;

	public XmasTreeLights2DGame(IActivityRequestHandler handler, AppProperties appproperties) {

		requestHandler = handler;
		appconfig = appproperties;

	}

	@Override
	public void create() {

		game = this;
		splashScreen = new SplashScreen();

		setSplashScreen();
	}

	public void setSplashScreen() {

		GameSounds.musicStop();
		setScreen(splashScreen);

	}

	public void gotoNextGame() {

		// Advances the start panel's level, wrapping from Help back to Easy.
		StartPanel.levelType = StartPanel.levelType.next();

	}

	public void showAdsBanner() {

		requestHandler.showAdsBanner();

	}

	public void hideAdsBanner() {

		requestHandler.hideAdsBanner();

	}

	public void gotoNewGame() {

		hideAdsBanner();
		LevelType levelType = Storage.getCurrentLevelType();

		setScreen(new TreeLightsScreen(levelType));

	}



}
