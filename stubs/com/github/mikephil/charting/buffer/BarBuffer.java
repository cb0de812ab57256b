// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// the left, top, right and bottom values of each bar of a data set, four floats a bar.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    private int mIndex;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private boolean mInverted;
    private float mBarWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) { mPhaseX = phaseX; mPhaseY = phaseY; }
    public void setDataSet(int index) { }
    public void setInverted(boolean inverted) { mInverted = inverted; }
    public void setBarWidth(float width) { mBarWidth = width; }
    public int size() { return mIndex; }

    public void feed(IBarDataSet data) {
        mIndex = 0;
        int count = (int) Math.ceil(data.getEntryCount() * mPhaseX);
        for (int i = 0; i < count && mIndex + 4 <= buffer.length; i++) {
            // This stub reads only getY() and feeds one rectangle per entry. MPAndroidChart's
            // BarBuffer feeds a rectangle for each value of a stacked entry.
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY() * mPhaseY;
            float top = y >= 0 ? y : 0;
            float bottom = y <= 0 ? y : 0;
            if (mInverted) { float t = top; top = bottom; bottom = t; }
            buffer[mIndex++] = e.getX() - mBarWidth / 2f;
            buffer[mIndex++] = top;
            buffer[mIndex++] = e.getX() + mBarWidth / 2f;
            buffer[mIndex++] = bottom;
        }
    }
}
