// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: its
// dp-to-pixel helper.
package net.lucode.hackware.magicindicator.buildins

import android.content.Context

object UIUtil {
    @JvmStatic
    fun dip2px(context: Context, dpValue: Double): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5).toInt()
}
