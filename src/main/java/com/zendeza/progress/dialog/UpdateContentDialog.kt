/*
 * Shows what is new in the installed version as three lists, each filled from a string-array
 * resource. Both the close icon and the got-it button only dismiss the dialog.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutUpdateContentDialogBinding

/**
 * 新版本更新内容弹窗：新增、修复、优化三组列表
 */
class UpdateContentDialog : BaseDialogFragment<LayoutUpdateContentDialogBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(R.string.main_whats_new)
        // The version comes from the installed app, not from the lists' resources.
        binding.tvVersion.text = "V${AppUtils.getAppVersionName()}"
        binding.tvContent.text = ""
        binding.tvNew.setText(R.string.main_whats_new_new)
        binding.tvFix.setText(R.string.main_whats_new_fix)
        binding.tvUpdate.setText(R.string.main_got_it)
        setList(binding.rvNew, R.array.main_whats_new_new_items)
        setList(binding.rvFix, R.array.main_whats_new_fix_items)
        setList(binding.rvOptimize, R.array.main_whats_new_optimize_items)
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvUpdate.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Each list gets its own layout manager and its own adapter. An empty array just leaves that
     * list blank.
     */
    private fun setList(recyclerView: RecyclerView, arrayRes: Int) {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = ContentAdapter().apply { setList(resources.getStringArray(arrayRes).toList()) }
    }

    /**
     * One row per string, bound into item_update_content's tv_content.
     */
    private class ContentAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_update_content) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_content, item)
        }
    }
}
