/*
 * Collects flows inside lifecycleScope, where repeatOnLifecycle restarts collection each time the
 * owner re-enters the given state and cancels it on leaving. Values that implement IState are
 * filtered by the owner's current state and canSendOnPause, while other values always pass.
 */
package com.zendeza.base.mvi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal fun Any.logD(tag: String, msg: String) {
}

internal fun Any.logV(msg: String) {
    javaClass
}

/**
 * Gives each value of viewModel.errorState to action at most once, using the hasDealByDefaultBlock
 * flag on the error object itself.
 */
fun <I : IUIIntent, S : IState> LifecycleOwner.collectErrorState(
    viewModel: MVIViewModel<I, S>,
    action: ((ErrorState<I, S>) -> Unit)
) {
    val errorState = viewModel.errorState
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            errorState.collect {
                // Each error state is handed to the default block only once
                if (it is IState && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    it as ErrorState<I, S>
                    // The flag is set before action runs, so if the same instance is collected
                    // again it returns here without calling action.
                    if (it.hasDealByDefaultBlock) return@collect
                    it.hasDealByDefaultBlock = true
                    action.invoke(it)
                } else if (it is IState && it.canSendOnPause) {
                    it as ErrorState<I, S>
                    if (it.hasDealByDefaultBlock) return@collect
                    it.hasDealByDefaultBlock = true
                    action.invoke(it)
                } else if (it !is IState) {
                    it as ErrorState<I, S>
                    if (it.hasDealByDefaultBlock) return@collect
                    it.hasDealByDefaultBlock = true
                    action.invoke(it)
                }
            }
        }
    }
}

fun <T> LifecycleOwner.collectState(
    flow: Flow<T>,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    action: ((T) -> Unit)
) {
    lifecycleScope.launch {
        repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // IState values outside the STARTED state are only delivered if they allow it
                if (it is IState && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    action.invoke(it)
                } else if (it is IState && it.canSendOnPause) {
                    action.invoke(it)
                } else if (it !is IState) {
                    action.invoke(it)
                }
            }
        }
    }
}
