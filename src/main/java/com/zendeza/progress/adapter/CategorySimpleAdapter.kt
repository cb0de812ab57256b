/*
 * Binds the horizontal category filter chips: each chip shows a name and a task count, and the
 * chip whose categoryId matches the set one is filled with the theme colour.
 */
package com.zendeza.progress.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.theme.ViewThemeUpdater

/**
 * 横向收集箱筛选条（归档页）：名称和任务数，选中的收集箱以主题色标出。
 */
class CategorySimpleAdapter(layoutId: Int) : BaseQuickAdapter<CategoryEntity, BaseViewHolder>(layoutId) {

    private var categoryId = "-1"

    /**
     * Does not notify, so the highlight moves only when the rows are bound again.
     */
    fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId
    }

    override fun convert(holder: BaseViewHolder, item: CategoryEntity) {
        // A "-1" row with an empty title shows the all-collection-box text; a "-1" row that has a
        // title keeps it.
        val title = if (item.categoryId == "-1" && item.title.isEmpty())
            context.getString(R.string.all_collection_box) else item.title
        holder.setText(R.id.tv_title, title)
        holder.setText(R.id.tv_count, item.countNum.toString())
        val bg = holder.getView<LinearLayout>(R.id.llBg)
        // Both branches set the tint and both text colours, since a recycled chip may still carry
        // the previous highlight.
        if (item.categoryId == categoryId) {
            bg.backgroundTintList = ColorStateList.valueOf(ViewThemeUpdater.getCurrentThemeColor())
            holder.setTextColor(R.id.tv_title, Color.WHITE)
            holder.setTextColor(R.id.tv_count, Color.WHITE)
        } else {
            bg.backgroundTintList = null
            val textColor = ContextCompat.getColor(context, com.zendeza.base.R.color.c_text)
            holder.setTextColor(R.id.tv_title, textColor)
            holder.setTextColor(R.id.tv_count, textColor)
        }
    }
}
