/*
 * Turns server response value objects (VOs) into database entity objects, one function per entity
 * type. Each function builds a new entity and fills every nullable VO field with a fallback value.
 * It also stamps syncStatus with the current epoch-millisecond time as text. Missing client ids
 * become random UUID strings, timestamps sent as strings are parsed with toLongOrNull, and decimal
 * amounts go through BigDecimalConverter.serverValueToBigDecimal. The functions share no state, so
 * they can be called in any order.
 */
package com.zendeza.progress.utilities

import com.zendeza.progress.db.BigDecimalConverter
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.response.CategoryVO
import com.zendeza.progress.response.ColorVO
import com.zendeza.progress.response.RecordNotesVO
import com.zendeza.progress.response.TaskRecordVO
import com.zendeza.progress.response.TaskVO
import com.zendeza.progress.response.TodoVO
import java.math.BigDecimal
import java.util.UUID

object ConvertVoToEntity {

    fun convertCategoryVOToEntity(categoryVO: CategoryVO): CategoryEntity {
        val categoryEntity = CategoryEntity()
        // A missing clientId gets a fresh random UUID, so converting the same id-less VO twice
        // yields two separate entities with different keys.
        categoryEntity.categoryId = categoryVO.clientId ?: UUID.randomUUID().toString()
        categoryEntity.cover = categoryVO.cover ?: ""
        categoryEntity.title = categoryVO.title ?: ""
        // A null sortIndex falls back to 0.
        categoryEntity.sortIndex = categoryVO.sortIndex?.toInt() ?: 0
        // The time strings are parsed with toLongOrNull, so a null or a non-numeric string such as
        // "abc" falls back to the current clock time instead of throwing.
        categoryEntity.createDate = categoryVO.clientCreateTime?.toLongOrNull() ?: System.currentTimeMillis()
        categoryEntity.clientUpdateTime = categoryVO.clientUpdateTime?.toLongOrNull() ?: System.currentTimeMillis()
        // syncStatus records the moment of conversion as milliseconds rendered as a decimal
        // string, not a status code.
        categoryEntity.syncStatus = System.currentTimeMillis().toString()
        return categoryEntity
    }

    fun convertColorVOToEntity(colorVO: ColorVO): ColorEntity {
        val categoryEntity = ColorEntity()
        categoryEntity.colorId = colorVO.clientId ?: UUID.randomUUID().toString()
        // The same colour fallback is used for the task colorInt field further down.
        categoryEntity.color = colorVO.color ?: "#3D7CF3"
        categoryEntity.createDate = colorVO.clientCreateTime?.toLongOrNull() ?: System.currentTimeMillis()
        categoryEntity.clientUpdateTime = colorVO.clientUpdateTime?.toLongOrNull() ?: System.currentTimeMillis()
        categoryEntity.syncStatus = System.currentTimeMillis().toString()
        return categoryEntity
    }

    fun convertRecordNoteVOToEntity(recordNoteVO: RecordNotesVO): RecordNotesEntity {
        // The arguments are positional, so their order must match RecordNotesEntity's constructor.
        // Here clientUpdateTime is passed before clientCreateTime. The time field is used as
        // given, without string parsing.
        return RecordNotesEntity(
            recordNoteVO.clientId ?: UUID.randomUUID().toString(),
            recordNoteVO.taskId ?: "",
            recordNoteVO.time ?: System.currentTimeMillis(),
            recordNoteVO.content ?: "",
            recordNoteVO.countIndex ?: "",
            recordNoteVO.unit ?: "",
            recordNoteVO.clientUpdateTime?.toLongOrNull() ?: System.currentTimeMillis(),
            recordNoteVO.clientCreateTime?.toLongOrNull() ?: System.currentTimeMillis(),
            System.currentTimeMillis().toString()
        )
    }

    fun convertTaskRecordVOToEntity(taskRecordVO: TaskRecordVO): RecordEntity {
        // A new converter is created for each call, and nothing is cached between conversions.
        val converter = BigDecimalConverter()
        val recordEntity = RecordEntity()
        recordEntity.recordId = taskRecordVO.clientId ?: UUID.randomUUID().toString()
        recordEntity.taskId = taskRecordVO.taskId ?: ""
        recordEntity.count = if (taskRecordVO.count != null) {
            // The !! means that a null result from the converter, for a count that was present,
            // makes the whole conversion throw instead of falling back to zero.
            converter.serverValueToBigDecimal(taskRecordVO.count!!)!!
        } else {
            BigDecimal.ZERO
        }
        // Only recordDate defaults to the current time. The start, end, duration and target fields
        // default to 0.
        recordEntity.recordDate = taskRecordVO.recordDate ?: System.currentTimeMillis()
        recordEntity.startTime = taskRecordVO.startTime ?: 0
        recordEntity.endTime = taskRecordVO.endTime ?: 0
        recordEntity.durationTime = taskRecordVO.durationTime ?: 0
        recordEntity.targetTime = taskRecordVO.targetTime ?: 0
        recordEntity.targetType = taskRecordVO.targetType?.toInt() ?: 0
        recordEntity.createDate = taskRecordVO.clientCreateTime?.toLongOrNull() ?: System.currentTimeMillis()
        recordEntity.clientUpdateTime = taskRecordVO.clientUpdateTime?.toLongOrNull() ?: System.currentTimeMillis()
        recordEntity.syncStatus = System.currentTimeMillis().toString()
        return recordEntity
    }

    fun convertTaskVOToEntity(taskVO: TaskVO): TaskEntity {
        val converter = BigDecimalConverter()
        val task = TaskEntity()
        task.id = taskVO.clientId ?: UUID.randomUUID().toString()
        // itemType falls back to -1, unlike most integer fields here, which fall back to 0.
        task.itemType = taskVO.itemType?.toInt() ?: -1
        task.title = taskVO.title ?: ""
        task.content = taskVO.content ?: ""
        task.iconString = taskVO.iconString ?: ""
        task.colorInt = taskVO.colorInt ?: "#3D7CF3"
        task.createDate = taskVO.clientCreateTime?.toLongOrNull() ?: System.currentTimeMillis()
        // Each decimal field is converted only when present. goalTotal falls back to zero, while
        // dailyGoalTotal and increment fall back to one.
        task.goalTotal = if (taskVO.goalTotal != null) {
            converter.serverValueToBigDecimal(taskVO.goalTotal!!)!!
        } else {
            BigDecimal.ZERO
        }
        task.dailyGoalTotal = if (taskVO.dailyGoalTotal != null) {
            converter.serverValueToBigDecimal(taskVO.dailyGoalTotal!!)!!
        } else {
            BigDecimal.ONE
        }
        task.targetDay = taskVO.targetDay?.toInt() ?: 0
        task.unit = taskVO.unit ?: ""
        task.increment = if (taskVO.increment != null) {
            converter.serverValueToBigDecimal(taskVO.increment!!)!!
        } else {
            BigDecimal.ONE
        }
        task.orderIndex = taskVO.orderIndex?.toInt() ?: 0
        // status, autoArchive and homeShow fall back to 1, unlike the other integer flags, which
        // fall back to 0.
        task.status = taskVO.status?.toInt() ?: 1
        task.frequency = taskVO.frequency ?: "day"
        task.frequencyData = taskVO.frequencyData ?: ""
        // The fallback selects all seven days, written as a comma-separated list.
        task.selectDays = taskVO.selectDays ?: "1,2,3,4,5,6,7"
        // A missing categoryId or parentId becomes the string "-1", not null or empty.
        task.categoryId = taskVO.categoryId ?: "-1"
        task.startDate = taskVO.startDate ?: 0
        task.endDate = taskVO.endDate ?: 0
        task.homeSortIndex = taskVO.homeSortIndex?.toInt() ?: 0
        task.recordNote = taskVO.recordNote?.toInt() ?: 0
        task.autoShowRecordNote = taskVO.autoShowRecordNote?.toInt() ?: 0
        task.autoArchive = taskVO.autoArchive?.toInt() ?: 1
        task.exceeding = taskVO.exceeding?.toInt() ?: 0
        task.dailyGoalTime = taskVO.dailyGoalTime ?: 1500
        task.homeShow = taskVO.homeShow?.toInt() ?: 1
        task.focusSelect = taskVO.focusSelect ?: "0"
        task.parentId = taskVO.parentId ?: "-1"
        task.parentCalculation = taskVO.parentCalculation?.toInt() ?: 0
        task.toppingDateTime = taskVO.toppingDateTime ?: ""
        task.clientUpdateTime = taskVO.clientUpdateTime?.toLongOrNull() ?: System.currentTimeMillis()
        // archiveTime is assigned exactly as received, with no fallback, unlike every other field
        // in this function.
        task.archiveTime = taskVO.archiveTime
        task.syncStatus = System.currentTimeMillis().toString()
        return task
    }

    fun convertTodoVOToEntity(todoVO: TodoVO): ToDoEntity {
        val todo = ToDoEntity()
        todo.todoId = todoVO.clientId ?: UUID.randomUUID().toString()
        todo.title = todoVO.title ?: ""
        // A missing rank falls back to 4.
        todo.rank = todoVO.rank ?: 4
        todo.note = todoVO.note ?: ""
        todo.sortIndex = todoVO.sortIndex?.toInt() ?: 0
        todo.createDate = todoVO.createDate ?: System.currentTimeMillis()
        todo.todoDate = todoVO.todoDate ?: 0
        todo.todoTime = todoVO.todoTime ?: 0
        todo.isChecked = todoVO.isChecked?.toInt() ?: 0
        todo.checkDate = todoVO.checkDate ?: 0
        todo.parentId = todoVO.parentId ?: "-1"
        todo.isNotification = todoVO.isNotification?.toInt() ?: 0
        todo.isExpend = todoVO.isExpend?.toInt() ?: 0
        todo.clientUpdateTime = todoVO.clientUpdateTime?.toLongOrNull() ?: System.currentTimeMillis()
        todo.syncStatus = System.currentTimeMillis().toString()
        return todo
    }
}
