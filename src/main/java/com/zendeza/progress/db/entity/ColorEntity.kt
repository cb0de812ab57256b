/*
 * Maps one row of the Room table COLOR. Each row is keyed by a random UUID string unless the
 * caller supplies one.
 */
package com.zendeza.progress.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The two timestamps read the clock separately, so they may differ by a millisecond.
 */
@Entity(tableName = "COLOR")
data class ColorEntity(
        @PrimaryKey
        @ColumnInfo
        var colorId: String = UUID.randomUUID().toString(),
        @ColumnInfo
        var createDate: Long = System.currentTimeMillis(),
        @ColumnInfo
        var color: String = "",
        @ColumnInfo
        var clientUpdateTime: Long = System.currentTimeMillis(),
        @ColumnInfo
        var syncStatus: String = "0"
)
