/*
 * Keeps static layout sizes derived from the screen size, plus a lazily created, cached
 * translation bundle.
 */
package ru.tallefen.xmtlamps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

public class Assets {
    public static float pad;
    public static float butW;
    public static float butH;
    public static float gbW;
    private static float w; // the first dimension is X ort
    private static float h;
    private static I18NBundle myBundle;


    /**
     * Integer division runs before the float assignment, so results are truncated: w 1080 gives
     * butW 270, gbW 77, pad 21.
     */
    public static void setW(int w) {
        Assets.w = w;
         Assets.butW = w/4;
         Assets.gbW = w/14;
         Assets.pad = w/50;
    }

    public static void setH(int h) {
        Assets.h = h;
        Assets.butH = h/12;
    }

    public static float getW() {
        return w;
    }

    public static float getH() {
        return h;
    }

    public static String stackTraceToString(Throwable e) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : e.getStackTrace()) {
            sb.append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Built on first call with the default locale, then reused, so later locale changes are not
     * picked up.
     */
    public static I18NBundle bdl(){
        if (myBundle == null)
         myBundle = I18NBundle.createBundle(Gdx.files.internal("i18n/gameBundle"), Locale.getDefault());
        return myBundle;
    }

}
