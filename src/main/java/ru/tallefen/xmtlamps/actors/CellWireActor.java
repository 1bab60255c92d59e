/*
 * Draws one cell of the wire grid, choosing its texture and rotation from the cell's connection
 * shape and lit state. A click rotates the cell, reruns light propagation through the girland,
 * redraws the texture and plays one of two sounds depending on whether the lit count changed. When
 * every lamp is lit, it disables the girland, cancels the screen's timer and reports a score to
 * the screen. A bulb's color is picked at random once, then reused on every later redraw.
 */
package ru.tallefen.xmtlamps.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Random;

import ru.tallefen.xmtlamps.Cell;
import ru.tallefen.xmtlamps.Girland;
import ru.tallefen.xmtlamps.Textures;
import ru.tallefen.xmtlamps.TreeLightsScreen;
import ru.tallefen.xmtlamps.sounds.GameSounds;

public class CellWireActor extends Actor {
	private TextureRegion region;
	/**
	 * Shared by all cell actors, so the grid pitch comes from here: column 3, row 2 is placed at
	 * (90, 60).
	 */
	public static int cellSize = 30;
	Random rnd = new Random();
	private Cell cell;
	private TreeLightsScreen treeLightsScreen;

	enum BulbColor {Red, Green, Blue}

	private BulbColor currentBulbColor = null;

	public CellWireActor(final Cell cell, int column, int row, final Girland girland, final TreeLightsScreen treeLightsScreen) {
		this.cell = cell;
		this.treeLightsScreen = treeLightsScreen;
		setSize(cellSize, cellSize);
		setPosition(column * cellSize, row * cellSize);
		// The origin is the cell's center, so the rotations in setNeededTexture turn the sprite in
		// place.
		setOrigin(cellSize / 2, cellSize / 2);
		setNeededTexture();

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// The cell is rotated before runLight so propagation sees the new orientation, and
				// the texture is refreshed afterwards so it shows the updated lit state.
				cell.rotate();
				girland.runLight();

				setNeededTexture();
				if (girland.isLightsCountChanged()) {
					GameSounds.electrodugaSoundPlay();
				} else {
					GameSounds.switchSoundPlay();
				}
				if (girland.isAllLampsAreLighted()) {
					girland.disable();
					// The score adds the click count and the timer count. clickCounter is
					// incremented only after this block, so the winning click is not part of the
					// result.
					int result = treeLightsScreen.clickCounter + treeLightsScreen.timerCounter;
					treeLightsScreen.timerTask.cancel();
					treeLightsScreen.onWin(result);
				}
				treeLightsScreen.clickCounter++;
			}
		});
	}

	private TextureRegion getBulbRegion(Cell cell) {

		// The color is chosen on the first bulb lookup only, so later redraws of the same bulb
		// keep it.
		if (currentBulbColor == null) choozeCurrentBulbColor();

		String name = "";
		String bulb = "bulb_";

		switch (currentBulbColor) {

			case Red:
				bulb += "rad_";
				break;
			case Green:
				bulb += "green_";
				break;
			case Blue:
				bulb += "blue_";
				break;
		}

		if (cell.isLighted()) name = bulb + "on";
		else name = bulb + "off";

		return Textures.getAtlas().findRegion(name);
	}

	private void choozeCurrentBulbColor() {
		// nextInt(3) yields 0, 1 or 2, and each maps to one color.
		int color = rnd.nextInt(3);
		switch (color) {
			case 0:
				currentBulbColor = BulbColor.Blue;
				break;
			case 1:
				currentBulbColor = BulbColor.Green;
				break;
			case 2:
				currentBulbColor = BulbColor.Red;
				break;
		}
	}

	public void setNeededTexture() {
		// rotateBy adds to the current rotation, so the rotation is reset first. Otherwise each
		// redraw would stack another turn. The checks below are independent, so a later match
		// replaces the region and adds its own turn.
		region = null;
		setRotation(0);

		if (cell.isUpDownPass())
			region = getTextureRegionLight(cell, "forward");

		if (cell.isLeftRightPass()) {
			region = getTextureRegionLight(cell, "forward");
			rotateBy(90);
		}

		if (cell.isDeadEndDown()) {
			region = getBulbRegion(cell);
		}

		if (cell.isDeadEndLeft()) {
			region = getBulbRegion(cell);
			rotateBy(-90);
		}

		if (cell.isDeadEndRight()) {
			region = getBulbRegion(cell);
			rotateBy(90);
		}
		if (cell.isDeadEndUp()) {
			region = getBulbRegion(cell);
			rotateBy(180);
		}

		if (cell.isDownRightPass())
			region = getTextureRegionLight(cell, "right");

		if (cell.isDownLeftPass()) {
			region = getTextureRegionLight(cell, "right");
			rotateBy(-90);
		}

		if (cell.isUpLeftPass()) {
			region = getTextureRegionLight(cell, "right");
			rotateBy(-180);
		}

		if (cell.isUpRightPass()) {
			region = getTextureRegionLight(cell, "right");
			rotateBy(-270);
		}

		if (cell.isUpDownRightPass())
			region = getTextureRegionLight(cell, "forwardright");

		if (cell.isLeftUpRightPass()) {
			region = getTextureRegionLight(cell, "forwardright");
			rotateBy(90);
		}

		if (cell.isDownLeftUpPass()) {
			region = getTextureRegionLight(cell, "forwardright");
			rotateBy(180);
		}

		if (cell.isLeftDownRightPass()) {
			region = getTextureRegionLight(cell, "forwardright");
			rotateBy(270);
		}

		if (cell.isCrossPass())
			region = getTextureRegionLight(cell, "cross");

		if (cell.isSource())
			region = Textures.getAtlas().findRegion("energy");

	}

	private TextureRegion getTextureRegionLight(Cell cell, String name) {
		String text = "";
		// Lit cells use the same region name with a "_light" suffix, e.g. "cross" becomes
		// "cross_light".
		if (cell.isLighted()) text = name + "_light";
		else text = name;
		return Textures.getAtlas().findRegion(text);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// The actor's alpha is multiplied by the parent's so fades applied to a containing group
		// also reach the cell.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
