package com.zendeza.progress.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @description: 公告
 */
@Entity(tableName = "ANNOUNCEMENT")
data class AnnouncementEntity (
    @PrimaryKey(true)
    @ColumnInfo
    var id: Int = 0,

    @ColumnInfo
    var announcementId: String="",

    @ColumnInfo
    var title:String="",

    @ColumnInfo
    var subTitle:String="",

    @ColumnInfo
    var content:String,

    @ColumnInfo
    var type:String="",

    @ColumnInfo
    var createTime:String="",

    @ColumnInfo
    var isRead:Int=0
        )
