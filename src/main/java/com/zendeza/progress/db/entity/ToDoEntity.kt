package com.zendeza.progress.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.UUID

/**
 * Every new instance gets its own random UUID key and construction-time timestamps, while copy()
 * keeps the original values.
 */
@Entity(tableName = "TODO")
data class ToDoEntity(
    @PrimaryKey @ColumnInfo var todoId: String = UUID.randomUUID().toString(),
    //标题
    @ColumnInfo var title: String = "",
    //优先级
    @ColumnInfo var rank: Int = 0,
    //备注
    @ColumnInfo var note: String = "",
    //排序新
    @ColumnInfo var sortIndex: Int = 0,
    //创建时间
    @ColumnInfo var createDate: Long = System.currentTimeMillis(),
    //待办日期
    @ColumnInfo var todoDate: Long = 0L,
    //待办时间
    @ColumnInfo var todoTime: Long = 0L,
    //是否完成：0、未完成，1、已完成
    @ColumnInfo var isChecked: Int = 0,
    //完成日期
    @ColumnInfo var checkDate: Long = 0L,
    //父级id
    @ColumnInfo var parentId: String = "-1",
    //是否设置提醒：0、不提醒，1、提醒
    @ColumnInfo var isNotification: Int = 0,
    //是否展开创建子待办任务框
    @ColumnInfo var isExpend: Int = 0,
    //同步相关
    @ColumnInfo var clientUpdateTime: Long = System.currentTimeMillis(),
    @ColumnInfo var syncStatus: String = "0"
) : Serializable {
    //子完成项总数
    @Ignore
    var childComplete: Int = 0

    /**
     * Like childComplete, this is not stored by Room. It sits outside the constructor, so equals,
     * hashCode and copy() ignore it, and a copy starts with an empty list.
     */
    @Ignore
    var childList: MutableList<ToDoEntity> = arrayListOf()
}
