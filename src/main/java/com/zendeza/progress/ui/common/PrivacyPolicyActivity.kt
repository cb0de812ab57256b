/*
 * Shows the privacy policy as a web page in a WebView, loaded when initView runs, and finishes the
 * activity when the toolbar's navigation button is tapped.
 */
package com.zendeza.progress.ui.common

import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityPrivacyPolicyBinding

/**
 * 隐私政策
 */
class PrivacyPolicyActivity : ViewBindingActivity<ActivityPrivacyPolicyBinding>() {

    override fun initView() {
        setContent()
    }

    private fun setContent() {
        binding.webView.loadUrl("https://doc.sampleapp.example/privacyPolicy.html")
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

}
