// Stand-in for IndicatorSeekBar (com.warkiz.widget), which no registry serves: the focus-time
// dialog's layout holds it; no code of the app calls a member of it yet.
package com.warkiz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class IndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
