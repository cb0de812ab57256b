package com.zendeza.progress.repository

import com.zendeza.progress.base.ApiRepository
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.ToDoEntity

/**
 * insertTodo forwards to the same DataBaseHelper.insertTodo that TaskRepository.insertTodo uses.
 */
class TodoRepository : ApiRepository() {

    //插入待办
    suspend fun insertTodo(toDoEntity: ToDoEntity): Long = DataBaseHelper.insertTodo(toDoEntity)

}
