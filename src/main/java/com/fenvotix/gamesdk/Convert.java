/*
 * Keeps shared scale factors, screen pixels divided by the design size, which init sets and getW
 * and getH apply; before init both are 1, so sizes pass through unchanged.
 */
package com.fenvotix.gamesdk;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales sizes from the 960x640 design to the screen.
 */
public class Convert {

    private static final float ORG_SCREEN_WIDTH = 960.0f;
    private static final float ORG_SCREEN_HEIGHT = 640.0f;
    private static Convert instance = null;

    private float sx = 1.0f, sy = 1.0f;

    public static Convert sharedConvert() {
        if (instance == null) {
            instance = new Convert();
        }
        return instance;
    }

    public void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sx = dm.widthPixels / ORG_SCREEN_WIDTH;
        sy = dm.heightPixels / ORG_SCREEN_HEIGHT;
    }

    public int getW(int w) {
        // A 480-pixel-wide screen gives sx 0.5, so getW(65) truncates 32.5 to 32.
        return (int) (w * sx);
    }

    public int getH(int h) {
        return (int) (h * sy);
    }
}
