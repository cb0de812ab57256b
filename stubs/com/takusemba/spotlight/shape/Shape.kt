// Stand-in for Spotlight (com.takusemba.spotlight), which no registry serves: the form of the hole
// cut into the dim background around a target.
package com.takusemba.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

interface Shape {
    fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint)
}
