// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// rounded line at the bottom of the selected title, as wide as the title (MODE_MATCH_EDGE) or
// lineWidth (MODE_EXACTLY), in the first colour given.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/**
 * Redraws on each selection or position change, jumping straight to the selected title's
 * rectangle.
 */
class LinePagerIndicator(context: Context?) : View(context), IPagerIndicator {

    var mode = MODE_MATCH_EDGE
    var lineHeight = 6f
    var lineWidth = 0f
    var roundRadius = 0f
    /**
     * Never read in this stub; the library uses these interpolators to animate the line's ends
     * while pages scroll.
     */
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private var positions: List<Rect> = emptyList()
    private var selected = 0

    fun setColors(vararg colors: Int) {
        if (colors.isNotEmpty()) paint.color = colors[0]
        invalidate()
    }

    override fun onPositionDataProvide(dataList: List<Rect>) {
        positions = dataList
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        selected = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val title = positions.getOrNull(selected) ?: return
        val width = if (mode == MODE_EXACTLY) lineWidth else title.width().toFloat()
        val left = title.exactCenterX() - width / 2
        val rect = RectF(left, height - lineHeight, left + width, height.toFloat())
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_EXACTLY = 2
    }
}
