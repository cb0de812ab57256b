// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderer(new LineChartRenderer(this, mAnimator, mViewPortHandler));
    }

    @Override
    protected float getXPadding() { return 0f; }
}
