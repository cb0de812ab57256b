/*
 * Shows the keep-alive guide as a list of images: each item is a drawable resource id set straight
 * into the row's ImageView.
 */
package com.zendeza.progress.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R

/**
 * 保活引导图：每项是一张图片的 drawable 资源 id。
 */
class KeepAliveGuideAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_keep_alive_guide) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.getView<ImageView>(R.id.iv_guide).setImageResource(item)
    }
}
