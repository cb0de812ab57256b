/*
 * Binds each icon ThemeBean to its image and shows the check overlay only when selected.
 */
package com.zendeza.progress.ui.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.bean.ThemeBean

class ThemeIconAdapter : BaseQuickAdapter<ThemeBean, BaseViewHolder>(R.layout.item_theme_icon) {



    override fun convert(holder: BaseViewHolder, item: ThemeBean) {


        // Positions 0 and 1 are the icons ThemeActivity switches without the membership check, so
        // they hide the VIP badge.
        holder.setGone(R.id.ivVip, holder.layoutPosition == 0 || holder.layoutPosition == 1)
        holder.getView<ImageView>(R.id.ivIcon).setBackgroundResource(item.res)
        holder.setGone(R.id.rlCheck, !item.isSelected)

    }


}
