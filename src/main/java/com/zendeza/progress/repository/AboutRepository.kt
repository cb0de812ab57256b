/*
 * Fetches update details through the apiService inherited from ApiRepository and returns the data
 * field of the response; loadState is only stored.
 */
package com.zendeza.progress.repository

import androidx.lifecycle.MutableLiveData
import com.zendeza.progress.base.ApiRepository
import com.zendeza.progress.bean.UpdateBean
import com.zendeza.progress.network.State

class AboutRepository(var loadState: MutableLiveData<State>) : ApiRepository() {
    suspend fun checkUpdate(): UpdateBean {
        return apiService.checkUpdate().data
    }
}
