/*
 * Runs one puzzle level. show creates batches, two stages, textures, snow, sounds and a Girland
 * for the static levelType, and starts a one-second timer. The first render after the asset
 * manager reports loaded builds the field: the Girland's cells are created, shuffled and lit, wire
 * actors go into the field stage, and the static panel goes into staticStage. Each frame draws the
 * background and tree, the field stage, the panel stage, then snow. resize centres and scales the
 * field to the window, and hide disposes everything show built.
 */
package ru.tallefen.xmtlamps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import ru.tallefen.xmtlamps.actors.CellWireActor;
import ru.tallefen.xmtlamps.listeners.XmasTreeLightGestureListener;
import ru.tallefen.xmtlamps.settings.Storage;
import ru.tallefen.xmtlamps.settings.UserStatus;
import ru.tallefen.xmtlamps.sounds.GameSounds;
import ru.tallefen.xmtlamps.ui.StaticPanel;

public class TreeLightsScreen implements Screen {

	private Stage stage;
	private ParticleEffect snow;
	private StaticPanel staticPanel;

	public static Stage staticStage;
	private Girland girland;
	public static LevelType levelType;

	private SpriteBatch spriteBatch;
	private SpriteBatch staticSpriteBatch;

	public AssetManager assets;
	public ModelBatch modelBatch;
	public Array<ModelInstance> instances = new Array<ModelInstance>();
	public boolean loading;

	private OrthographicCamera oCam;

	Texture bg;
	Texture treeBg;

	float treeBgWidth;
	float treeBgHeight;
	float treeBgX;
	float treeBgY;

	public Integer clickCounter = 0;
	private int deltaClickTime = 0;
	private Integer lastClickCounter = 0;

	public int timerCounter;

	/**
	 * Ticks once a second: counts elapsed seconds, tracks seconds since the click count last
	 * changed, and after more than 30 such seconds asks the handler for an interstitial and
	 * restarts the count. Example: on the tick that sees a new click, deltaClickTime is reset to 0
	 * and raised to 1, so with no further clicks the request comes 30 ticks later, when it reaches
	 * 31.
	 */
	public Timer.Task timerTask = new Timer.Task() {

		@Override
		public void run() {

			timerCounter++;

			if (!lastClickCounter.equals(clickCounter)) {
				System.out.println("!!!" + deltaClickTime);
				deltaClickTime = 0;
				lastClickCounter = clickCounter;
			}
			deltaClickTime++;

			if (deltaClickTime > 30) {
				deltaClickTime = 0;
				XmasTreeLights2DGame.requestHandler.displayInterstitialOnNextLevel();
			}

			staticPanel.updateTimeCount(timerCounter);
			staticPanel.updateClickCount(clickCounter);
		}

	};
	float k = 1;

	public TreeLightsScreen(LevelType levelType) {
		TreeLightsScreen.levelType = levelType;
	}

	private void doneLoading() {

		girland.createField();
		girland.shuffleCells();
		girland.runLight();
		createFieldView();
		createMenuField();
		XmasTreeLights2DGame.requestHandler.hideAdsBanner();
		loading = false;

	}

	private void createMenuField() {

		staticPanel = new StaticPanel(staticStage);

	}

	private void createFieldView() {

		Cell[][] maze = girland.maze;

		for (int y = 0; y < girland.h; y++) {
			for (int x = 0; x < girland.w; x++) {

				// Only visited, breakable cells get a wire actor; the actor is also stored in
				// mazeView at the same x, y.
				if (!maze[x][y].isUnVizited() & maze[x][y].isBreakable()) {

					CellWireActor wireActor = new CellWireActor(maze[x][y], x, y, girland, this);

					girland.mazeView[x][y] = wireActor;

					stage.addActor(wireActor);

				}

			}
		}

		// The field is one cell wider than the grid: with w = 5 and a 64-pixel cell the root is
		// 384 wide.
		stage.getRoot().setSize(
				girland.w * CellWireActor.cellSize + CellWireActor.cellSize, girland.h
						* CellWireActor.cellSize);

		// Re-run now that the root has a size, so the field is centred and scaled.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

	}

	@Override
	public void dispose() {
		// The timer is cancelled first so no further ticks reach the panel while everything is
		// released.
		timerTask.cancel();
		modelBatch.dispose();
		instances.clear();
		stage.dispose();
		staticStage.dispose();
		assets.dispose();
		GameSounds.dispose();
		snow.dispose();
		bg.dispose();
		treeBg.dispose();
		spriteBatch.dispose();
		staticSpriteBatch.dispose();
	}

	@Override
	public void render(float delta) {

		// The field is built only once: doneLoading clears loading, so later frames skip this
		// check.
		if (loading && assets.update())
			doneLoading();

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		spriteBatch.begin();
		spriteBatch.draw(bg, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		spriteBatch.draw(treeBg, treeBgX, treeBgY, (int) treeBgWidth, (int) treeBgHeight);
		spriteBatch.end();

		stage.act(delta);
		stage.draw();

		staticStage.act(delta);
		staticStage.draw();

		spriteBatch.begin();
		snow.draw(spriteBatch, delta);

		spriteBatch.end();

	}

	private void setSizes() {

		// k fits the tree texture to the window height: a 1024-pixel window and a 512-pixel tree
		// give k = 2, and the drawn tree is 50 pixels smaller than the scaled size in each
		// dimension. The field root's scale is k times a per-level factor; Help leaves the scale
		// unchanged.
		k = Gdx.graphics.getHeight() / (float) treeBg.getHeight();

		treeBgWidth = treeBg.getWidth() * k - 50;
		treeBgHeight = treeBg.getHeight() * k - 50;
		treeBgX = (Gdx.graphics.getWidth() - treeBgWidth) / 2;
		treeBgY = 20;




		switch (levelType) {
		case Easy:
			stage.getRoot().setScale(k * 1.7f);
			break;
		case Medium:
			stage.getRoot().setScale(k * 0.9f);
			break;
		case Hard:
			stage.getRoot().setScale(k * 0.58f);
			break;
		case Help:
			break;
		default:
			break;

		}



	}

	@Override
	public void resize(int width, int height) {

		stage.getViewport().update(width, height, true);

		// With the origin at the root's bottom centre, scaling grows about that point, so the
		// field stays horizontally centred and 30 pixels up at any scale.
		stage.getRoot().setOrigin(stage.getRoot().getWidth() / 2, 0);

		stage.getRoot().setPosition((width - stage.getRoot().getWidth()) / 2, 30);

		snow.setPosition(0, height);

		snow.getEmitters().get(0).getSpawnWidth().setHigh(width);
		snow.getEmitters().get(0).getSpawnWidth().setHighMax(width);
		snow.getEmitters().get(0).getSpawnWidth().setHighMin(width);

		setSizes();

	}

	@Override
	public void show() {

		modelBatch = new ModelBatch();
		spriteBatch = new SpriteBatch();
		Viewport viewport = new ScreenViewport();
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

		stage = new Stage(viewport, spriteBatch);
		assets = new AssetManager();

		oCam = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		oCam.update();

		stage.getViewport().setCamera(oCam);


		staticSpriteBatch = new SpriteBatch();
		Viewport staticViewport = new ScreenViewport();
		staticViewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

		staticStage = new Stage(staticViewport, staticSpriteBatch);


		// Input goes first to the panel stage, then to gesture detection on the field stage, then
		// to the field stage itself; a processor that handles an event stops it going further.
		InputMultiplexer multiplexer = new InputMultiplexer(staticStage, new GestureDetector(new XmasTreeLightGestureListener(stage)), stage);

		Gdx.input.setInputProcessor(multiplexer);

		bg = new Texture(Gdx.files.internal("data/pics/bg2.jpg"));
		treeBg = new Texture(Gdx.files.internal("data/pics/christmasTree512.gif"));

		snow = new ParticleEffect();
		snow.load(Gdx.files.internal("data/particles/snow2"), Gdx.files.internal("data/particles"));
		snow.start();

		GameSounds.soundsInit();
		GameSounds.musicPlay();

		girland = new Girland(levelType);
		// First tick after one second, then every second.
		Timer.schedule(timerTask, 1, 1);

		loading = true;

	}




	public void onWin(int score) {

		Storage.addWin(levelType);

		staticPanel.openWinMenu(score);

		UserStatus.processCurrentUserStatus();
	}

	/**
	 * Replaced by another screen: the timer stops and all that show built is released.
	 */
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

}
