/*
 * Asks the repository for update information and exposes the returned UpdateBean through
 * checkUpdateData for observers.
 */
package com.zendeza.progress.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zendeza.progress.base.BaseViewModel
import com.zendeza.progress.bean.UpdateBean
import com.zendeza.progress.network.initiateRequest
import com.zendeza.progress.repository.AboutRepository

class AboutViewModel : BaseViewModel<AboutRepository>() {
    val checkUpdateData = MutableLiveData<UpdateBean>()

     fun checkUpdate(){
        // The block is passed with the inherited loadState, and checkUpdateData changes only if
        // mRepository.checkUpdate() returns without throwing.
        initiateRequest(block = {
            checkUpdateData.value= mRepository.checkUpdate()
        }, loadState = loadState)
    }

}
