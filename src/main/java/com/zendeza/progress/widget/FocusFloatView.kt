/*
 * Inflates its layout into itself and keeps a reference to the time TextView inside it.
 */
package com.zendeza.progress.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zendeza.progress.R

class FocusFloatView(context: Context?) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_focus_float_view, this)

    }

    /**
     * Declared after the init block, so findViewById runs only once the layout's children exist.
     */
    var tvTime: TextView = findViewById(R.id.tv_time)

}
