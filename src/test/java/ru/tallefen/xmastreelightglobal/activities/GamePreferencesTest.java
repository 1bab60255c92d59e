/*
 * Checks under Robolectric that a new GamePreferences turns the GlobConst ad flag on. It also
 * checks that removeAdware leaves that shared static flag on until a later GamePreferences is
 * constructed, which then turns it off.
 */
package ru.tallefen.xmastreelightglobal.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.tallefen.xmastreelightglobal.GlobConst;

@RunWith(RobolectricTestRunner.class)
public class GamePreferencesTest {

    @Test
    public void freeModeShowsAdsUntilRemovalIsRemembered() {
        GamePreferences preferences = new GamePreferences(RuntimeEnvironment.getApplication());
        assertTrue(GlobConst.isAdWareShowing);

        preferences.removeAdware();
        assertTrue("takes effect at the next construction", GlobConst.isAdWareShowing);

        new GamePreferences(RuntimeEnvironment.getApplication());
        assertFalse(GlobConst.isAdWareShowing);
    }
}
