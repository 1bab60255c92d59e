/*
 * Decides whether ads show by combining a saved removal flag with a build mode read from a raw
 * resource, and writes the result to the static GlobConst.isAdWareShowing. The removal flag lives
 * in the private SharedPreferences file "prefs_stars" (mode 0 is Context.MODE_PRIVATE) and is
 * loaded before the resource is read.
 */
package ru.tallefen.xmastreelightglobal.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import ru.tallefen.xmastreelightglobal.GlobConst;
import ru.tallefen.xmastreelightglobal.R;

public class GamePreferences {

    private boolean isAdwareRemoved = false;
    private static final String PREFS_NAME = "prefs_stars";
    private Context context;

    /**
     * restorePreferences must run before fillGlobConst, because the global flag is computed from
     * isAdwareRemoved.
     */
    public GamePreferences(Context context) {
        this.context = context;
        restorePreferences();
        fillGlobConst(context);

    }

    private void fillGlobConst(Context context) {
        Resources resources = context.getResources();
        try {
            InputStream inStr = resources.openRawResource(R.raw.releasetype);
            final Properties properties = new Properties();
            properties.load(inStr);
            System.out.println("The properties are now loaded");
            System.out.println("properties: " + properties);
            // A missing "mode" key counts as "free", so ads show unless removed; if the resource
            // is missing or unreadable, the global flag keeps its earlier value.
            GlobConst.isAdWareShowing = properties.getProperty("mode", "free").equals("free") && !isAdwareRemoved;
        } catch (Resources.NotFoundException e) {
            System.err.println("Did not find raw resource: " + e);
        } catch (IOException e) {
            System.err.println("Failed to open microlog property file");
        }
    }

    public void restorePreferences() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        isAdwareRemoved = prefs.getBoolean("isAdwareRemoved", false);
    }

    public void savePreferences() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isAdwareRemoved", isAdwareRemoved);
        editor.commit();
    }

    /**
     * Persists the removal at once, but GlobConst.isAdWareShowing changes only when a new
     * GamePreferences is constructed.
     */
    public void removeAdware() {
        isAdwareRemoved = true;
        savePreferences();
    }


}
