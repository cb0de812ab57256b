// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a chart with x and y axes: the labels along x, the y grid, a visible x range that can be zoomed
// and dragged.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mTransformer = new Transformer(mViewPortHandler);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mScaleEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mDrawBorders;
    private boolean mHighlightPerDragEnabled = true;
    private float mScaleX = 1f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewLeft = -Float.MAX_VALUE;
    private float mLastTouchX;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    /**
     * Both axes share one transformer here, and isInverted always gives false. MPAndroidChart
     * gives each axis its own transformer and reports the axis's inverted setting.
     */
    public Transformer getTransformer(YAxis.AxisDependency axis) { return mTransformer; }
    public boolean isInverted(YAxis.AxisDependency axis) { return false; }
    public boolean isScaleEnabled() { return mScaleEnabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }

    /** Shows 1/scaleX of the x range. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // This stub ignores scaleY and the x, y pivot, so the shown x range shrinks from its left
        // edge. MPAndroidChart zooms both axes around the given point.
        mScaleX = Math.max(1f, mScaleX * scaleX);
        invalidate();
    }

    /** Undoes every zoom and scroll: the whole x range is shown again. */
    public void fitScreen() {
        mScaleX = 1f;
        mViewLeft = -Float.MAX_VALUE;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that x is the left edge of what is shown. */
    public void moveViewToX(float xValue) {
        mViewLeft = xValue;
        invalidate();
    }

    /** Half a unit either side of the outermost entries. */
    protected float getXPadding() { return 0.5f; }

    private float fullMin() { return mData.getXMin() - getXPadding() - mXAxis.getSpaceMin(); }
    private float fullMax() { return mData.getXMax() + getXPadding() + mXAxis.getSpaceMax(); }

    private float visibleRange() {
        float full = fullMax() - fullMin();
        return Math.min(full / mScaleX, Math.min(full, mVisibleXRangeMaximum));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float labelHeight = mXAxis.isEnabled() ? (mXAxis.getTextSize() * mDensity) * 2.5f + mXAxis.getYOffset() * mDensity : 0f;
        mViewPortHandler.setContent(content.left, content.top, content.right, content.bottom - labelHeight);
        float range = visibleRange();
        float left = Math.max(fullMin(), Math.min(mViewLeft, fullMax() - range));
        mViewLeft = left;
        float yMin = mAxisLeft.hasAxisMinimum() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float yMax = Math.max(mData.getYMax() * 1.15f, yMin + 1f);
        mTransformer.prepare(left, left + range, yMin, yMax);
        content = mViewPortHandler.getContentRect();
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getGridColor());
            mAxisPaint.setPathEffect(null);
            // This stub draws five evenly spaced grid lines and no y labels. MPAndroidChart draws
            // the left axis's labels and spaces its lines by the axis's label count.
            for (int i = 0; i <= 4; i++) {
                float y = content.bottom - content.height() * i / 4f;
                canvas.drawLine(content.left, y, content.right, y, mAxisPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            mAxisPaint.setColor(mXAxis.getTextColor());
            mAxisPaint.setTextSize(mXAxis.getTextSize() * mDensity);
            float step = Math.max(mXAxis.getGranularity(), 1f);
            for (float x = (float) Math.ceil(left); x <= left + range; x += step) {
                float y = content.bottom + mXAxis.getYOffset() * mDensity + mAxisPaint.getTextSize();
                for (String line : mXAxis.formatLabel(x).split("\n")) {
                    canvas.drawText(line, mTransformer.pixelX(x), y, mAxisPaint);
                    y += mAxisPaint.getTextSize();
                }
            }
        }
        canvas.clipRect(content.left - 1, 0, content.right + 1, content.bottom + 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This stub handles only one-finger dragging and never pinch zoom, whatever
        // setScaleEnabled says. MPAndroidChart handles both.
        if (!mDragEnabled || mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float width = mViewPortHandler.getContentRect().width();
                if (width > 0) mViewLeft -= (event.getX() - mLastTouchX) / width * visibleRange();
                mLastTouchX = event.getX();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
