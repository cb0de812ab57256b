/*
 * Binds each ThemeBean into an item_theme_color row: it tints the swatch with the bean's colour
 * resource, shows the name, and shows the check overlay only for the selected bean.
 */
package com.zendeza.progress.ui.mine.adapter

import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.bean.ThemeBean

class ThemeColorAdapter :
    BaseQuickAdapter<ThemeBean, BaseViewHolder>(R.layout.item_theme_color) {
    override fun convert(holder: BaseViewHolder, item: ThemeBean) {
        holder.getView<ImageView>(R.id.ivColor)
            .backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, item.res))
        holder.setText(R.id.tvName, item.name)
        holder.setGone(R.id.rlCheck, !item.isSelected)
        // The VIP badge is hidden on the first two rows (positions 0 and 1) and shown on every
        // later row.
        holder.setGone(R.id.ivVip, holder.layoutPosition == 0 || holder.layoutPosition == 1)
    }
}
