/*
 * Fragment version of the activity base. In initContentView it gets a fragment-scoped ViewModel by
 * the class of createViewModel(), then runs initDataObserver and then initData. Unlike the
 * activity, it does not observe loadState, and subclasses must implement initImmersionBar.
 */
package com.zendeza.progress.base

import androidx.lifecycle.ViewModelProvider
import com.zendeza.progress.common.getEventViewModel
import com.zendeza.progress.viewmodels.AppEventViewModel

abstract class BaseVMFragment<VM : BaseViewModel<*>> : BaseFragment() {
    lateinit var viewModel: VM

    val appViewModel: AppEventViewModel by lazy { getEventViewModel(this) }

    abstract fun createViewModel(): VM

    override fun initContentView() {
        super.initContentView()
        viewModel = ViewModelProvider(this).get(createViewModel().javaClass)
        initDataObserver()
        initData()
    }

    open fun initData() {}

    open fun initDataObserver() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract override fun initImmersionBar()
}
