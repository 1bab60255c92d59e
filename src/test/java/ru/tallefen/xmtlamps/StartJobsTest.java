/*
 * Drives the headless game from launch through the Start button and the level-type picker. Each
 * test starts from a cleared store plus what its runnable saves, and checks which buttons, labels
 * and styles are shown and what Storage keeps.
 */
package ru.tallefen.xmtlamps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

import ru.tallefen.xmtlamps.settings.ActiveRes;
import ru.tallefen.xmtlamps.settings.Storage;

public class StartJobsTest {

    @Test
    public void startShowsTheSplashAndTheStartButton() {
        HeadlessGame game = new HeadlessGame();
        Image splash = game.shown(Image.class).get(0);
        assertEquals(1280, splash.getWidth(), 0);
        assertEquals(720, splash.getHeight(), 0);
        game.button("Start");
        assertFalse(game.showsText("Easy"));
    }

    @Test
    public void startButtonOpensTheTopBarWithHelpAndAsksForTheBanner() {
        HeadlessGame game = new HeadlessGame();
        game.click("Start");
        game.button("Help");
        game.button("Easy");
        game.button("Medium");
        game.button("Hard");
        assertTrue("nothing saved yet: the rules", game.showsText("Rules"));
        // The start screen asks the services for the ad banner, and DesktopRequestHandler records
        // that in bannerShown.
        assertTrue(game.services.bannerShown);
    }

    @Test
    public void topBarHelpShowsTheRules() {
        HeadlessGame game = new HeadlessGame();
        game.click("Start");
        game.click("Easy");
        assertFalse(game.showsText("Rules"));
        game.click("Help");
        assertTrue(game.showsText("Rules"));
        assertTrue(game.showsText(Assets.bdl().get("helpText")));
        assertFalse(game.showsText("Choose a level"));
    }

    @Test
    public void eachTypeButtonOpensItsPickerAndIsSaved() {
        // With one saved Medium win, levels up to the win count show as done, the next one as
        // playable and later ones as locked.
        HeadlessGame game = new HeadlessGame(() -> Storage.saveParam(ActiveRes.winMidCount, 1));
        game.click("Start");
        game.click("Easy");
        assertEquals(LevelType.Easy, Storage.getCurrentLevelType());
        game.assertLevel("1", "wood-hard-but");
        game.assertLevel("2", "wood-hard-locked-but");
        game.click("Medium");
        assertEquals(LevelType.Medium, Storage.getCurrentLevelType());
        game.assertLevel("1", "wood-done-but");
        game.assertLevel("2", "wood-hard-but");
        game.click("Hard");
        assertEquals(LevelType.Hard, Storage.getCurrentLevelType());
        // Hard has no wins, so its first level is the playable one.
        game.assertLevel("1", "wood-hard-but");
    }

    @Test
    public void startReopensThePickerOfTheSavedTypeWithItsProgress() {
        HeadlessGame game = new HeadlessGame(() -> {
            Storage.saveParam(ActiveRes.winHardCount, 2);
            Storage.saveCurrentLevelType(LevelType.Hard);
        });
        game.click("Start");
        assertFalse(game.showsText("Rules"));
        // With two Hard wins, levels 1 and 2 are done, 3 is next and 4 is locked; Start skips the
        // rules and opens the saved type's picker directly.
        game.assertLevel("2", "wood-done-but");
        game.assertLevel("3", "wood-hard-but");
        game.assertLevel("4", "wood-hard-locked-but");
    }

    @Test
    public void storageCountsTheWinsOfThePlayedTypesOnly() {
        new HeadlessGame();
        HeadlessGame.run(() -> {
            // Nothing is saved yet, so the current type is Help.
            assertEquals(LevelType.Help, Storage.getCurrentLevelType());
            Storage.addWin(LevelType.Easy);
            Storage.addWin(LevelType.Easy);
            Storage.addWin(LevelType.Hard);
            // The Help win is not counted, so the total is 2 Easy plus 1 Hard, which gives 3.
            Storage.addWin(LevelType.Help);
            assertEquals(2, (int) Storage.getIntParam(ActiveRes.winEasyCount));
            assertEquals(0, (int) Storage.getIntParam(ActiveRes.winMidCount));
            assertEquals(3, Storage.getWinCount());
        });
    }
}
