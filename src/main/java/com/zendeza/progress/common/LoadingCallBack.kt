/*
 * LoadSir callback whose view is the layout_loading layout, shown while a page loads.
 */
package com.zendeza.progress.common

import com.kingja.loadsir.callback.Callback
import com.zendeza.progress.R

/**
 * @description: 页面加载中
 */
class LoadingCallBack:Callback() {
    override fun onCreateView(): Int= R.layout.layout_loading
}
