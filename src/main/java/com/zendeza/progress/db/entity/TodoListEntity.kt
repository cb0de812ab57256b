package com.zendeza.progress.db.entity

data class TodoListEntity(
    var progressList: List<ToDoEntity>,
    var completeList: List<ToDoEntity>
)
