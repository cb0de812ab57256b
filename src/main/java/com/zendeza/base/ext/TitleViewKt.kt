package com.zendeza.base.ext

import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/**
 * The centered title of the toolbar (R.id.tvTitle), added on first use by [getTitleView].
 */
val Toolbar.titleView: TextView
    get() = getTitleView()
