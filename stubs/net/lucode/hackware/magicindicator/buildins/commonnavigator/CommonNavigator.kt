// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a row
// of the adapter's titles (sharing the width equally in adjust mode) with its indicator over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Rebuilds its titles and indicator on attach, or on a new adapter once parented; each layout
 * hands the indicator the titles' hit rectangles, and each selection recolours the titles and
 * moves the indicator.
 */
class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {

    var isAdjustMode = false

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field = value
            if (parent != null) build()
        }

    private val titles = ArrayList<IPagerTitleView>()
    private var indicator: IPagerIndicator? = null
    private var selected = 0

    override fun onAttachToMagicIndicator() {
        build()
    }

    /**
     * Selection here only recolours and redraws and never scrolls the row, whereas the library
     * scrolls the selected title into view.
     */
    override fun onPageSelected(position: Int) {
        selected = position
        titles.forEachIndexed { i, title ->
            if (i == position) title.onSelected(i, titles.size) else title.onDeselected(i, titles.size)
        }
        indicator?.onPageSelected(position)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        indicator?.onPositionDataProvide(titles.map { title ->
            val view = title as View
            val rect = Rect()
            view.getHitRect(rect)
            rect
        })
    }

    private fun build() {
        removeAllViews()
        titles.clear()
        val adapter = adapter ?: return
        val row = LinearLayout(context)
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i) ?: continue
            titles.add(title)
            val params = if (isAdjustMode) LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            row.addView(title as View, params)
        }
        val content = FrameLayout(context)
        content.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let {
            content.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        if (isAdjustMode) {
            addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            val scroll = HorizontalScrollView(context)
            scroll.isHorizontalScrollBarEnabled = false
            scroll.addView(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        onPageSelected(selected)
    }
}
