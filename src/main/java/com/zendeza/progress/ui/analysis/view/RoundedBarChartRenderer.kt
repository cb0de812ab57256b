/*
 * Draws bar chart bars and their highlights as rounded rectangles, with an optional fixed pixel
 * width in place of the chart's bar width. For each data set, drawDataSet fills the shared bar
 * buffer from the entries and converts it to pixels. It then walks the buffer four floats at a
 * time (left, top, right, bottom) and paints each bar that lies in the viewport. drawHighlighted
 * lets the base class compute the highlight rectangle, then applies the same width and corner
 * rules so the highlight lines up with its bar.
 */
package com.zendeza.progress.ui.analysis.view

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class RoundedBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val cornerRadius: Float,
    private val fixedBarWidthPx: Float = 0f
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * The base draw is replaced so each bar becomes a round rect, and the buffer must be fed and
     * transformed before the loop reads pixel coordinates.
     */
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = dataSet.barBorderWidth
        val drawBorder = dataSet.barBorderWidth > 0f

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        val buffer = mBarBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)

        trans.pointValuesToPixel(buffer.buffer)

        // 优化：单色时一次设置颜色，避免每根柱重置
        val singleColor = dataSet.colors.size == 1
        if (singleColor) {
            mRenderPaint.color = dataSet.color
        }

        var j = 0
        while (j < buffer.size()) {
            // Bars whose right edge is left of the viewport are skipped, and the loop stops at the
            // first bar whose left edge is past the right side.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break

            if (!singleColor) {
                // Each bar uses four floats, so j / 4 is the entry index: j = 8 gives the third
                // bar's color.
                mRenderPaint.color = dataSet.getColor(j / 4)
            }

            val left: Float
            val right: Float
            // Example: buffer left 100 and right 140 with fixedBarWidthPx 20 gives center 120, so
            // the bar is drawn from 110 to 130.
            if (fixedBarWidthPx > 0f) {
                // 用像素宽度替换：中点转换后算出左右像素坐标
                val centerXPx = (buffer.buffer[j] + buffer.buffer[j + 2]) / 2f
                // 以全局宽度为准，不用每根的buffer宽度
                left = centerXPx - fixedBarWidthPx / 2f
                right = centerXPx + fixedBarWidthPx / 2f
            } else {
                left = buffer.buffer[j]
                right = buffer.buffer[j + 2]
            }
            val top = buffer.buffer[j + 1]
            val bottom = buffer.buffer[j + 3]

            c.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, mRenderPaint)

            // The border reuses the same rectangle and radius after the fill, so it outlines
            // exactly what was filled.
            if (drawBorder) {
                c.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, mBarBorderPaint)
            }
            j += 4
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.getBarData()

        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            if (set == null || !set.isHighlightEnabled) continue

            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue

            val trans = mChart.getTransformer(set.getAxisDependency())
            mHighlightPaint.color = set.getHighLightColor()
            mHighlightPaint.alpha = set.getHighLightAlpha()

            // 基类会计算 BarRect（单位是“像素”）
            val y = e.getY()
            // The bar spans half the bar width on each side of x, from 0 up to y. The base class
            // writes the pixel result into mBarRect.
            prepareBarHighlight(e.getX(), y, 0f, barData.getBarWidth() / 2f, trans)

            // 在这里“用像素宽度覆盖”高亮矩形：宽度固定、居中对齐
            if (fixedBarWidthPx > 0f) {
                // Centering on the base rect keeps the highlight over the bar drawn with the same
                // fixed width in drawDataSet.
                val cx = mBarRect.centerX()
                mBarRect.left = cx - fixedBarWidthPx / 2f
                mBarRect.right = cx + fixedBarWidthPx / 2f
                // 上下不改，保留基类根据底部/顶部推导的位置
            }

            c.drawRoundRect(mBarRect, cornerRadius, cornerRadius, mHighlightPaint)
        }
    }
}
