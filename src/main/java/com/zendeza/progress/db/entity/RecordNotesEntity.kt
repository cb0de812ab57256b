/*
 * Maps a note on a task to the Room table RECORD_NOTE, keyed by a random UUID string, with
 * syncStatus codes the same as in records.
 */
package com.zendeza.progress.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * time is the only column without a default, so every instance must be given one.
 */
@Entity(tableName = "RECORD_NOTE")
data class RecordNotesEntity(
    @PrimaryKey @ColumnInfo var noteId: String = UUID.randomUUID().toString(),
    @ColumnInfo var taskId: String = "",

    @ColumnInfo var time: Long,
    @ColumnInfo var content: String = "",
    @ColumnInfo var countIndex: String = "",
    @ColumnInfo var unit: String = "",
    @ColumnInfo var clientUpdateTime: Long = System.currentTimeMillis(),
    @ColumnInfo var createDate: Long = System.currentTimeMillis(),

    @ColumnInfo var syncStatus: String = "0" // 本地数据库字段 0:未同步1:已同步 2:已删除

)
