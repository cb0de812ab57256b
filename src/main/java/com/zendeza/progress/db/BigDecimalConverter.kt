/*
 * Scales whole-number Long values by two decimal places to and from BigDecimal. The server pair
 * and the Room @TypeConverter pair do the same math, so 12345 becomes 123.45 and back.
 */
package com.zendeza.progress.db

import androidx.room.TypeConverter
import java.math.BigDecimal

class BigDecimalConverter {
    /**
     * 从服务器获取的数据转换为实体类BigDecimal
     */
    fun serverValueToBigDecimal(value: Long): BigDecimal {
        return BigDecimal.valueOf(value).movePointLeft(2)
    }

    /**
     * 实体类BigDecimal转为服务器数据
     */
    fun bigDecimalToServerValue(value: BigDecimal): Long {
        // toLong drops any digits past the second decimal place, so 1.239 becomes 123.9 and then
        // 123.
        return value.movePointRight(2).toLong()
    }

    /**
     * 数据库bigint 转 BigDecimal
     */
    @TypeConverter
    fun longToBigDecimal(value: Long): BigDecimal {
        return BigDecimal.valueOf(value).movePointLeft(2)
    }

    /**
     * BigDecimal 转 数据库bigint
     */
    @TypeConverter
    fun bigDecimalToLong(value: BigDecimal): Long {
        return value.movePointRight(2).toLong()
    }
}
