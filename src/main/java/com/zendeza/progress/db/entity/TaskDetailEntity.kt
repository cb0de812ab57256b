/*
 * Pairs one task with a list of records, without a Room @Entity annotation.
 */
package com.zendeza.progress.db.entity

data class TaskDetailEntity (
    var TaskEntity: TaskEntity,
    var recordList: List<RecordEntity>
)
