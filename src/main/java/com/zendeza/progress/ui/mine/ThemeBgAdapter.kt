/*
 * Binds each background ThemeBean to its image and name label, and shows the check overlay only
 * for the selected item.
 */
package com.zendeza.progress.ui.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.bean.ThemeBean

class ThemeBgAdapter : BaseQuickAdapter<ThemeBean, BaseViewHolder>(R.layout.item_theme_bg) {



    override fun convert(holder: BaseViewHolder, item: ThemeBean) {


        holder.getView<ImageView>(R.id.ivBg).setBackgroundResource(item.res)
        holder.setText(R.id.tvName, item.name)
        holder.setGone(R.id.rlCheck, !item.isSelected)

    }


}
