/*
 * Holds one static flag, initially false, that GamePreferences sets when constructed.
 */
package ru.tallefen.xmastreelightglobal;

public class GlobConst {

    public static boolean isAdWareShowing = false;

}
