package com.zendeza.progress.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.CategoryEntity

/**
 * 分类列表
 * Modes as the callers pass them: "mode_manage" (edit and reorder), "mode_select" (pick one; the
 * current category is marked), "mode_VIEW" (pick one for a widget).
 */
class CategoryAdapter(layoutId: Int) : BaseQuickAdapter<CategoryEntity, BaseViewHolder>(layoutId) {

    private var categoryId: String = "-1"
    private var mode: String = "mode_manage"

    /** 当前选中的分类 */
    fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId
        notifyDataSetChanged()
    }

    fun setMode(mode: String) {
        this.mode = mode
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CategoryEntity) {
        // The "-1" row stands for tasks without a category.
        val title = if (item.categoryId == "-1") context.getString(R.string.no_collection_box) else item.title
        holder.setText(R.id.tvTitle, title)
        holder.setText(R.id.tvCount, item.countNum.toString())

        val selected = mode == "mode_select" && item.categoryId == categoryId
        val color = if (selected) com.zendeza.base.R.color.c_primary else R.color.colorTextBlack
        holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(context, color))
        holder.getView<android.view.View>(R.id.llBg).isSelected = selected
    }
}
