// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// draws each line data set as straight segments between its entries, with circles and values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected final LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        // Every set is drawn, visible or not; MPAndroidChart skips a set whose isVisible() is
        // false.
        for (ILineDataSet set : data.getDataSets()) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth() * mScaledDensity);
            mRenderPaint.setColor(set.getColor());
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                // Always straight segments on the left axis; MPAndroidChart follows each set's
                // mode (cubic, stepped) and axis dependency.
                c.drawLine(trans.pixelX(a.getX()), trans.pixelY(a.getY() * mAnimator.getPhaseY()),
                        trans.pixelX(b.getX()), trans.pixelY(b.getY() * mAnimator.getPhaseY()), mRenderPaint);
            }
            if (!set.isDrawCirclesEnabled()) continue;
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.pixelX(e.getX());
                float y = trans.pixelY(e.getY() * mAnimator.getPhaseY());
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(x, y, set.getCircleRadius() * mScaledDensity, mRenderPaint);
                mRenderPaint.setColor(set.getCircleHoleColor());
                // The hole is drawn even with circle holes disabled, which MPAndroidChart checks.
                c.drawCircle(x, y, set.getCircleHoleRadius() * mScaledDensity, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize() * mScaledDensity);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getY())
                        : String.valueOf(e.getY());
                c.drawText(text, trans.pixelX(e.getX()),
                        trans.pixelY(e.getY() * mAnimator.getPhaseY()) - set.getCircleRadius() * mScaledDensity - 4, mValuePaint);
            }
        }
    }

    /**
     * Draws nothing; MPAndroidChart draws highlight lines at highlighted entries.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
