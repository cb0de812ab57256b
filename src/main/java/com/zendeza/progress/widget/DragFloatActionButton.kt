package com.zendeza.progress.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.abs

/**
 * 可拖动的悬浮按钮：按住移动超过系统的触摸阈值即拖动（限制在父布局内），
 * 未拖动就抬起则视为点击，回调 OnClickListener.onClick()。
 */
class DragFloatActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FloatingActionButton(context, attrs) {

    interface OnClickListener {
        fun onClick()
    }

    private var onClickListener: OnClickListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var isDragging = false

    init {
        super.setOnClickListener(View.OnClickListener { onClickListener?.onClick() })
    }

    fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = x
                downY = y
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!isDragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    isDragging = true
                    isPressed = false
                }
                if (isDragging) {
                    moveTo(downX + dx, downY + dy)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    // A drag ends without a click.
                    isDragging = false
                    isPressed = false
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun moveTo(newX: Float, newY: Float) {
        val parentView = parent as? View
        if (parentView == null) {
            x = newX
            y = newY
            return
        }
        x = newX.coerceIn(0f, (parentView.width - width).coerceAtLeast(0).toFloat())
        y = newY.coerceIn(0f, (parentView.height - height).coerceAtLeast(0).toFloat())
    }
}
