// Stand-in for aitsuki SwipeLayout (com.aitsuki.swipe), which no registry serves: a row whose
// first child is its content; the other children are menus lying under the content's right
// edge, uncovered by dragging the content to the left and covered again by dragging it back.
package com.aitsuki.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startOffset = 0f
    private var dragging = false

    init {
        isChildrenDrawingOrderEnabled = true
    }

    // The content (first child) is drawn last, over the menus, and so gets touches first.
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int) = (drawingPosition + 1) % childCount

    private val menuWidth: Int
        get() = (1 until childCount).sumOf { getChildAt(it).measuredWidth }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Menus sit side by side at the right edge, under the content.
        var x = width
        for (i in childCount - 1 downTo 1) {
            val menu = getChildAt(i)
            menu.layout(x - menu.measuredWidth, 0, x, menu.measuredHeight)
            x -= menu.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                startOffset = content()?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val content = content() ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                dragging = true
                content.translationX = (startOffset + event.x - downX).coerceIn(-menuWidth.toFloat(), 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    val open = content.translationX < -menuWidth / 2f
                    content.animate().translationX(if (open) -menuWidth.toFloat() else 0f).start()
                }
                dragging = false
            }
        }
        return true
    }

    private fun content() = if (childCount > 1) getChildAt(0) else null
}
