// Stand-in for contrarywind Android-PickerView's WheelView (com.contrarywind.view), which no
// registry serves: the picker layouts hold it; the repeat and count-day display dialogs set its
// adapter and read and set the current item. It draws the items as a plain list and selects the
// tapped one.
package com.contrarywind.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.contrarywind.adapter.WheelAdapter

class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var adapter: WheelAdapter<*>? = null
    private var cyclic = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 16f * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }

    var currentItem: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setAdapter(adapter: WheelAdapter<*>) {
        this.adapter = adapter
        invalidate()
    }

    fun getAdapter(): WheelAdapter<*>? = adapter

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
    }

    private fun rowHeight(): Float = paint.textSize * 2f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val a = adapter ?: return
        for (i in 0 until a.itemsCount) {
            paint.color = if (i == currentItem) Color.BLACK else Color.GRAY
            canvas.drawText(a.getItem(i).toString(), width / 2f, rowHeight() * (i + 1) - paint.textSize / 2f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val a = adapter ?: return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val index = (event.y / rowHeight()).toInt()
            if (index in 0 until a.itemsCount) {
                currentItem = index
            }
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
