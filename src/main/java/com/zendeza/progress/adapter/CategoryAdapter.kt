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
 * 收集箱列表：名称和任务数。选择模式（mode_select）下，当前收集箱（categoryId）以主题色标出；
 * categoryId "-1" 的一行显示为"暂无收集箱"。
 */
class CategoryAdapter(layoutId: Int) : BaseQuickAdapter<CategoryEntity, BaseViewHolder>(layoutId) {

    private var categoryId = "-1"
    private var mode = "mode_manage"

    fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId
    }

    fun setMode(mode: String) {
        this.mode = mode
    }

    override fun convert(holder: BaseViewHolder, item: CategoryEntity) {
        val title = if (item.categoryId == "-1" && item.title.isEmpty())
            context.getString(R.string.no_collection_box) else item.title
        holder.setText(R.id.tvTitle, title)
        holder.setText(R.id.tvCount, item.countNum.toString())
        val selected = mode == "mode_select" && item.categoryId == categoryId
        val bg = holder.getView<LinearLayout>(R.id.llBg)
        if (selected) {
            bg.backgroundTintList = ColorStateList.valueOf(ViewThemeUpdater.getCurrentThemeColor())
            holder.setTextColor(R.id.tvTitle, Color.WHITE)
            holder.setTextColor(R.id.tvCount, Color.WHITE)
        } else {
            bg.backgroundTintList = null
            val textColor = ContextCompat.getColor(context, com.zendeza.base.R.color.c_text)
            holder.setTextColor(R.id.tvTitle, textColor)
            holder.setTextColor(R.id.tvCount, textColor)
        }
    }
}
