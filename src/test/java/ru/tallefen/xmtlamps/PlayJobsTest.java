/*
 * Plays an Easy level end to end in the headless game. openEasyLevel clicks Start and then the
 * playable level, and reads the screen's private girland by reflection, so tests can turn cells
 * directly and compare the model with the CellWireActors shown. win solves the field by brute
 * force and leaves one lamp a click short of lit; that click drives the win, scoring, picker and
 * rate-panel flow. Other tests cover cell clicks, the idle timer, the menu panels, and pinch and
 * drag on the field's camera.
 */
package ru.tallefen.xmtlamps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import ru.tallefen.xmtlamps.actors.CellWireActor;
import ru.tallefen.xmtlamps.listeners.XmasTreeLightGestureListener;
import ru.tallefen.xmtlamps.settings.ActiveRes;
import ru.tallefen.xmtlamps.settings.Storage;
import ru.tallefen.xmtlamps.settings.UserStatus;
import ru.tallefen.xmtlamps.ui.StaticPanel;

public class PlayJobsTest {

    private HeadlessGame game;
    private TreeLightsScreen screen;
    private Girland girland;
    private CellWireActor lastLamp;
    /**
     * The topmost stage right after Start, kept so a test can check that opening a level empties
     * it.
     */
    private Stage splash;

    /** Starts the game with that saved, and opens the playable Easy level from the picker. */
    private void openEasyLevel(Runnable saved) throws Exception {
        game = new HeadlessGame(() -> {
            Storage.saveCurrentLevelType(LevelType.Easy);
            saved.run();
        });
        game.click("Start");
        splash = game.stages().get(0);
        TextButtonStyle playable = Textures.getUiSkinSpring().get("wood-hard-but", TextButtonStyle.class);
        for (TextButton button : game.shown(TextButton.class)) {
            if (button.getStyle() == playable) game.click(button);
        }
        screen = (TreeLightsScreen) game.game.getScreen();
        // The level's Girland is a private field of TreeLightsScreen, so it is read by reflection
        // to drive and inspect the model.
        Field field = TreeLightsScreen.class.getDeclaredField("girland");
        field.setAccessible(true);
        girland = (Girland) field.get(screen);
    }

    private List<CellWireActor> cells() {
        return game.shown(CellWireActor.class);
    }

    @Test
    public void aLevelShowsTheFieldOfItsTypeLitFromTheSourceAndCountsTime() throws Exception {
        openEasyLevel(() -> { });
        assertEquals(10, girland.w);
        assertEquals(8, girland.h);
        assertTrue(cells().size() > 10);
        assertTrue(girland.maze[girland.rootX][0].isLighted());
        assertFalse(game.services.bannerShown);
        assertEquals("the splash released", 0, splash.getActors().size);
        // Each headless frame counts as one second; after 1.5 s the level's timer has ticked once.
        game.waitFor(1.5f);
        assertTrue(game.showsText("Time: 1"));
        assertTrue(game.showsText("Turns: 0"));
    }

    @Test
    public void clickingACellTurnsItAndRelightsTheWire() throws Exception {
        openEasyLevel(() -> { });
        CellWireActor source = girland.mazeView[girland.rootX][0];
        int lit = litCells();
        assertEquals(180, source.getRotation(), 0);

        game.click(source);
        assertTrue(girland.maze[girland.rootX][0].isDeadEndLeft());
        // A click turns the cell counter-clockwise, moving its opening from up to left and the
        // actor's angle from 180 to -90, which is the same direction as 270.
        assertEquals(-90, source.getRotation(), 0);
        assertEquals(1, litCells());
        assertEquals(1, (int) screen.clickCounter);

        game.click(source);
        game.click(source);
        game.click(source);
        assertEquals(lit, litCells());
    }

    private int litCells() {
        int lit = 0;
        for (CellWireActor actor : cells()) {
            if (cellOf(actor).isLighted()) lit++;
        }
        return lit;
    }

    @Test
    public void winningSavesTheWinAndShowsTheScore() throws Exception {
        openEasyLevel(() -> { });
        win();
        assertEquals(1, (int) Storage.getIntParam(ActiveRes.winEasyCount));
        assertTrue(game.showsText("The tree is lit!"));
        assertTrue(game.showsText("Your score: " + screen.timerCounter));
        assertTrue("asked later", Storage.getBoolParam(ActiveRes.isUserWantRateApp));
        assertFalse(game.showsText("Do you like the game?"));
    }

    @Test
    public void theThirdWinOpensTheRatePanel() throws Exception {
        openEasyLevel(() -> {
            // Two saved Easy wins plus this one make three, which opens the panel.
            Storage.saveParam(ActiveRes.winEasyCount, 2);
            Storage.saveParam(ActiveRes.isUserWantRateApp, true);
        });
        win();
        assertTrue(game.showsText("Do you like the game?"));
    }

    @Test
    public void nextShowsThePickerWithTheProgressAndAsksForAds() throws Exception {
        openEasyLevel(() -> { });
        win();
        game.click("Next");
        // With one Easy win, level 1 shows as done and level 2 as the next playable level; back at
        // the picker the banner is shown again and one interstitial is requested.
        game.assertLevel("1", "wood-done-but");
        game.assertLevel("2", "wood-hard-but");
        assertTrue(game.services.bannerShown);
        assertEquals(1, game.services.interstitialRequests);

        // The static panel stage is kept before level 2 opens, so the test can check afterwards
        // that the old level's actors were removed.
        Stage panel = TreeLightsScreen.staticStage;
        game.click("2");
        assertTrue(game.game.getScreen() instanceof TreeLightsScreen);
        assertNotEquals(screen, game.game.getScreen());
        assertEquals("the old level released", 0, panel.getActors().size);
    }

    @Test
    public void theMenuButtonOpensHelpSettingsAndAbout() throws Exception {
        openEasyLevel(() -> { });
        game.click(game.shown(ImageButton.class).get(0));
        game.click("Help");
        assertTrue(game.showsText(Assets.bdl().get("helpText").split("\n")[0]));

        game.click("Settings");
        List<Slider> sliders = game.shown(Slider.class);
        // The first slider sets the sound volume and the second the music volume, each stored as
        // the slider value divided by 100, so 20 gives 0.2 and 75 gives 0.75; sound starts at 50.
        assertEquals(50, sliders.get(0).getValue(), 0);
        HeadlessGame.run(() -> {
            sliders.get(0).setValue(20);
            sliders.get(1).setValue(75);
        });
        assertEquals(0.2f, Storage.getSoundVolume(), 1e-6);
        assertEquals(0.75f, Storage.getMusicVolume(), 1e-6);
        game.click("Leaderboard");
        assertTrue(game.services.signedIn);

        game.click("About");
        assertTrue(game.showsText("Version 26"));
        assertFalse(game.showsText("Sound"));

        game.click("<<");
        assertTrue(game.shown(Slider.class).isEmpty());
        assertFalse(game.showsText("Version 26"));
        assertTrue(game.shown(TextButton.class).isEmpty());
    }

    @Test
    public void theRatePanelRemembersRatingAndRefusal() throws Exception {
        openEasyLevel(() -> Storage.saveParam(ActiveRes.isUserWantRateApp, true));
        HeadlessGame.run(StaticPanel::openRateAppMenu);
        game.frame();
        // Share leaves the panel open, because Remind me later can still be clicked; that button
        // closes the panel and keeps the wish to be asked.
        game.click("Share");
        game.click("Remind me later");
        assertFalse(game.showsText("Do you like the game?"));
        assertTrue(Storage.getBoolParam(ActiveRes.isUserWantRateApp));

        HeadlessGame.run(StaticPanel::openRateAppMenu);
        game.frame();
        // No, thanks clears the wish to rate; Rate it now records a rating and closes the panel.
        game.click("No, thanks");
        assertFalse(Storage.getBoolParam(ActiveRes.isUserWantRateApp));

        HeadlessGame.run(StaticPanel::openRateAppMenu);
        game.frame();
        game.click("Rate it now");
        assertTrue(Storage.getBoolParam(ActiveRes.wasUserRatedApp));
        assertFalse(game.showsText("Do you like the game?"));
    }

    @Test
    public void theRatePanelIsOfferedFromTheThirdWinUntilRatedOrDeclined() throws Exception {
        openEasyLevel(() -> { });
        // One win in all keeps the panel closed, and five open it while asking is still wanted.
        offerAfterWins(1);
        assertFalse(game.showsText("Do you like the game?"));
        offerAfterWins(5);
        assertTrue(game.showsText("Do you like the game?"));
        game.click("Remind me later");

        Storage.saveParam(ActiveRes.wasUserRatedApp, true);
        offerAfterWins(3);
        assertFalse(game.showsText("Do you like the game?"));

        Storage.saveParam(ActiveRes.wasUserRatedApp, false);
        Storage.saveParam(ActiveRes.isUserWantRateApp, false);
        offerAfterWins(4);
        assertFalse(game.showsText("Do you like the game?"));
    }

    /**
     * Sets the Medium win count, reruns the status check on the game thread, then draws a frame so
     * any panel it opens is laid out.
     */
    private void offerAfterWins(int wins) {
        Storage.saveParam(ActiveRes.winMidCount, wins);
        HeadlessGame.run(UserStatus::processCurrentUserStatus);
        game.frame();
    }

    @Test
    public void thirtyIdleSecondsAskForAnInterstitial() throws Exception {
        openEasyLevel(() -> { });
        HeadlessGame.run(() -> {
            // The idle timer is run by hand, one call per second: thirty calls request nothing,
            // and the thirty-first requests one interstitial.
            for (int second = 0; second < 30; second++) screen.timerTask.run();
        });
        assertEquals(0, game.services.interstitialRequests);
        HeadlessGame.run(screen.timerTask::run);
        assertEquals(1, game.services.interstitialRequests);
    }

    @Test
    public void pinchZoomsAndDragPansTheField() throws Exception {
        openEasyLevel(() -> { });
        Stage field = game.stages().get(1);
        OrthographicCamera camera = (OrthographicCamera) field.getCamera();
        InputProcessor input = Gdx.input.getInputProcessor();
        HeadlessGame.run(() -> {
            // Pointer 0 stays at 600 while pointer 1 starts 80 pixels away and is dragged out to
            // 880, which is 280 pixels away; the pinch leaves the camera at zoom 0.8.
            input.touchDown(600, 360, 0, 0);
            input.touchDown(680, 360, 1, 0);
            for (int x = 690; x < 890; x += 10) input.touchDragged(x, 360, 1);
            input.touchUp(880, 360, 1, 0);
            input.touchUp(600, 360, 0, 0);
        });
        assertEquals(0.8f, camera.zoom, 0.001f);

        float x = camera.position.x;
        HeadlessGame.run(() -> {
            // A 40-pixel drag to the right moves the camera left by 40 times the zoom: 40 × 0.8 =
            // 32 world units.
            input.touchDown(640, 360, 0, 0);
            input.touchDragged(680, 360, 0);
            input.touchUp(680, 360, 0, 0);
        });
        assertEquals(x - 40 * 0.8f, camera.position.x, 0.001f);
    }

    @Test
    public void zoomAndPanStayWithinTheirBounds() throws Exception {
        openEasyLevel(() -> { });
        Stage field = game.stages().get(1);
        OrthographicCamera camera = (OrthographicCamera) field.getCamera();
        XmasTreeLightGestureListener gestures = new XmasTreeLightGestureListener(field);
        HeadlessGame.run(() -> {
            assertTrue(gestures.pan(0, 0, 10, 0));
            assertEquals("nowhere to pan at full size", 640, camera.position.x, 0);
            // A distance twice the initial one zooms in, and the zoom stops near 0.3; later the
            // opposite ratio zooms out until it stops near 1.
            for (int i = 0; i < 100; i++) gestures.zoom(100, 200);
            assertEquals(0.3f, camera.zoom, 0.011f);
            gestures.pan(0, 0, -2000, 0);
            gestures.pan(0, 0, 0, 1000);
            assertEquals(640, camera.position.x, 0);
            assertEquals(360, camera.position.y, 0);
            for (int i = 0; i < 100; i++) gestures.zoom(200, 100);
            assertEquals(1f, camera.zoom, 0.011f);
            assertFalse(gestures.zoom(100, 101));
        });
    }

    /** Turns the cells to a field where every lamp is lit but one, then clicks that one. */
    private void win() {
        HeadlessGame.run(() -> {
            assertTrue(solve(0));
            CellWireActor lamp = null;
            for (CellWireActor actor : cells()) {
                Cell cell = cellOf(actor);
                if (cell.isDeadEnd() && !cell.isSource()) lamp = actor;
            }
            Cell cell = cellOf(lamp);
            // Three counter-clockwise turns leave the lamp one quarter-turn short, so the click at
            // the end makes four turns and lights the whole field.
            cell.rotate();
            cell.rotate();
            cell.rotate();
            girland.runLight();
            lastLamp = lamp;
        });
        game.click(lastLamp);
    }

    private Cell cellOf(CellWireActor actor) {
        // Actors stand at whole multiples of cellSize, so dividing a position gives grid indices:
        // an actor at x = 3 × cellSize is column 3.
        return girland.maze[(int) actor.getX() / CellWireActor.cellSize][(int) actor.getY() / CellWireActor.cellSize];
    }

    /**
     * Depth-first search over the cells in row order, where x = index % w and y = index / w; with
     * w = 10, index 23 is column 3, row 2. Positions without an actor are skipped. Past the last
     * index the field is lit, and only a fully lit field is accepted.
     */
    private boolean solve(int index) {
        if (index == girland.w * girland.h) {
            girland.runLight();
            return girland.isAllLampsAreLighted();
        }
        int x = index % girland.w;
        int y = index / girland.w;
        if (!has(x, y)) return solve(index + 1);
        Cell cell = girland.maze[x][y];
        // The loop's update turns the cell, so after four failed tries the cell is back where it
        // began and backtracking leaves it unchanged.
        for (int turn = 0; turn < 4; turn++, cell.rotate()) {
            if (fits(x, y) && solve(index + 1)) return true;
        }
        return false;
    }

    private boolean has(int x, int y) {
        return x >= 0 && y >= 0 && girland.mazeView[x][y] != null;
    }

    /**
     * upWall faces y + 1 and downWall faces y - 1. The left and lower neighbours are already
     * placed, so their facing walls must match; the right and upper ones are not fixed yet, so a
     * wall there must be closed only where no neighbour exists.
     */
    private boolean fits(int x, int y) {
        Cell c = girland.maze[x][y];
        return (has(x - 1, y) ? c.leftWall == girland.maze[x - 1][y].rightWall : c.leftWall)
                && (has(x, y - 1) ? c.downWall == girland.maze[x][y - 1].upWall : c.downWall)
                && (has(x + 1, y) || c.rightWall) && (has(x, y + 1) || c.upWall);
    }
}
