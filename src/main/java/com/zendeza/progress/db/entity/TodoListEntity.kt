/*
 * Holds two mutable lists of to-do rows together; it is not a Room entity.
 */
package com.zendeza.progress.db.entity

data class TodoListEntity(
    var progressList: MutableList<ToDoEntity>,
    var completeList: MutableList<ToDoEntity>
)
