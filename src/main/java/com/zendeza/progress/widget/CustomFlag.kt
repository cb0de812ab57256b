package com.zendeza.progress.widget

import android.content.Context
import com.skydoves.colorpickerview.AlphaTileView
import com.skydoves.colorpickerview.flag.FlagView
import com.zendeza.progress.R
import u2bfu2ce.u2bb_2

class CustomFlag(context: Context, layout: Int) : FlagView(context, layout) {

    /**
     * Resolved once at construction, so the layout must contain flag_color_layout, or onRefresh
     * throws.
     */
    private  val alphaTileView = findViewById<AlphaTileView>(R.id.flag_color_layout)
    override fun onRefresh(colorEnvelope: u2bb_2) {
        alphaTileView.setPaintColor(colorEnvelope.ʻ())
    }
}
