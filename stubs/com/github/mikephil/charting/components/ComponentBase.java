// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// what every chart part has: shown or not, text colour and size, offset.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;
    protected float mYOffset = 5f;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
    /** In sp. */
    public float getTextSize() { return mTextSize; }
    public void setTextSize(float size) { mTextSize = size; }
    public float getYOffset() { return mYOffset; }
    public void setYOffset(float offset) { mYOffset = offset; }
}
