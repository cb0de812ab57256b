// Stand-in for Spotlight (com.takusemba.spotlight), which no registry serves: a round hole of the
// given radius in pixels.
package com.takusemba.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

class Circle(private val radius: Float) : Shape {
    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        canvas.drawCircle(point.x, point.y, radius * value, paint)
    }
}
