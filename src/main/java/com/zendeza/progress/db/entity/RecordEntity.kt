/*
 * Maps one progress record of a task to the Room table RECORD. Each row is keyed by a random UUID
 * string and points to its task only through the taskId string; targetType says whether count, the
 * duration fields or neither hold the value.
 */
package com.zendeza.progress.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.util.UUID

/**
 * Every column has a default, so the recordId, clientUpdateTime and createDate values are set
 * whenever an instance is built without them.
 */
@Entity(tableName = "RECORD")
data class RecordEntity(
    @PrimaryKey @ColumnInfo var recordId: String = UUID.randomUUID().toString(),
    @ColumnInfo var taskId: String = "",

    @ColumnInfo
    var count: BigDecimal = BigDecimal(0),//完成数量

    @ColumnInfo var recordDate: Long = 0L,//针对模拟时间
    @ColumnInfo var startTime: Long = 0,
    @ColumnInfo var endTime: Long = 0,
    @ColumnInfo var durationTime: Long = 0,

    @ColumnInfo var targetTime: Long = 0,//手动选择时间

    @ColumnInfo var targetType: Int = 0, //0代表 勾选框记录方式，1代表数量记录方式，2代表时长记录方式

    @ColumnInfo var clientUpdateTime: Long = System.currentTimeMillis(),
    @ColumnInfo var createDate: Long = System.currentTimeMillis(),

    @ColumnInfo var syncStatus: String = "0" // 本地数据库字段 0:未同步1:已同步 2:已删除
)
