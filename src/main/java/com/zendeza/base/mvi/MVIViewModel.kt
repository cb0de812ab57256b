package com.zendeza.base.mvi

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendeza.base.network.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class MVIViewModel<I : IUIIntent, S : IState> : ViewModel() {
  private val debug = true
  
  private var lastIntent: I? = null
  private var lastIntentTime: Long = 0
  
  private val _intent = MutableSharedFlow<I>(
    replay = 0,
    extraBufferCapacity = 10
  )
  
  // Drops an intent equal to the previous one when it arrives within 400 ms
  private val intent = _intent.filter {
    // This filter runs once per collector, and only the collector in init exists here, so the
    // shared fields see one intent at a time.
    val t = System.currentTimeMillis() - lastIntentTime > 400
    // An intent equal to the previous one passes only when more than 400 ms have passed since the
    // last intent. The time is reset even when an intent is dropped. So equal intents at 0, 300
    // and 600 ms leave only the first, and equality follows I's equals.
    val result = lastIntent != null && lastIntent == it && t || lastIntent != it
    lastIntent = it
    lastIntentTime = System.currentTimeMillis()
    result
  }
  
  open val stateReply: Int
    get() = 0
  /**
   * stateReply is read while the base class is being built. An override must not depend on
   * subclass fields, which are not yet set then. With 0, a state is not kept for collectors that
   * subscribe later; setState waits until there is one.
   */
  private val _state = MutableSharedFlow<S>(
    replay = stateReply,
    extraBufferCapacity = 10
  )
  val state = _state.filterNotNull().map {
    it
  }
  
  
  private val _errorState = MutableSharedFlow<ErrorState<I, S>>(
    replay = 0,
    extraBufferCapacity = 10
  )
  val errorState = _errorState.filterNotNull().onEach {
    if (debug)
      it.throwable.printStackTrace()
  }
  
  init {
    viewModelScope.launch {
      intent.collect {
        dispatch(it)
      }
    }
  }
  
  private suspend fun dispatch(intent: I) {
    // Non-concurrent intents suspend the collector, so later intents wait until this one finishes.
    if (intent.concurrent) {
      viewModelScope.launch {
        dispatchIntentInternal(intent)
      }
    } else {
      dispatchIntentInternal(intent)
    }
  }
  
  
  private suspend fun dispatchIntentInternal(intent: I) {
    try {
      onDispatchIntent(intent)
    } catch (e: Throwable) {
      setErrorState(intent, e)
    }
  }
  
  @MainThread
  
  @Throws(ApiException::class)
  abstract suspend fun onDispatchIntent(intent: I)
  
  open fun handleError(throwable: Throwable) {
    throwable.printStackTrace()
  }
  
  fun launchOnIO(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
      block.invoke(this)
    }
  }
  
  fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch(Dispatchers.Main) {
      block.invoke(this)
    }
  }
  
  fun <T : Any> launchRequest(
    block: suspend () -> T,
    success: (T.() -> Unit),
    error: (Throwable.() -> Unit)? = null
  ) {
    launchOnIO {
      try {
        val tt = block()
        withMainContext {
          success.invoke(tt)
        }
      } catch (e: Exception) {
        withMainContext {
          error?.invoke(e) ?: run {
            handleError(e)
          }
        }
      }
    }
  }
  
  open fun onPendingApiException(intent: I?, throwable: Throwable): ApiException {
    return if (throwable is ApiException) {
      throwable
    } else {
      // Errors that are not ApiException are reported with code -1.
      ApiException(-1, throwable.message, throwable)
    }
  }
  
  fun sendIntent(intent: I) {
    viewModelScope.launch {
      try {
        _intent.emit(intent)
      } catch (e: Throwable) {
        setErrorState(intent, e)
      }
    }
  }
  
  suspend fun setErrorState(intent: I?, throwable: Throwable, state: S? = null) {
    val ex = onPendingApiException(intent, throwable)
    _errorState.emit(
      ErrorState(
        intent = intent,
        code = ex.code,
        msg = ex.message ?: "",
        throwable = throwable,
        state = state
      )
    )
  }
  
  suspend fun setState(state: S) {
    // A screen sends its first intents from initView, while its collector subscribes only once the
    // screen is created. A quick query can finish before withContext suspends, and its state then
    // comes here still inside onCreate: it waits for the collector instead of being lost.
    _state.subscriptionCount.first { it > 0 }
    _state.emit(state)
  }
  
  suspend fun <T> withIOContext(block: suspend CoroutineScope.() -> T): T =
    withContext(context = Dispatchers.IO) {
      block()
    }
  
  suspend fun <T> withMainContext(block: suspend CoroutineScope.() -> T): T =
    withContext(context = Dispatchers.Main) {
      block()
    }
}
