// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the
// mark under the selected tab, given where the titles lie.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.graphics.Rect

interface IPagerIndicator {
    fun onPositionDataProvide(dataList: List<Rect>)

    fun onPageSelected(position: Int)
}
