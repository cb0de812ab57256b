// Stand-in for Spotlight (com.takusemba.spotlight), which no registry serves: one highlighted view
// (anchor), the hole's shape and the overlay shown over the dim background.
package com.takusemba.spotlight

import android.graphics.PointF
import android.view.View
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.Shape

class Target private constructor(
    val anchor: PointF,
    val shape: Shape,
    val overlay: View?,
    val listener: OnTargetListener?
) {
    class Builder {
        private var anchor = PointF()
        private var shape: Shape = Circle(100f)
        private var overlay: View? = null
        private var listener: OnTargetListener? = null

        /** The hole is centred on the view's centre, in window coordinates. */
        fun setAnchor(view: View): Builder {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            anchor = PointF(location[0] + view.width / 2f, location[1] + view.height / 2f)
            return this
        }

        fun setShape(shape: Shape): Builder {
            this.shape = shape
            return this
        }

        fun setOverlay(overlay: View): Builder {
            this.overlay = overlay
            return this
        }

        fun setOnTargetListener(listener: OnTargetListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): Target = Target(anchor, shape, overlay, listener)
    }
}
