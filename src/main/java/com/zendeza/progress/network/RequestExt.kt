/*
 * Runs a suspend block in the view model's coroutine scope and logs on success. On failure, it
 * logs the error and passes it to NetExceptionHandle with loadState.
 */
package com.zendeza.progress.network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.zendeza.progress.base.BaseRepository
import com.zendeza.progress.base.BaseViewModel
import kotlinx.coroutines.launch

fun <T : BaseRepository> BaseViewModel<T>.initiateRequest(
    block: suspend () -> Unit,
    loadState: MutableLiveData<State>
) {
    viewModelScope.launch {
        // Keeping the failure outside the runCatching chain lets error handling run after the
        // chain, once per failure.
        var exception: Throwable? = null
        kotlin.runCatching {
            block()
            LogUtils.d("success")
        }.onSuccess {
            LogUtils.d("success1")
        }.onFailure {
            exception = it
        }
        exception?.let {
            LogUtils.e("fail" + it)
            NetExceptionHandle.handleException(it, loadState)
        }
    }
}
