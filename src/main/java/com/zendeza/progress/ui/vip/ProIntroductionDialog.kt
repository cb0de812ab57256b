/*
 * Shows the member privileges as pages in a ViewPager with a tab per privilege name. It opens on
 * the page whose index was passed in. newInstance stores the info as JSON in the arguments, and
 * onViewCreated parses it back.
 */
package com.zendeza.progress.ui.vip

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.bean.ProInfoBean
import com.zendeza.progress.databinding.DialogProIntroductionBinding

/**
 * 会员特权介绍：每个特权一页（名称和说明），打开时停在点中的那一项。
 */
class ProIntroductionDialog : BaseDialogFragment<DialogProIntroductionBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // requireArguments needs the bundle that newInstance sets, so the dialog should be created
        // through newInstance.
        val proInfo = Gson().fromJson(arguments.getString(KEY_PRO_INFO), ProInfoBean::class.java)
        val privileges = proInfo.privileges
        binding.tvTitle.text = "会员特权"
        binding.viewPager.adapter = PrivilegePageAdapter(privileges)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = privileges[position].name
        }.attach()
        val index = arguments.getInt(KEY_INDEX)
        // An index outside the list is ignored, and the pager stays on its first page.
        if (index in privileges.indices) {
            // false jumps straight to the page without a scroll animation.
            binding.viewPager.setCurrentItem(index, false)
        }
        binding.ivClose.setOnClickListener {
            dismissDialogSafely()
        }
    }

    companion object {
        private const val KEY_PRO_INFO = "proInfo"
        private const val KEY_INDEX = "index"

        fun newInstance(proInfo: ProInfoBean, index: Int): ProIntroductionDialog {
            return ProIntroductionDialog().apply {
                arguments = Bundle().apply {
                    // The bean is stored as a JSON string and parsed back with Gson in
                    // onViewCreated.
                    putString(KEY_PRO_INFO, Gson().toJson(proInfo))
                    putInt(KEY_INDEX, index)
                }
            }
        }
    }
}
