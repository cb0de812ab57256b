package com.zendeza.progress.base

import u2bdufe76.u2bc
import u2bdufe76.u2bd_2

open class BaseRepository {
    /**
     * Created lazily on first addSubscribe or unSubscribe; one per repository.
     */
    private val mCompositeDisposable by lazy {
        u2bc()
    }

    fun addSubscribe(disposable: u2bd_2) = mCompositeDisposable.ʼ(disposable)

    fun unSubscribe() = mCompositeDisposable.dispose()
}
