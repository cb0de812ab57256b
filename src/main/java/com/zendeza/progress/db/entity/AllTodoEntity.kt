/*
 * Pairs a date string with the list of to-do entries belonging to it.
 */
package com.zendeza.progress.db.entity

data class AllTodoEntity(var date: String, var list: List<ToDoEntity>)
