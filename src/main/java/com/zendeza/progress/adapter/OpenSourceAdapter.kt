/*
 * Lists open source projects from comma-separated strings, the first field as title and the rest
 * as content.
 */
package com.zendeza.progress.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R

/**
 * 开源项目列表。每一项是 "名称,作者,地址"：标题行显示名称，内容行显示作者和地址。
 */
class OpenSourceAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Splits on every comma: "a,b,c" gives title "a" and content "b  c"; an item without a
        // comma shows wholly as title with empty content.
        val parts = item.split(",")
        holder.setText(R.id.tv_title, parts.getOrElse(0) { "" })
        holder.setText(R.id.tv_content, parts.drop(1).joinToString("  "))
    }
}
