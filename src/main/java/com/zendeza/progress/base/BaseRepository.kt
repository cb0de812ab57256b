/*
 * Collects RxJava subscriptions so that a repository can dispose all of them at once. After
 * unSubscribe, any later additions are disposed immediately.
 */
package com.zendeza.progress.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseRepository {
    private val mCompositeDisposable by lazy {
        CompositeDisposable()
    }

    fun addSubscribe(disposable: Disposable) = mCompositeDisposable.add(disposable)

    fun unSubscribe() = mCompositeDisposable.dispose()
}
