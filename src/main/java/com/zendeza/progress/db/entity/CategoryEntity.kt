/*
 * Maps one row of the Room table CATEGORY. Because it is Serializable, a whole instance can be
 * passed through Java serialization.
 */
package com.zendeza.progress.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.UUID

@Entity(tableName = "CATEGORY")
data class CategoryEntity(
        @PrimaryKey
        @ColumnInfo
        var categoryId: String = UUID.randomUUID().toString(),
        @ColumnInfo
        var cover: String = "",
        @ColumnInfo
        var title: String = "",
        @ColumnInfo
        var sortIndex: Int = 0,
        @ColumnInfo
        var clientUpdateTime: Long = System.currentTimeMillis(),
        @ColumnInfo
        var createDate: Long = System.currentTimeMillis(),
        @ColumnInfo
        var syncStatus: String = "0",
        @Ignore
        var countNum: Int = 0
) : Serializable
