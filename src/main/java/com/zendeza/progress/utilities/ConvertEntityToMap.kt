package com.zendeza.progress.utilities

import com.zendeza.progress.db.BigDecimalConverter
import com.zendeza.progress.db.entity.AnnouncementEntity
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.ToDoEntity

/*
 * Entities as the server and the backup files hold them: the keys that the mapTo*Entity functions
 * read back, amounts as the server's whole hundredths (BigDecimalConverter).
 */

private val converter = BigDecimalConverter()

/**
 * categoryId becomes clientId and createDate becomes clientCreateTime; the other keys match the
 * field names.
 */
fun convertCategoriesToMap(category: CategoryEntity): Map<String, Any?> = mapOf(
    "clientId" to category.categoryId,
    "cover" to category.cover,
    "title" to category.title,
    "sortIndex" to category.sortIndex,
    "clientUpdateTime" to category.clientUpdateTime,
    "clientCreateTime" to category.createDate
)

/**
 * colorId is sent as clientId; color is the stored colour value.
 */
fun convertColorToMap(color: ColorEntity): Map<String, Any?> = mapOf(
    "clientId" to color.colorId,
    "clientCreateTime" to color.createDate,
    "color" to color.color,
    "clientUpdateTime" to color.clientUpdateTime
)

/**
 * Only goalTotal, dailyGoalTotal and increment are converted. Every other field, including
 * frequencyData, selectDays and the date fields, passes unchanged under its own field name, except
 * id→clientId and createDate→clientCreateTime.
 */
fun convertTaskToMap(task: TaskEntity): Map<String, Any?> = mapOf(
    "clientId" to task.id,
    "itemType" to task.itemType,
    "title" to task.title,
    "content" to task.content,
    "iconString" to task.iconString,
    "colorInt" to task.colorInt,
    "clientCreateTime" to task.createDate,
    "goalTotal" to converter.bigDecimalToServerValue(task.goalTotal),
    "dailyGoalTotal" to converter.bigDecimalToServerValue(task.dailyGoalTotal),
    "targetDay" to task.targetDay,
    "unit" to task.unit,
    "increment" to converter.bigDecimalToServerValue(task.increment),
    "orderIndex" to task.orderIndex,
    "status" to task.status,
    "frequency" to task.frequency,
    "frequencyData" to task.frequencyData,
    "selectDays" to task.selectDays,
    "categoryId" to task.categoryId,
    "startDate" to task.startDate,
    "endDate" to task.endDate,
    "homeSortIndex" to task.homeSortIndex,
    "recordNote" to task.recordNote,
    "autoShowRecordNote" to task.autoShowRecordNote,
    "autoArchive" to task.autoArchive,
    "exceeding" to task.exceeding,
    "dailyGoalTime" to task.dailyGoalTime,
    "homeShow" to task.homeShow,
    "focusSelect" to task.focusSelect,
    "parentId" to task.parentId,
    "parentCalculation" to task.parentCalculation,
    "toppingDateTime" to task.toppingDateTime,
    "clientUpdateTime" to task.clientUpdateTime,
    "archiveTime" to task.archiveTime,
    "isLunar" to task.isLunar
)

/**
 * count is the only converted amount; startTime, endTime and durationTime pass unchanged.
 */
fun convertRecordToMap(record: RecordEntity): Map<String, Any?> = mapOf(
    "clientId" to record.recordId,
    "taskId" to record.taskId,
    "count" to converter.bigDecimalToServerValue(record.count),
    "recordDate" to record.recordDate,
    "startTime" to record.startTime,
    "endTime" to record.endTime,
    "durationTime" to record.durationTime,
    "targetTime" to record.targetTime,
    "targetType" to record.targetType,
    "clientUpdateTime" to record.clientUpdateTime,
    "clientCreateTime" to record.createDate
)

/**
 * noteId is sent as clientId; notes carry no amounts, so nothing goes through the converter.
 */
fun convertRecordNoteToMap(note: RecordNotesEntity): Map<String, Any?> = mapOf(
    "clientId" to note.noteId,
    "taskId" to note.taskId,
    "time" to note.time,
    "content" to note.content,
    "countIndex" to note.countIndex,
    "unit" to note.unit,
    "clientUpdateTime" to note.clientUpdateTime,
    "clientCreateTime" to note.createDate
)

fun convertTodoToMap(todo: ToDoEntity): Map<String, Any?> = mapOf(
    "clientId" to todo.todoId,
    "title" to todo.title,
    "rank" to todo.rank,
    "note" to todo.note,
    "sortIndex" to todo.sortIndex,
    "createDate" to todo.createDate,
    "todoDate" to todo.todoDate,
    "todoTime" to todo.todoTime,
    "isChecked" to todo.isChecked,
    "checkDate" to todo.checkDate,
    "parentId" to todo.parentId,
    "isNotification" to todo.isNotification,
    "isExpend" to todo.isExpend,
    "clientUpdateTime" to todo.clientUpdateTime
)

/**
 * Keeps the local id under "id" next to announcementId, and has no clientUpdateTime key, unlike
 * the other maps.
 */
fun convertAnnouncementToMap(announcement: AnnouncementEntity): Map<String, Any?> = mapOf(
    "id" to announcement.id,
    "announcementId" to announcement.announcementId,
    "title" to announcement.title,
    "subTitle" to announcement.subTitle,
    "content" to announcement.content,
    "type" to announcement.type,
    "createTime" to announcement.createTime,
    "isRead" to announcement.isRead
)
