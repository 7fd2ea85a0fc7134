/*
 * Holds four static values that the screens read; until the setters run they stay 0 and false.
 */
package com.example.takeabath.tool;

/**
 * App-wide look of the screens' bars, set once by MyApplication: the toolbar and status bar
 * backgrounds (colour resources), the back icon and whether the status bar uses dark icons.
 * statusDrawable may instead hold a colour value that a screen sets directly.
 */
public class MVPConfig {
    /**
     * 0 is never a valid resource ID, so 0 here means none has been set.
     */
    public static int toolbarDrawable;
    public static int statusDrawable;
    public static int backDrawable;
    public static boolean isStatusBarLight;

    public static void setToolbarDrawable(int drawable) {
        toolbarDrawable = drawable;
    }

    public static void setStatusbarDrawable(int drawable) {
        statusDrawable = drawable;
    }

    public static void setBackDrawable(int drawable) {
        backDrawable = drawable;
    }

    public static void setIsStatusBarLight(boolean light) {
        isStatusBarLight = light;
    }
}
