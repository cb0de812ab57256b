// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// text title in the selected colour while its page is selected and in the normal colour otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

open class SimplePagerTitleView(context: Context?) : AppCompatTextView(context!!), IPagerTitleView {

    @JvmField
    protected var mSelectedColor = 0

    @JvmField
    protected var mNormalColor = 0

    init {
        gravity = Gravity.CENTER
        setSingleLine()
    }

    var selectedColor: Int
        get() = mSelectedColor
        set(value) {
            mSelectedColor = value
        }

    var normalColor: Int
        get() = mNormalColor
        set(value) {
            mNormalColor = value
        }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(mSelectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(mNormalColor)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
