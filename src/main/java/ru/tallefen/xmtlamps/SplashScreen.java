/*
 * Opening screen: the splash image, a start panel and a top menu live in one stage, with snow
 * drawn over them. show creates the resources, sizes everything through resize, then adds the
 * stage actors 0.1 seconds later from a timer task. Pressing the start button opens the top menu
 * and asks the platform handler to show the ad banner; hide disposes what show created.
 */
package ru.tallefen.xmtlamps;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import ru.tallefen.xmtlamps.ui.StartPanel;
import ru.tallefen.xmtlamps.ui.menu.TopMenu;

public class SplashScreen implements Screen {

	private Texture splash;
	private ParticleEffect snow;
	private Stage stage;
	private Game game;
	private Viewport viewport;
	private SpriteBatch spriteBatch;
	private TopMenu topMenu;

	public SplashScreen() {
		game = XmasTreeLights2DGame.game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();

		spriteBatch.begin();
		snow.draw(spriteBatch, delta);
		spriteBatch.end();

	}

	@Override
	public void resize(int width, int height) {
		// The viewport takes the current window size rather than the arguments; the size is also
		// stored in Assets for other code.
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		Assets.setW(width);
		Assets.setH(height);

		snow.setPosition(0, height);

		snow.getEmitters().get(0).getSpawnWidth().setHigh(width);
		snow.getEmitters().get(0).getSpawnWidth().setHighMax(width);
		snow.getEmitters().get(0).getSpawnWidth().setHighMin(width);

	}

	@Override
	public void show() {

		spriteBatch = new SpriteBatch();
		splash = new Texture(Gdx.files.internal("data/pics/splash.jpg"));
		viewport = new ScreenViewport();
		stage = new Stage(viewport, spriteBatch);

		Gdx.input.setInputProcessor(stage);

		snow = new ParticleEffect();
		snow.load(Gdx.files.internal("data/particles/snow2"),
				Gdx.files.internal("data/particles"));
		snow.start();
        // Called directly so the snow and viewport are sized before the first frame.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // Until this task runs the stage is empty and topMenu is null, so the first frames show
        // only snow.
        new Timer().scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                Image image_splash = new Image(splash);
                image_splash.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                stage.addActor(image_splash);

                StartPanel startPanel = new StartPanel(stage);
                setListeners(startPanel);

                topMenu = new TopMenu(stage);


            }
        }, 0.1f);

	}

	/**
	 * The listener reads topMenu when clicked, not when added, so it sees the menu assigned just
	 * after this call.
	 */
	private void setListeners(StartPanel startPanel) {

		startPanel.startBut.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				topMenu.animateOpen();
				XmasTreeLights2DGame.requestHandler.showAdsBanner();

			}
		});


	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
		splash.dispose();
		stage.dispose();
		snow.dispose();
	}

	/**
	 * Releases what show built; show builds it anew when the splash is set again.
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
