// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a point handed out and taken back by the chart.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public static MPPointF getInstance(float x, float y) {
        MPPointF point = new MPPointF();
        point.x = x;
        point.y = y;
        return point;
    }

    public static void recycleInstance(MPPointF instance) {
    }
}
