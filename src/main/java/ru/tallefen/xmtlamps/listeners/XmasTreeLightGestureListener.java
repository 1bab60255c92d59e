/*
 * Moves and zooms the stage's orthographic camera from touch gestures. Panning is refused whenever
 * the camera center would leave bounds computed from the screen size in Assets and the current
 * zoom. Only pan and zoom react; every other gesture returns false so it passes on.
 */
package ru.tallefen.xmtlamps.listeners;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import ru.tallefen.xmtlamps.Assets;

public class XmasTreeLightGestureListener implements GestureDetector.GestureListener {

	private Stage stage;
	private OrthographicCamera oCam;

	public XmasTreeLightGestureListener(Stage stage) {
		this.stage = stage;
		// The cast requires the stage to use an OrthographicCamera, or construction throws
		// ClassCastException.
		oCam = (OrthographicCamera) stage.getCamera();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {

		// The lower limit keeps the center at least half a zoomed screen from the left and bottom:
		// width 480 at zoom 0.5 needs x of at least 120. The y delta is added because screen y
		// grows downward. A refused pan still returns true, so it is consumed without moving.
		boolean beyondX = (oCam.position.x - deltaX) < ((Assets.getW() * oCam.zoom) / 2f);
		boolean beyondY = (oCam.position.y + deltaY) < ((Assets.getH() * oCam.zoom) / 2f);

		if (beyondX | beyondY)
			return true;

		// The upper limit keeps half a zoomed screen from the right or top. For example, width 480
		// at zoom 0.5 allows x up to 360.
		beyondX = (oCam.position.x - deltaX) > Assets.getW() - (Assets.getW() * oCam.zoom) / 2f;
		if (beyondX)
			return true;

		beyondY = (oCam.position.y + deltaY) > Assets.getH() - (Assets.getH() * oCam.zoom) / 2f;
		if (beyondY)
			return true;

		// The deltas are scaled by zoom so the view follows the finger at any zoom level.
		oCam.translate(-deltaX * oCam.zoom, deltaY * oCam.zoom);
		return true;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		// Fingers moving together by more than 2 px raise the zoom by 0.01 while it is below 1.
		// Spreading lowers it while it is above 0.3. Each event changes the zoom by one fixed
		// step, whatever the distance.
		if (initialDistance - distance > 2f) {
			if (oCam.zoom < 1f)
				oCam.zoom += 0.01;
			return true;
		}
		if (initialDistance - distance < -2f) {
			if (oCam.zoom > 0.3)
				oCam.zoom -= 0.01;
			return true;
		}

		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {

	}
}
