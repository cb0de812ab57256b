/*
 * LoadSir callback whose view is the layout_error layout, used as the page's error state.
 */
package com.zendeza.progress.common

import com.kingja.loadsir.callback.Callback
import com.zendeza.progress.R

class ErrorCallBack:Callback() {
    override fun onCreateView(): Int= R.layout.layout_error
}
