package com.zendeza.progress.ui.todo

import com.zendeza.base.mvi.IUIIntent
import com.zendeza.progress.db.entity.ToDoEntity

/**
 * Being sealed, it lets a `when` over intents be exhaustive, so a new subtype must be handled
 * wherever intents are matched without an else branch.
 */
sealed interface TodoIntent : IUIIntent {
    data class GetSelectDateTodoList(val selectDate: String) : TodoIntent
    data class GetSelectDateRank1Todo(val selectDate: String) : TodoIntent
    data class GetSelectDateRank2Todo(val selectDate: String) : TodoIntent
    data class GetSelectDateRank3Todo(val selectDate: String) : TodoIntent
    data class GetSelectDateRank4Todo(val selectDate: String) : TodoIntent
    data class UpdateTodo(val toDoEntity: ToDoEntity) : TodoIntent
    data class CheckTodo(val toDoEntity: ToDoEntity) : TodoIntent
    data class DeleteTodo(val toDoEntity: ToDoEntity) : TodoIntent
    data class GetAllTodoByMonth(val selectTime: String) : TodoIntent
    data class CheckChildTodo(val toDoEntity: ToDoEntity,val selectTime: String) : TodoIntent
    object GetAllProgressTodo : TodoIntent
    data class GetTodoChild(val parentId: String) : TodoIntent
    object GetRemoteTodo : TodoIntent
    /**
     * The list is kept by reference, so later edits by the sender change this intent and its
     * equals and hashCode.
     */
    data class UpdateTodoList(val list: MutableList<ToDoEntity>) : TodoIntent
    data class InsertTodo(val toDoEntity: ToDoEntity) : TodoIntent
    data class GetTodoDetailById(val todoId: String) : TodoIntent
    data class SetTodoChildExpand(val id: String, val isExpand: Int) : TodoIntent
}
