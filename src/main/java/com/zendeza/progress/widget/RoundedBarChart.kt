/*
 * Replaces the bar chart's renderer with RoundedBarChartRenderer during construction, handing it
 * the chart, animator, viewport handler and a corner radius read from the layout.
 */
package com.zendeza.progress.widget

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart
import com.zendeza.progress.R
import com.zendeza.progress.ui.analysis.view.RoundedBarChartRenderer

/**
 * 圆角柱状图：柱子用 RoundedBarChartRenderer 画成圆角矩形，圆角半径取自 radius 属性（默认 5dp）。
 */
class RoundedBarChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BarChart(context, attrs) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedBarChart)
        // The fallback is converted to pixels: 5 dp at density 3 gives 15 px.
        val radius = typedArray.getDimension(
            R.styleable.RoundedBarChart_radius,
            DEFAULT_RADIUS_DP * resources.displayMetrics.density
        )
        typedArray.recycle()
        renderer = RoundedBarChartRenderer(this, animator, viewPortHandler, radius)
    }

    companion object {
        private const val DEFAULT_RADIUS_DP = 5
    }
}
