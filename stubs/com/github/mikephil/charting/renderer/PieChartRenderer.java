// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// draws the slices of a pie chart (leaving the hole), their values and entry labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        // The hole is always white in this stub; in MPAndroidChart the chart's hole colour setting
        // recolours it.
        mHolePaint.setColor(0xFFFFFFFF);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Always the set's slice space; MPAndroidChart returns 0 when automatic disabling is on and
     * the smallest slice is too narrow.
     */
    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        RectF box = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float rotation = mChart.getRotationAngle();
        int xIndex = 0;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IPieDataSet set : data.getDataSets()) {
            for (int j = 0; j < set.getEntryCount() && xIndex < drawAngles.length; j++, xIndex++) {
                float start = xIndex == 0 ? 0f : absoluteAngles[xIndex - 1] * mAnimator.getPhaseX();
                mRenderPaint.setColor(set.getColor(j));
                // Slice space is read from the set, not via getSliceSpace, so overriding that
                // method changes nothing here, unlike MPAndroidChart.
                c.drawArc(box, rotation + start * mAnimator.getPhaseY(),
                        Math.max(0f, drawAngles[xIndex] - set.getSliceSpace()) * mAnimator.getPhaseY(), true, mRenderPaint);
            }
        }
        if (mChart.isDrawHoleEnabled()) {
            c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        MPPointF.recycleInstance(center);
    }

    /** Each slice's value (and label) outside the pie, at the slice's middle angle. */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        int xIndex = 0;
        for (IPieDataSet set : data.getDataSets()) {
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize() * mScaledDensity);
            mEntryLabelsPaint.setColor(mChart.getEntryLabelColor());
            mEntryLabelsPaint.setTextSize(mValuePaint.getTextSize());
            for (int j = 0; j < set.getEntryCount() && xIndex < drawAngles.length; j++, xIndex++) {
                PieEntry e = set.getEntryForIndex(j);
                float start = xIndex == 0 ? 0f : absoluteAngles[xIndex - 1];
                float angle = (mChart.getRotationAngle() + start + drawAngles[xIndex] / 2f) * mAnimator.getPhaseY();
                float r = radius * (1f + set.getValueLinePart1Length() * 0.5f);
                float x = center.x + r * (float) Math.cos(angle * Utils.FDEG2RAD);
                float y = center.y + r * (float) Math.sin(angle * Utils.FDEG2RAD);
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getValue())
                            : String.valueOf(e.getValue());
                    c.drawText(text, x, y, mValuePaint);
                }
                if (mChart.isDrawEntryLabelsEnabled() && e.getLabel() != null) {
                    c.drawText(e.getLabel(), x, y + mValuePaint.getTextSize() + 2, mEntryLabelsPaint);
                }
            }
        }
        MPPointF.recycleInstance(center);
    }

    /**
     * Draws nothing; MPAndroidChart redraws highlighted slices pushed out by the selection shift.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
