package com.zendeza.base.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The fragment counterpart of [BaseActivity]: once the view exists, initView, listener,
 * initObservers and initData run in that order.
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After onCreateView, so the view and viewLifecycleOwner are ready in all four.
        initView()
        listener()
        initObservers()
        initData()
    }

    abstract fun initView()
    open fun listener() {}
    open fun initObservers() {}
    open fun initData() {}
}
