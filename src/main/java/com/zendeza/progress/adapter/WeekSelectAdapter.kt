/*
 * Shows the days of the week for a habit, and colours each DateBean row by whether its value is a
 * key in selectMap. Selection is changed through getSelectMap, which hands out the live map
 * itself. A caller that edits the map must refresh the rows to see the change.
 */
package com.zendeza.progress.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.bean.DateBean
import com.zendeza.progress.theme.ViewThemeUpdater

/**
 * 习惯的每周打卡日选择。选中的日子以取值为键放在 selectMap 里（不选即移除），
 * 选中项用主题色显示。
 */
class WeekSelectAdapter(layoutResId: Int) : BaseQuickAdapter<DateBean, BaseViewHolder>(layoutResId) {

    private val selectMap: HashMap<Int, Boolean> = HashMap()

    fun getSelectMap(): HashMap<Int, Boolean> = selectMap

    override fun convert(holder: BaseViewHolder, item: DateBean) {
        val tvWeek = holder.getView<TextView>(R.id.tv_week)
        tvWeek.text = item.text
        // Only whether the key is present matters; the stored Boolean is never read here.
        if (selectMap.containsKey(item.value)) {
            tvWeek.backgroundTintList = ColorStateList.valueOf(ViewThemeUpdater.getCurrentThemeColor())
            tvWeek.setTextColor(Color.WHITE)
        } else {
            tvWeek.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, com.zendeza.base.R.color.colorBackground)
            )
            tvWeek.setTextColor(ContextCompat.getColor(context, com.zendeza.base.R.color.c_text))
        }
    }
}
