// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a data set of pie slices, with where their texts go and how their value lines look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Adds slice gap, value-line and label-position settings to a data set.
 */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float mSliceSpace;
    private int mValueLineColor = Color.BLACK;
    private float mValueLineWidth = 1f;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private boolean mUsingSliceColorAsValueLineColor;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    @Override public float getSliceSpace() { return mSliceSpace; }
    /**
     * Kept as given, while the library limits slice space to 0–20 and converts it from dp.
     */
    public void setSliceSpace(float space) { mSliceSpace = space; }
    @Override public int getValueLineColor() { return mValueLineColor; }
    public void setValueLineColor(int color) { mValueLineColor = color; }
    @Override public float getValueLineWidth() { return mValueLineWidth; }
    public void setValueLineWidth(float width) { mValueLineWidth = width; }
    @Override public float getValueLinePart1OffsetPercentage() { return mValueLinePart1OffsetPercentage; }
    public void setValueLinePart1OffsetPercentage(float percent) { mValueLinePart1OffsetPercentage = percent; }
    @Override public float getValueLinePart1Length() { return mValueLinePart1Length; }
    public void setValueLinePart1Length(float length) { mValueLinePart1Length = length; }
    @Override public float getValueLinePart2Length() { return mValueLinePart2Length; }
    public void setValueLinePart2Length(float length) { mValueLinePart2Length = length; }
    @Override public boolean isUsingSliceColorAsValueLineColor() { return mUsingSliceColorAsValueLineColor; }
    public void setUsingSliceColorAsValueLineColor(boolean using) { mUsingSliceColorAsValueLineColor = using; }
    public ValuePosition getXValuePosition() { return mXValuePosition; }
    public void setXValuePosition(ValuePosition position) { mXValuePosition = position; }
    public ValuePosition getYValuePosition() { return mYValuePosition; }
    public void setYValuePosition(ValuePosition position) { mYValuePosition = position; }
}
