package com.zendeza.progress.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Fields are var, so replacing one detaches observers already registered on the old instance.
 */
class AppEventViewModel : ViewModel(){
    var refreshTaskList = MutableLiveData<Boolean>()
    var refreshTaskPosition = MutableLiveData<Int>()
    var chooseCategoryDelete=MutableLiveData<Boolean>()
    var refreshDetail=MutableLiveData<Boolean>()
    var refreshTodoList=MutableLiveData<Boolean>()
    var refreshParentProgress=MutableLiveData<Boolean>()
}
