/*
 * Gives LoadSir the empty-state page by returning the layout_empty layout resource.
 */
package com.zendeza.progress.common

import com.kingja.loadsir.callback.Callback
import com.zendeza.progress.R

/**
 * @description: empty view
 */
class EmptyCallBack:Callback() {
    override fun onCreateView(): Int= R.layout.layout_empty

}
