/*
 * Owns a loadState LiveData and builds its repository by reflection, through a constructor that
 * takes a MutableLiveData, passing in loadState.
 */
package com.zendeza.progress.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zendeza.progress.network.State
import com.zendeza.progress.utilities.getClass

abstract class BaseViewModel<T : BaseRepository> : ViewModel() {
    val loadState by lazy { MutableLiveData<State>() }

    val mRepository: T by lazy {
        getClass<T>(this).getDeclaredConstructor(MutableLiveData::class.java).newInstance(loadState)
    }

    override fun onCleared() {
        super.onCleared()
        // Reading the lazy mRepository here creates it if it was never used.
        mRepository.unSubscribe()
    }
}
