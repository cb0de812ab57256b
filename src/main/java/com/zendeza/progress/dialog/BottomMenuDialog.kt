/*
 * Shows a bottom list of text entries. The caller sets the entries and a listener, and
 * onViewCreated copies the entries into a one-line-per-row adapter. A tap dismisses the sheet and
 * reports the tapped text with its index. Call setItem before the view is created, because the
 * adapter is filled only once, there.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutBottomMenuDialogBinding

/**
 * 底部菜单：一列文字项，点一项先关闭菜单，再把该项文字和位置交给监听器。
 */
class BottomMenuDialog : BaseBottomDialogFragment<LayoutBottomMenuDialogBinding>() {

    /**
     * Stays empty until setItem is called, and an empty array shows an empty list.
     */
    private var items: Array<String> = emptyArray()
    private var adapterOnClickListener: AdapterOnClickListener? = null

    fun setItem(items: Array<String>) {
        this.items = items
    }

    fun setAdapterOnClickListener(listener: AdapterOnClickListener) {
        adapterOnClickListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuAdapter = MenuAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = menuAdapter
        menuAdapter.setNewInstance(items.toMutableList())
        menuAdapter.setOnItemClickListener { _, _, position ->
            dismissAllowingStateLoss()
            // The text is read from the array given to setItem, which the adapter list mirrors
            // position for position.
            adapterOnClickListener?.onClick(items[position], position)
        }
    }

    private class MenuAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_menu) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_title, item)
        }
    }

    interface AdapterOnClickListener {
        fun onClick(value: String, position: Int)
    }
}
