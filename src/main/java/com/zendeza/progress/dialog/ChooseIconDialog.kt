/*
 * An icon picker that shows icon names in pages of GROUP_SIZE, with a tab strip above. Each name
 * is ICON_PREFIX plus a number, resolved to a drawable by name when a row is bound. selectTab is
 * shared by the tab clicks, the tab adapter and the opening logic. chooseIcon is shared by the
 * icon clicks and the icon adapter. Because it stores a name rather than a position, chooseIcon
 * keeps its value across tab switches.
 */
package com.zendeza.progress.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutChooseIconDialogBinding
import com.zendeza.progress.theme.ViewThemeUpdater
import com.zendeza.progress.utilities.getMyColor

/**
 * 任务图标选择：图标是 drawable 名称 ic_icon_0 到 ic_icon_366，按组分页（顶部页签），
 * 以当前任务颜色预览。确定后把选中的图标名交给监听器；未选时确定只关闭。
 */
class ChooseIconDialog : BaseBottomDialogFragment<LayoutChooseIconDialogBinding>() {

    private var chooseIcon = ""
    private var color = "#3D7CF3"
    private var onChooseListener: OnChooseListener? = null
    private var selectTab = 0

    private val iconAdapter = IconAdapter()
    private val tabAdapter = TabAdapter()

    fun setIconAndColor(icon: String, color: String) {
        this.chooseIcon = icon
        this.color = color
    }

    fun setOnChooseListener(listener: OnChooseListener) {
        onChooseListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(R.string.choose_icon)

        binding.rvTabs.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvTabs.adapter = tabAdapter
        binding.rvIcon.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.rvIcon.adapter = iconAdapter

        // The tab of the current icon opens first.
        val index = chooseIcon.removePrefix(ICON_PREFIX).toIntOrNull()
        // The prefix test matters because removePrefix leaves other strings unchanged, so a bare
        // "42" would parse too. For ic_icon_125, 125 / 60 gives tab 2, the third.
        if (chooseIcon.startsWith(ICON_PREFIX) && index != null) {
            selectTab = (index / GROUP_SIZE).coerceIn(0, groupCount() - 1)
        }
        tabAdapter.setNewInstance((0 until groupCount()).map {
            getString(R.string.icon_group_title, it + 1)
        }.toMutableList())
        showGroup(selectTab)

        tabAdapter.setOnItemClickListener { _, _, position ->
            selectTab = position
            tabAdapter.notifyDataSetChanged()
            showGroup(position)
        }
        iconAdapter.setOnItemClickListener { _, _, position ->
            chooseIcon = iconAdapter.data[position]
            iconAdapter.notifyDataSetChanged()
        }
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvSure.setOnClickListener {
            if (chooseIcon.isNotEmpty()) {
                onChooseListener?.onClick(chooseIcon)
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * This is ceiling division: (367 + 59) / 60 gives 7 tabs.
     */
    private fun groupCount() = (ICON_COUNT + GROUP_SIZE - 1) / GROUP_SIZE

    private fun showGroup(group: Int) {
        val start = group * GROUP_SIZE
        // The last group is cut at ICON_COUNT, so group 6 covers 360 to 366, which is seven icons.
        val end = minOf(start + GROUP_SIZE, ICON_COUNT)
        iconAdapter.setNewInstance((start until end).map { "$ICON_PREFIX$it" }.toMutableList())
    }

    private inner class IconAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_icon) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // The drawable is looked up by name at bind time, and a name with no matching drawable
            // gives 0.
            val resId = context.resources.getIdentifier(item, "drawable", context.packageName)
            val icon = holder.getView<ImageView>(R.id.iv_icon)
            icon.setImageResource(resId)
            icon.imageTintList = ColorStateList.valueOf(getMyColor(color))
            val bg = holder.getView<ImageView>(R.id.iv_iconbg)
            bg.imageTintList = ColorStateList.valueOf(getMyColor(color))
            // The chosen icon gets a strong background, the others a faint one.
            bg.alpha = if (item == chooseIcon) 0.6f else 0.1f
        }
    }

    private inner class TabAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_icon_tab) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val tab = holder.getView<TextView>(R.id.tv_tab)
            tab.text = item
            // The padding values are raw pixels.
            tab.setPadding(24, 12, 24, 12)
            // Only the selected tab gets the theme colour, and the rest are gray.
            if (holder.layoutPosition == selectTab) {
                tab.setTextColor(ViewThemeUpdater.getCurrentThemeColor())
            } else {
                tab.setTextColor(android.graphics.Color.GRAY)
            }
        }
    }

    interface OnChooseListener {
        fun onClick(chooseIcon: String)
    }

    companion object {
        private const val ICON_PREFIX = "ic_icon_"
        private const val ICON_COUNT = 367
        private const val GROUP_SIZE = 60
    }
}
