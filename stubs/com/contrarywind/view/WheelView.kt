// Stand-in for contrarywind Android-PickerView's WheelView (com.contrarywind.view), which no
// registry serves: the picker layouts hold it; no code of the app calls a member of it yet.
package com.contrarywind.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
