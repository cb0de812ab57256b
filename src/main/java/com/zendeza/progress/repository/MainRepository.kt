/*
 * Adds no members of its own; it keeps the caller's MutableLiveData<State> and inherits everything
 * else from ApiRepository.
 */
package com.zendeza.progress.repository

import androidx.lifecycle.MutableLiveData
import com.zendeza.progress.base.ApiRepository
import com.zendeza.progress.network.State

class MainRepository(var loadState: MutableLiveData<State>) :
    ApiRepository()
