package com.zendeza.progress.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zendeza.progress.base.BaseViewModel
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.repository.TodoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TodoViewModel:BaseViewModel<TodoRepository>() {
    val mTodoInsertResult=MutableLiveData<Long>()
    val mSelectDateTodoResult=MutableLiveData<List<ToDoEntity>>()

    fun insertTodo(toDoEntity: ToDoEntity){
        // viewModelScope cancels this coroutine when the ViewModel is cleared, so a result that
        // arrives after that point is never posted.
        viewModelScope.launch {
            // insert off the main thread, then publish the result on it
            val result = withContext(Dispatchers.IO) {
                mRepository.insertTodo(toDoEntity)
            }
            mTodoInsertResult.value=result
        }
    }
}
