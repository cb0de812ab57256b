/*
 * Each override calls the base class first and then sets only the typeface, so the selected title
 * turns bold and the others go back to the regular face.
 */
package com.zendeza.progress.widget

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * MagicIndicator 标题：选中时用 selectedColor 并加粗，未选中时用 normalColor 常规字重。
 */
class CustomPagerTitleView(context: Context?) : SimplePagerTitleView(context) {

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.DEFAULT
    }
}
