/*
 * Base activity that gets a ViewModel and turns its loadState LiveData into loading, success,
 * error and empty views. During initContentView it first fetches the ViewModel, then starts
 * observing loadState, then calls initDataObserver and initData, so both hooks can already use
 * viewModel.
 */
package com.zendeza.progress.base

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.zendeza.progress.common.getEventViewModel
import com.zendeza.progress.network.State
import com.zendeza.progress.network.StateType
import com.zendeza.progress.viewmodels.AppEventViewModel

abstract class BaseVMActivity<V : ViewBinding, VM : BaseViewModel<*>> : BaseActivity<V>() {
    lateinit var viewModel: VM

    val appViewModel: AppEventViewModel by lazy { getEventViewModel(this) }

    private val observer: Observer<State> by lazy {
        Observer {
            it?.let {
                when (it.code) {
                    StateType.SUCCESS -> showSuccess()
                    StateType.LOADING -> showLoading()
                    // ERROR and NETWORK_ERROR show the same message.
                    StateType.ERROR -> showError("出现问题啦")
                    StateType.NETWORK_ERROR -> showError("出现问题啦")
                    StateType.EMPTY -> showEmpty()
                }
            }
        }
    }

    abstract fun createViewModel(): VM

    fun getActivityViewModel() = viewModel

    override fun initContentView() {
        super.initContentView()
        // The instance from createViewModel only supplies the class. The provider returns its own
        // instance, which is kept while this activity's ViewModelStore lives.
        viewModel = ViewModelProvider(this).get(createViewModel().javaClass)
        viewModel.loadState.observe(this, observer)
        initDataObserver()
        initData()
    }

    open fun initData() {

    }

    open fun initDataObserver() {

    }
}
