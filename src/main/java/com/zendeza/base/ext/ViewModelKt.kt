/*
 * Collects a view model's state and error flows on the owner's lifecycleScope, catching exceptions
 * thrown while handling each value. collectState starts both collections: state through
 * collectSafety, with handler exceptions routed to setErrorState, then errorState through
 * collectErrorState. Each error state runs the caller's block, if one was given, and the shared
 * default block at most once, tracked by a flag on the error state.
 */
package com.zendeza.base.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.zendeza.base.mvi.ErrorState
import com.zendeza.base.mvi.IState
import com.zendeza.base.mvi.IUIIntent
import com.zendeza.base.mvi.MVIViewModel
import com.zendeza.base.utils.ProgressDialogUtil

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores both arguments and only calls ProgressDialogUtil.cancel(); collectErrorState compares
 * blocks against this instance by identity to tell whether a caller supplied its own.
 */
val defaultErrorStateEndBlock:
    (LifecycleOwner, ErrorState<*, *>) -> Unit = { lifecycleOwner, errorState ->
    ProgressDialogUtil.cancel()
}

/**
 * 收集错误信息，如果有错误信息，且没有处理过，就用默认的方式处理
 *
 * @receiver MVIViewModel<I, S>
 * @param lifecycleOwner LifecycleOwner
 * @param block: (LifecycleOwner, ErrorState<I, S>) -> Unit 如果指定了block，会先用block处理一次，然后默认处理
 */
private fun <I : IUIIntent, S : IState> MVIViewModel<I, S>.collectErrorState(
    lifecycleOwner: LifecycleOwner,
    block: (LifecycleOwner, ErrorState<I, S>) -> Unit = defaultErrorStateEndBlock
) {
    errorState.collectSafety(lifecycleOwner) { errorState ->
        if (block != defaultErrorStateEndBlock)
            block.invoke(lifecycleOwner, errorState)
        //一个errorState，只让其使用defaultErrorStateEndBlock处理一次
        if (!errorState.hasDealByDefaultBlock) {
            defaultErrorStateEndBlock.invoke(lifecycleOwner, errorState)
            //消费过了
            errorState.hasDealByDefaultBlock = true
        }

    }
}

/**
 * 在lifecycleOwner的生命周期内收集flow，collector抛出异常时交给onError处理
 *
 * @receiver Flow<T>
 * @param lifecycleOwner LifecycleOwner
 * @param minActiveState Lifecycle.State
 * @param onError suspend (T, Exception) -> Unit
 * @param collector suspend (value: T) -> Unit
 */

fun <T> Flow<T>.collectSafety(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.CREATED,
    onError: suspend (T, Exception) -> Unit = { _, f ->
        f.printStackTrace()
    },
    collector: suspend (value: T) -> Unit
) {

    lifecycleOwner.lifecycleScope.launch {
        // Collection pauses below minActiveState and restarts on reaching it again; with the
        // CREATED default it runs until the owner is destroyed.
        flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
            .collect(object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    try {
                        collector(value)
                        // Reached only when the collector returns normally; if it throws, this is
                        // skipped and onError runs instead.
                        ProgressDialogUtil.cancel()
                    } catch (e: CancellationException) {
                        // Rethrown so cancelling the lifecycle coroutine is not reported to
                        // onError as a failure.
                        throw e
                    } catch (e: Exception) {
                        onError(value, e)
                    }
                }
            })
    }

}

/**
 * 收集Intent对应的完成状态，主要用来更新数据
 * @receiver MVIViewModel<I, S>
 * @param lifecycleOwner LifecycleOwner
 * @param minActiveState Lifecycle.State
 * @param errorBlock: (LifecycleOwner, ErrorState<I, S>) -> Unit = defaultErrorStateEndBlock
 * @param stateBlock: suspend (S) -> Unit
 */
fun <I : IUIIntent, S : IState> MVIViewModel<I, S>.collectState(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.CREATED,
    errorBlock: (LifecycleOwner, ErrorState<I, S>) -> Unit = defaultErrorStateEndBlock,
    stateBlock: suspend (S) -> Unit
) {
    state.collectSafety(lifecycleOwner, minActiveState, { s, e ->
        setErrorState(intent = null, throwable = e, state = s)
    }, stateBlock)
    // Runs as a separate coroutine without minActiveState, so errors are collected under the
    // CREATED default whatever state was passed for the state flow.
    collectErrorState(lifecycleOwner, errorBlock)
}
