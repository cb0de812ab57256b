// Stand-in for aitsuki SwipeMenuRecyclerView (com.aitsuki.swipe), which no registry serves: the
// list that holds SwipeLayout rows; the code uses it as a plain RecyclerView.
package com.aitsuki.swipe

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class SwipeMenuRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
