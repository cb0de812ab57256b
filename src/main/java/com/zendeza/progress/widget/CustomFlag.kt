/*
 * Color picker flag that shows the picked color in an AlphaTileView looked up from the flag
 * layout.
 */
package com.zendeza.progress.widget

import android.content.Context
import com.skydoves.colorpickerview.AlphaTileView
import com.skydoves.colorpickerview.flag.FlagView
import com.zendeza.progress.R
import com.skydoves.colorpickerview.ColorEnvelope

class CustomFlag(context: Context, layout: Int) : FlagView(context, layout) {

    private  val alphaTileView = findViewById<AlphaTileView>(R.id.flag_color_layout)
    /**
     * Called whenever the picker's color changes; repaints the tile with the new color.
     */
    override fun onRefresh(colorEnvelope: ColorEnvelope) {
        alphaTileView!!.setPaintColor(colorEnvelope.color)
    }
}
