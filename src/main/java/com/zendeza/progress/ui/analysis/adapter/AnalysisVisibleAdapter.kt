/*
 * Lists AnalysisModule entries, each with a title and an eye icon that reflects isVisible. Tapping
 * the icon hands the module to onVisibilityToggled. swapItems reorders the list in place and
 * notifies the move. The adapter never changes isVisible itself, so whoever handles the callback
 * must update the module and refresh the row.
 */
package com.zendeza.progress.ui.analysis.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.ui.analysis.AnalysisModule

class AnalysisVisibleAdapter(layout: Int) : BaseQuickAdapter<AnalysisModule, BaseViewHolder>(layout) {
    var onVisibilityToggled: ((AnalysisModule) -> Unit)? = null

    /**
     * The item moves by adjacent swaps, so the items between the two positions shift one step. For
     * example, moving 1→3 swaps (1,2) and then (2,3). Equal positions swap nothing.
     */
    fun swapItems(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                java.util.Collections.swap(data, i, i+1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                java.util.Collections.swap(data, i, i-1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun convert(holder: BaseViewHolder, item: AnalysisModule) {
        holder.setText(R.id.tvTitle, item.type.title)
        val imgRes = if (item.isVisible) R.drawable.ic_see_pwd else R.drawable.ic_no_see_pwd
        holder.setImageResource(R.id.tvVisible, imgRes)
        
        // The listener is set again on every bind, so a recycled holder reports the item it
        // currently shows.
        holder.getView<android.view.View>(R.id.tvVisible).setOnClickListener {
            onVisibilityToggled?.invoke(item)
        }
    }
}
