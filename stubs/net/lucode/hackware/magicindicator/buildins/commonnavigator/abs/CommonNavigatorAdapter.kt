// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: gives
// a CommonNavigator its titles and its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context

abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context?, index: Int): IPagerTitleView?

    abstract fun getIndicator(context: Context?): IPagerIndicator?
}
