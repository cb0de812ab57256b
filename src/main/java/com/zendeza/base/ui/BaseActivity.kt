/*
 * Base screen that turns on edge-to-edge drawing, sets the navigation bar colour, then runs
 * subclass hooks in a fixed order from onCreate. After either setContentView overload, a view with
 * id toolbar goes to setSupportActionBar, which stores it, hands it to setSystemInsets with a
 * callback that resizes it, and lets setTitle mirror the title onto it. A view with id placeholder
 * gets setStatusBarPlaceholder.
 */
package com.zendeza.base.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.zendeza.base.R
import com.zendeza.base.ext.setDarkMode
import com.zendeza.base.ext.setNavigationBarColorInt
import com.zendeza.base.ext.setSupportActionBar
import com.zendeza.base.ext.titleView
import com.zendeza.base.ext.util.dp
import com.zendeza.base.ext.view.setStatusBarPlaceholder
import com.zendeza.base.ext.view.setSystemInsets

abstract class BaseActivity : AppCompatActivity() {

    /**
     * 若是在 [setContentView] 包含了统一头部布局，即可在 initView 中直接使用
     */
    internal var toolbar: Toolbar? = null

    /**
     * TODO: 导航栏按钮颜色集符
     */
    open fun configBarIcon(isStatusBarDark: Boolean, isNavigationBarDark: Boolean) {
        window.setDarkMode(isStatusBarDark, isNavigationBarDark)
    }

    /**
     * TODO: 导航栏颜色集符
     * 建议与 xml theme 里的 window.navigationBarColor 保持一致
     */
    open fun configNavigationBarColor(@ColorInt navBarColor: Int? = ContextCompat.getColor(this, R.color.c_white)) {
        // A null colour falls back to transparent; the default argument is c_white, while onCreate
        // passes c_bg.
        window.setNavigationBarColorInt(navBarColor ?: Color.TRANSPARENT)
    }

    /** TODO: 是否平板 */
    val isTabletWindow: Boolean
        get() = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        configNavigationBarColor(ContextCompat.getColor(this, R.color.c_bg))
        // setupContent runs before initView, so a subclass that calls setContentView there has
        // toolbar set by the time initView runs; listener, initObservers and initData follow in
        // that order.
        setupContent()
        initView()
        listener()
        initObservers()
        initData()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
        }
        findViewById<View>(R.id.placeholder)?.setStatusBarPlaceholder()
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        this.toolbar = toolbar
        toolbar?.setSupportActionBar(this)  // 启用 ActionBar 支持
        toolbar?.setSystemInsets(left = true, height = false) {
            // Toolbar height becomes 48.dp plus the top value handed to the inset callback, so it
            // grows by exactly that top amount.
            toolbar.layoutParams = (toolbar.layoutParams as ViewGroup.LayoutParams).apply {
                height = 48.dp + it.top
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        toolbar?.titleView?.text = title    // 设置 Toolbar 的标题与默认的 ActionBar 的标题同步
    }

    open fun setupContent() {}
    abstract fun initView()
    open fun listener() {}
    open fun initObservers() {}
    open fun initData() {}

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Unlike the layout-id overload, only the given view's subtree is searched; a null view
        // skips both lookups.
        view?.findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
        }
        view?.findViewById<View>(R.id.placeholder)?.setStatusBarPlaceholder()
    }
}
