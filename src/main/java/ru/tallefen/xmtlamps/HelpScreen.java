/*
 * Shows a static instructions page: the splash picture fills the window, a title and a short text
 * are centred over it, and falling snow is drawn on top each frame. show builds the batch,
 * texture, stage and particle effect that render, resize and dispose use, so show must run before
 * the others, and hide releases them all. The game instance is read from the static
 * XmasTreeLights2DGame.game when the screen is constructed.
 */
package ru.tallefen.xmtlamps;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import ru.tallefen.xmtlamps.ui.HelpPanel;

/**
 * Sets the shared font's scale to 1.15, so everything using Textures.fontHoefler changes; showing
 * it again keeps that size.
 */
@Deprecated
public class HelpScreen implements Screen {

	ParticleEffect snow;
	BitmapFont font;
	String intro = "Instructions";
	String txt = "Light up the Christmas tree.\n" +
            "To do this, connect the wires\n" +
            "so that all the lights were\n connected to the source";
	private SpriteBatch spriteBatch;
	private Texture splash;
	private Stage stage;

	private Game game;

	public HelpScreen() {
		game = XmasTreeLights2DGame.game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


		spriteBatch.begin();
		spriteBatch.draw(splash, 0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		spriteBatch.end();

		stage.draw();

		// Text widths are measured every frame with fresh layouts, so x = (screen width - text
		// width) / 2 centres each block; for an 800-pixel window and a 200-pixel title, x is 300.
		GlyphLayout inroLayout = new GlyphLayout();
		inroLayout.setText(font, intro);
		float introWidth = inroLayout.width;

		GlyphLayout textLayout = new GlyphLayout();
		textLayout.setText(font, txt);
		float txtWidth = textLayout.width;

		spriteBatch.begin();
		// font.draw takes y as the top of the text, so the title's top sits at 80% of the window
		// height and the body's top at 70%.
		font.draw(
				spriteBatch,
				inroLayout,
				(Gdx.graphics.getWidth() - introWidth) / 2,
				Gdx.graphics.getHeight() * 8 / 10);
		font.draw(
				spriteBatch,
				textLayout,
				(Gdx.graphics.getWidth() - txtWidth) / 2,
				Gdx.graphics.getHeight() * 7 / 10);
		spriteBatch.end();

		// Snow gets its own batch pass after the text so the flakes fall in front of it; delta
		// also advances the effect.
		spriteBatch.begin();
		snow.draw(spriteBatch, delta);
		spriteBatch.end();

	}

	@Override
	public void resize(int width, int height) {
		// Emitter 0 spawns along the top edge across the full width, so snow covers the window at
		// any size; libGDX calls resize after show, when snow already exists.
		snow.setPosition(0, height);

		snow.getEmitters().get(0).getSpawnWidth().setHigh(width);
		snow.getEmitters().get(0).getSpawnWidth().setHighMax(width);
		snow.getEmitters().get(0).getSpawnWidth().setHighMin(width);

	}

	@Override
	public void show() {

		spriteBatch = new SpriteBatch();
		splash = new Texture(Gdx.files.internal("data/pics/splash.jpg"));
		Viewport viewport = new ScreenViewport();
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		stage = new Stage(viewport, spriteBatch);

		Gdx.input.setInputProcessor(stage);

		snow = new ParticleEffect();
		snow.load(Gdx.files.internal("data/particles/snow2"), Gdx.files.internal("data/particles"));
		snow.start();

		setInstructionsText();
	}

	private void setInstructionsText() {

		font = Textures.fontHoefler;

		font.getData().setScale(1.15f);

	}

	private void setListeners(HelpPanel helpPanel) {

		helpPanel.startBut.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(new TreeLightsScreen(LevelType.Easy));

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
	 * Releases what show built; show builds it anew.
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
