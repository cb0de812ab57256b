/*
 * Shows one web page in a WebView: initView turns on JavaScript, keeps link navigation inside the
 * view and copies each page title the WebView reports into the toolbar. It then loads the address
 * given in the "data" extra, and the toolbar's back button closes the screen.
 */
package com.zendeza.progress.ui.common

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityWebViewBinding

/**
 * 网页：打开 Intent 的 "data" 附加值给出的地址，标题栏显示网页标题
 */
class WebViewActivity : ViewBindingActivity<ActivityWebViewBinding>() {

    override fun initView() {
        binding.webView.settings.javaScriptEnabled = true
        // Links inside the page stay in this screen instead of opening a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.toolbar.title = title
            }
        }
        // Without a "data" extra nothing is loaded and the WebView stays blank.
        intent.getStringExtra("data")?.let { binding.webView.loadUrl(it) }
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }
}
