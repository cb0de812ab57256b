/*
 * Shows the user agreement as a web page in a WebView once initView runs, and the toolbar's
 * navigation button finishes the activity to go back.
 */
package com.zendeza.progress.ui.common

import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityUserAgreementBinding

/**
 * 用户协议
 */
class UserAgreementActivity : ViewBindingActivity<ActivityUserAgreementBinding>() {

    override fun initView() {
        setContent()
    }

    private fun setContent() {
        binding.webView.loadUrl("https://www.sampleapp.example/userAgreement.html")
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

}
