/*
 * Logs any non-null throwable at debug level; a null input does nothing.
 */
package com.zendeza.progress.network

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils

object NetExceptionHandle {
    fun handleException(e: Throwable?, loadState: MutableLiveData<State>) {
        e?.let {
            LogUtils.d("异常：" + it)
        }
    }


}
