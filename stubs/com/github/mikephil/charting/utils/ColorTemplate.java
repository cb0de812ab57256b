// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// the "no colour" marker.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    public static final int COLOR_NONE = 0x00112233;

    private ColorTemplate() {}
}
