// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a pie (or ring, with its hole) chart: each entry's slice takes its share of 360 degrees.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

public class PieChart extends Chart<PieData> {
    private float mRotationAngle = 270f;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private boolean mRotationEnabled = true;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawCenterText = true;
    private int mEntryLabelColor = Color.WHITE;
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderer(new PieChartRenderer(this, mAnimator, mViewPortHandler));
    }

    @Override
    protected void onDataChanged() {
        if (mData == null) return;
        float total = 0f;
        int count = mData.getEntryCount();
        for (IPieDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) total += Math.abs(set.getEntryForIndex(j).getValue());
        }
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        int i = 0;
        for (IPieDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++, i++) {
                mDrawAngles[i] = total == 0f ? 0f : Math.abs(set.getEntryForIndex(j).getValue()) / total * 360f;
                mAbsoluteAngles[i] = (i == 0 ? 0f : mAbsoluteAngles[i - 1]) + mDrawAngles[i];
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
    }

    public float getRotationAngle() { return mRotationAngle; }
    public void setRotationAngle(float angle) { mRotationAngle = angle; invalidate(); }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public float getHoleRadius() { return mHoleRadiusPercent; }
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    /**
     * This flag is only stored, since the class handles no touch. Dragging never rotates the pie,
     * as it does in MPAndroidChart.
     */
    public boolean isRotationEnabled() { return mRotationEnabled; }
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    /**
     * This flag is never read here. MPAndroidChart draws the center text when it is on.
     */
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public int getEntryLabelColor() { return mEntryLabelColor; }
    public void setEntryLabelColor(int color) { mEntryLabelColor = color; }
    public float[] getDrawAngles() { return mDrawAngles; }
    public float[] getAbsoluteAngles() { return mAbsoluteAngles; }
    /**
     * Both of these always give false here. MPAndroidChart returns its setDrawSlicesUnderHole and
     * setDrawRoundedSlices settings.
     */
    public boolean isDrawSlicesUnderHoleEnabled() { return false; }
    public boolean isDrawRoundedSlicesEnabled() { return false; }

    public MPPointF getCenterCircleBox() {
        RectF c = mViewPortHandler.getContentRect();
        return MPPointF.getInstance(c.centerX(), c.centerY());
    }

    /** The pie's radius: half the content rectangle's shorter side, less room for the values. */
    public float getRadius() {
        RectF c = mViewPortHandler.getContentRect();
        return Math.min(c.width(), c.height()) / 2f * 0.75f;
    }
}
