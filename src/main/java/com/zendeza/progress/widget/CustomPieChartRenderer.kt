/*
 * Extends the library pie renderer to draw a filled dot at the inner end of each slice's value
 * line, after the standard values are drawn.
 */
package com.zendeza.progress.widget

import android.graphics.Canvas
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

class CustomPieChartRenderer(
    pieChart: PieChart,
     val circleRadius: Float // 可根据需求调整半径大小
) : PieChartRenderer(pieChart, pieChart.animator, pieChart.viewPortHandler) {



    /**
     * Calling super first means the dots are painted on top of the standard value texts and lines.
     */
    override fun drawValues(c: Canvas) {
        super.drawValues(c)
        val centerTextOffset = mChart.centerCircleBox

        // 圆的半径
        var radius = mChart.radius
        var rotationAngle: Float = mChart.rotationAngle


        var drawAngles = mChart.drawAngles
        var absoluteAngles = mChart.absoluteAngles
        var phaseX: Float = mAnimator.phaseX

        var phaseY: Float = mAnimator.phaseY
        // Half the ring thickness: radius 200 with holeRadius 50 gives (200 - 100) / 2 = 50.
        var r = ((radius - mChart.holeRadius * radius / 100) / 2f)

        // 连接中心和文本的线长度
        var mValueLinePaint1=  mChart.holeRadius
        var holeRadiusPercent = mValueLinePaint1       / 100f
        var value_line_length1 = radius / 10f * 3.60f
        // With a hole the length becomes half the ring width; otherwise it stays at 0.36 of the
        // radius.
        if (mChart.isDrawHoleEnabled) {
            value_line_length1 = (radius - radius * holeRadiusPercent) / 2f
            if (!mChart.isDrawSlicesUnderHoleEnabled && mChart.isDrawRoundedSlicesEnabled) {
                // 环形图开启时，角度偏移
                rotationAngle += r * 360 / (Math.PI * 2 * radius).toFloat()
            }
        }
        var line2Length: Float =  value_line_length1
        val lineVal = radius - line2Length

        // 拥有的所有数据集
        val dataSets: List<IPieDataSet> = (mChart.data as PieData).dataSets
        // Counts slices across all data sets, because drawAngles and absoluteAngles index every
        // slice of the chart, while j counts within one set for its colors.
        var xIndex = 0

        c.save()
        var dataSetIndex = 0
        val data_set_size = dataSets.size
        while (dataSetIndex < data_set_size) {
            val dataSet: IPieDataSet = dataSets[dataSetIndex]
            val sliceSpace = getSliceSpace(dataSet).toFloat()
            val entryCount: Int = dataSet.getEntryCount()
            var j = 0
            var angleIndex = 0f
            while (j < entryCount) {
                // A slice starts where the previous slice's absolute angle ends, scaled by the
                // animation phase.
                if (xIndex == 0) angleIndex =
                    0f else angleIndex = absoluteAngles.get(xIndex - 1) * phaseX
                val sliceAngle = drawAngles[xIndex]
                val sliceSpaceMiddleAngle = sliceSpace / (Utils.FDEG2RAD * lineVal)

                // The middle angle of the slice, with part of the slice spacing subtracted, gives
                // the direction of the dot.
                val transformedAngle: Float =
                    rotationAngle + (angleIndex + (sliceAngle - sliceSpaceMiddleAngle / 2f) / 2f) * phaseY
                if (dataSet.getValueLineColor() != ColorTemplate.COLOR_NONE) {
                    val sliceXBase: Float = Math.cos(transformedAngle * Utils.FDEG2RAD.toDouble()).toFloat()
                    val sliceYBase: Float = Math.sin(transformedAngle * Utils.FDEG2RAD.toDouble()).toFloat()
                    val valueLineLength1: Float = dataSet.getValueLinePart1OffsetPercentage() / 100f
                    var sliceXBase11: Float
                    var sliceYBase11: Float

                    // Distance from the center: with a hole the offset percentage is measured
                    // across the ring, so radius 200, hole 50% and offset 75 gives 100 + 100 *
                    // 0.75 = 175.
                    sliceXBase11 = if (mChart.isDrawHoleEnabled) (radius * holeRadiusPercent) + (radius - (radius * holeRadiusPercent)) * valueLineLength1 else radius * valueLineLength1
                    sliceYBase11 = sliceXBase11
                    sliceXBase11 = sliceXBase11 * sliceXBase + centerTextOffset.x
                    sliceYBase11 = sliceYBase11 * sliceYBase + centerTextOffset.y
                    // 手动绘制圆点
                    if (dataSet.isUsingSliceColorAsValueLineColor()) {
                        // 设置和切片相同的颜色
                        mRenderPaint.setColor(dataSet.getColor(j))
                    } else {
                        mRenderPaint.setColor(dataSet.getValueLineColor())
                    }
                    // The dot uses circleRadius from the constructor, in pixels.
                    c.drawCircle(sliceXBase11, sliceYBase11, circleRadius, mRenderPaint)
                }
                xIndex++
                j++
            }
            dataSetIndex++
        }
        // The center point comes from the library's object pool and is handed back here once it is
        // no longer needed.
        MPPointF.recycleInstance(centerTextOffset)
        c.restore()
    }

}
