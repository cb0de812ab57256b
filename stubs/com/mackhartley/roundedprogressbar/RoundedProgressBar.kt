// Stand-in for MackHartley RoundedProgressBar (com.mackhartley.roundedprogressbar), which no
// registry serves: item_progress's binding names it; no code of the app calls a member of it (the
// screens use the app's own copy under com.zendeza.progress.widget.roundedprogressbar).
package com.mackhartley.roundedprogressbar

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RoundedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
