/*
 * Shows the membership privileges, one Privilege per row, setting its name and description as the
 * row's two texts.
 */
package com.zendeza.progress.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.bean.Privilege

/**
 * 会员特权列表：每行一个特权的名称和说明。
 */
class ProIntroduceAdapter : BaseQuickAdapter<Privilege, BaseViewHolder>(R.layout.item_pro_introduction) {
    override fun convert(holder: BaseViewHolder, item: Privilege) {
        holder.setText(R.id.tvPrivilegeName, item.name)
        holder.setText(R.id.tvPrivilegeDescription, item.description)
    }
}
