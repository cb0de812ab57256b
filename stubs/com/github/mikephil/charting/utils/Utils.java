// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// the constants the app's renderers use.
package com.github.mikephil.charting.utils;

public final class Utils {
    public static final float FDEG2RAD = (float) (Math.PI / 180.0);

    private Utils() {}
}
