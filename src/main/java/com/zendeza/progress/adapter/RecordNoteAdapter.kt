/*
 * Lists notes with their content, time as yyyy-MM-dd HH:mm and the value recorded with its unit,
 * optionally capped to a three-row preview.
 */
package com.zendeza.progress.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.RecordNotesEntity

/**
 * 想法列表：内容、时间，以及记录时的数值和单位
 */
class RecordNoteAdapter(layoutResId: Int) : BaseQuickAdapter<RecordNotesEntity, BaseViewHolder>(layoutResId) {

    private var showThreeItemCount = false

    /**
     * true shows at most the first three notes (a preview); the data keeps all of them.
     */
    fun setShowThreeItemCount(show: Boolean) {
        showThreeItemCount = show
        notifyDataSetChanged()
    }

    override fun getDefItemCount(): Int {
        val count = super.getDefItemCount()
        // The cap works on the base count: five notes give three rows, two notes give two.
        return if (showThreeItemCount) minOf(count, 3) else count
    }

    override fun convert(holder: BaseViewHolder, item: RecordNotesEntity) {
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.time, "yyyy-MM-dd HH:mm"))
        // An empty countIndex clears the text, so a recycled row shows no stale value or lone
        // unit.
        holder.setText(R.id.tv_count, if (item.countIndex.isEmpty()) "" else item.countIndex + item.unit)
    }
}
