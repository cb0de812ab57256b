package com.zendeza.progress.utilities

import com.zendeza.progress.db.BigDecimalConverter
import com.zendeza.progress.db.entity.AnnouncementEntity
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.ToDoEntity
import java.math.BigDecimal
import java.util.UUID

fun mapToCategoryEntity(map: Map<String, Any?>): CategoryEntity{
    // Without a clientId every call mints a new random UUID, so converting the same map twice
    // gives two different ids. toString on a numeric id yields Double text, e.g. 5.0 becomes
    // "5.0".
    val clientId: String = map["clientId"]?.toString() ?: UUID.randomUUID().toString()
    val cover: String = map["cover"]?.toString() ?: ""
    val title: String = map["title"]?.toString() ?: ""
    // Only a Double passes this cast, which is the number type JSON parsers commonly put into a
    // Map<String, Any>. An Int or Long value falls back to 0. toInt truncates toward zero, so 3.9
    // gives 3.
    val sortIndex: Int = (map["sortIndex"] as? Double)?.toInt() ?: 0
    // Any Number is accepted here, and a Double timestamp loses its fraction. The update and
    // create defaults each read the clock separately, so they can differ by a millisecond.
    val clientUpdateTime: Long = (map["clientUpdateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()
    val clientCreateTime: Long = (map["clientCreateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()
    // The sync state is never taken from the map, so every converted entity starts as
    // INSERT_NO_SYNC whatever the server sent.
    val isSync: String = INSERT_NO_SYNC

    return CategoryEntity(clientId, cover, title, sortIndex, clientUpdateTime, clientCreateTime, isSync)
}

/**
 * This follows the same fallback rules as mapToCategoryEntity, but the constructor takes the
 * create time second and the update time fourth.
 */
fun mapToColorEntity(map: Map<String, Any?>): ColorEntity{
    val clientId: String = map["clientId"]?.toString() ?: UUID.randomUUID().toString()
    val clientCreateTime: Long = (map["clientCreateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()
    val color: String = map["color"]?.toString() ?: ""
    val clientUpdateTime: Long = (map["clientUpdateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()
    val isSync: String = INSERT_NO_SYNC

    return ColorEntity(clientId, clientCreateTime, color, clientUpdateTime, isSync)
}

/**
 * Every field falls back to a default when it is absent or of an unexpected type, so a partial or
 * empty map still yields an entity. Int fields accept only Double values and truncate them, and
 * Long fields accept any Number. The three BigDecimal fields share one converter and read as zero
 * on any parse failure. isLunar must be a real Boolean, so 1 or "true" gives false.
 */
fun mapToTaskEntity(map: Map<String, Any?>): TaskEntity {
    // 初始化 Converter 以使用自定义解析逻辑
    val converter = BigDecimalConverter()

    // 1. UUID String (String -> String)
    val clientId: String = map["clientId"]?.toString() ?: UUID.randomUUID().toString()

    // 2. itemType: Int (接收 Double -> Int)
    val itemType: Int = (map["itemType"] as? Double)?.toInt() ?: -1

    // 3. title: String (String -> String)
    val title: String = map["title"]?.toString() ?: ""

    // 4. content: String (String -> String)
    val content: String = map["content"]?.toString() ?: ""

    // 5. iconString: String (String -> String)
    val iconString: String = map["iconString"]?.toString() ?: ""

    // 6. colorInt: String (String -> String, 用于存储十六进制字符串)
    val colorInt: String = map["colorInt"]?.toString() ?: "#3D7CF3"

    // 7. clientCreateTime: Long (Long/Number -> Long, 用于总创建时间)
    val clientCreateTime: Long = (map["clientCreateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()

    // 8. goalTotal: BigDecimal
    val goalTotal: BigDecimal = parseServerBigDecimal(map["goalTotal"], converter)

    // 9. dailyGoalTotal: BigDecimal
    val dailyGoalTotal: BigDecimal = parseServerBigDecimal(map["dailyGoalTotal"], converter)

    // 10. targetDay: Int (接收 Double -> Int)
    val targetDay: Int = (map["targetDay"] as? Double)?.toInt() ?: 0

    // 11. unit: String
    val unit: String = map["unit"]?.toString() ?: ""

    // 12. increment: BigDecimal
    val increment: BigDecimal = parseServerBigDecimal(map["increment"], converter)

    // 13. orderIndex: Int (接收 Double -> Int)
    val orderIndex: Int = (map["orderIndex"] as? Double)?.toInt() ?: 0

    // 14. status: Int (接收 Double -> Int)
    val status: Int = (map["status"] as? Double)?.toInt() ?: 1

    // 15. frequency: String
    val frequency: String = map["frequency"]?.toString() ?: "day"

    // 16. frequencyData: String
    val frequencyData: String = map["frequencyData"]?.toString() ?: ""

    // 17. selectDays: String
    val selectDays: String = map["selectDays"]?.toString() ?: "1,2,3,4,5,6,7"

    // 18. categoryId: String (String -> String)
    val categoryId: String = map["categoryId"]?.toString() ?: "-1"

    // 19. startDate: Long (接收 Number/Long -> Long)
    val startDate: Long = (map["startDate"] as? Number)?.toLong() ?: 0L

    // 20. endDate: Long (接收 Number/Long -> Long)
    val endDate: Long = (map["endDate"] as? Number)?.toLong() ?: 0L

    // 21. homeSortIndex: Int (接收 Double -> Int)
    val homeSortIndex: Int = (map["homeSortIndex"] as? Double)?.toInt() ?: 0

    // 22. recordNote: Int (接收 Double -> Int)
    val recordNote: Int = (map["recordNote"] as? Double)?.toInt() ?: 0

    // 23. autoShowRecordNote: Int (接收 Double -> Int)
    val autoShowRecordNote: Int = (map["autoShowRecordNote"] as? Double)?.toInt() ?: 0

    // 24. autoArchive: Int (接收 Double -> Int)
    val autoArchive: Int = (map["autoArchive"] as? Double)?.toInt() ?: 1 // 默认自动归档

    // 25. exceeding: Int (接收 Double -> Int)
    val exceeding: Int = (map["exceeding"] as? Double)?.toInt() ?: 0

    // 26. dailyGoalTime: Long (接收 Number/Long -> Long)
    val dailyGoalTime: Long = (map["dailyGoalTime"] as? Number)?.toLong() ?: 1500L

    // 27. homeShow: Int (接收 Double -> Int)
    val homeShow: Int = (map["homeShow"] as? Double)?.toInt() ?: 1 // 默认首页展示

    // 28. focusSelect: String
    val focusSelect: String = map["focusSelect"]?.toString() ?: "0"

    // 29. parentId: String (String -> String)
    val parentId: String = map["parentId"]?.toString() ?: "-1"

    // 30. parentCalculation: Int (接收 Double -> Int)
    val parentCalculation: Int = (map["parentCalculation"] as? Double)?.toInt() ?: 0

    // 31. toppingDateTime: String
    val toppingDateTime: String = map["toppingDateTime"]?.toString() ?: ""

    // 32. clientUpdateTime: Long (Long/Number -> Long)
    val clientUpdateTime: Long = (map["clientUpdateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()

    // 33. isSync: String (本地专用，默认为 INSERT_NO_SYNC)
    val isSync: String = INSERT_NO_SYNC

    // 34. archiveTime: Long (Number -> Long)
    val archiveTime: Long = (map["archiveTime"] as? Number)?.toLong() ?: 0

    // 35. isLunar: Boolean (Boolean -> Boolean)
    val isLunar: Boolean = (map["isLunar"] as? Boolean) ?: false



    // Named arguments keep each value bound to its field even if TaskEntity reorders its
    // constructor parameters.
    return TaskEntity(
        id = clientId,
        itemType = itemType,
        title = title,
        content = content,
        iconString = iconString,
        colorInt = colorInt,
        createDate = clientCreateTime,
        goalTotal = goalTotal,
        dailyGoalTotal = dailyGoalTotal,
        targetDay = targetDay,
        unit = unit,
        increment = increment,
        orderIndex = orderIndex,
        status = status,
        frequency = frequency,
        frequencyData = frequencyData,
        selectDays = selectDays,
        categoryId = categoryId,
        startDate = startDate,
        endDate = endDate,
        homeSortIndex = homeSortIndex,
        recordNote = recordNote,
        autoShowRecordNote = autoShowRecordNote,
        autoArchive = autoArchive,
        exceeding = exceeding,
        dailyGoalTime = dailyGoalTime,
        homeShow = homeShow,
        focusSelect = focusSelect,
        parentId = parentId,
        parentCalculation = parentCalculation,
        toppingDateTime = toppingDateTime,
        clientUpdateTime = clientUpdateTime,
        syncStatus = isSync,
        archiveTime = archiveTime,
        isLunar = isLunar
    )
}

/**
 * count is the only BigDecimal field and passes through parseServerBigDecimal, so a fractional
 * value is truncated to a Long first and an unparsable one becomes zero. All times default to 0L
 * except the client update and create times, which default to now.
 */
fun mapToRecordEntity(map: Map<String, Any?>): RecordEntity {
    val converter = BigDecimalConverter()

    // 1. UUID String (String -> String)
    val clientId: String = map["clientId"]?.toString() ?: UUID.randomUUID().toString()

    // 2. taskId: String (String -> String, 用于关联任务)
    val taskId: String = map["taskId"]?.toString() ?: ""

    // 3. count: BigDecimal (接收服务器数值 -> BigDecimal)
    val count: BigDecimal = parseServerBigDecimal(map["count"], converter)

    // 4. recordDate: Long (Number -> Long)
    val recordDate: Long = (map["recordDate"] as? Number)?.toLong() ?: 0L

    // 5. startTime: Long (Number -> Long)
    val startTime: Long = (map["startTime"] as? Number)?.toLong() ?: 0L

    // 6. endTime: Long (Number -> Long)
    val endTime: Long = (map["endTime"] as? Number)?.toLong() ?: 0L

    // 7. durationTime: Long (接收 Number/Long -> Long)
    val durationTime: Long = (map["durationTime"] as? Number)?.toLong() ?: 0L

    // 8. targetTime: Long (Number -> Long)
    val targetTime: Long = (map["targetTime"] as? Number)?.toLong() ?: 0L

    // 9. targetType: Int (接收 Double -> Int)
    val targetType: Int = (map["targetType"] as? Double)?.toInt() ?: 0

    // 10. client_update_time: Long (毫秒时间戳 -> Long)
    val clientUpdateTime: Long = (map["clientUpdateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()

    // 11. client_create_time: Long (毫秒时间戳 -> Long)
    val clientCreateTime: Long = (map["clientCreateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()

    // 12. isSync: String (本地专用，默认为 INSERT_NO_SYNC)
    val isSync: String = INSERT_NO_SYNC


    return RecordEntity(
        recordId = clientId,
        taskId = taskId,
        count = count,
        recordDate = recordDate,
        startTime = startTime,
        endTime = endTime,
        durationTime = durationTime,
        targetTime = targetTime,
        targetType = targetType,
        clientUpdateTime = clientUpdateTime,
        createDate = clientCreateTime,
        syncStatus = isSync
    )
}


/**
 * This mapper has no UUID fallback: a missing id becomes 0 and a missing announcementId becomes an
 * empty string. Unlike the other mappers it sets no sync state.
 */
fun mapToAnnouncementEntity(map: Map<String, Any?>): AnnouncementEntity {

    // 1. id: Int (接收 Double -> Int)
    val id: Int = (map["id"] as? Double)?.toInt() ?: 0

    // 2. announcementId: String (String -> String)
    val announcementId: String = map["announcementId"]?.toString() ?: ""

    // 3. title: String (String -> String)
    val title: String = map["title"]?.toString() ?: ""

    // 4. subTitle: String (String -> String)
    val subTitle: String = map["subTitle"]?.toString() ?: ""

    // 5. content: String (String -> String)
    val content: String = map["content"]?.toString() ?: ""

    // 6. type: String (String -> String)
    val type: String = map["type"]?.toString() ?: ""

    // 7. createTime: String (String -> String)
    val createTime: String = map["createTime"]?.toString() ?: ""

    // 8. isRead: Int (接收 Double -> Int)
    val isRead: Int = (map["isRead"] as? Double)?.toInt() ?: 0


    return AnnouncementEntity(
        id = id,
        announcementId = announcementId,
        title = title,
        subTitle = subTitle,
        content = content,
        type = type,
        createTime = createTime,
        isRead = isRead
    )
}

/**
 * countIndex is kept as text, so a numeric value arrives in Double form such as "2.0". time
 * defaults to 0L rather than to now.
 */
fun mapToRecordNoteEntity(map: Map<String, Any?>): RecordNotesEntity {

    // 1. UUID String (String -> String)
    val clientId: String = map["clientId"]?.toString() ?: UUID.randomUUID().toString()

    // 2. taskId: String (String -> String)
    val taskId: String = map["taskId"]?.toString() ?: ""

    // 3. time: Long (接收 Number -> Long)
    val time: Long = (map["time"] as? Number)?.toLong() ?: 0L

    // 4. content: String (String -> String)
    val content: String = map["content"]?.toString() ?: ""

    // 5. countIndex: String (String -> String)
    val countIndex: String = map["countIndex"]?.toString() ?: ""

    // 6. unit: String
    val unit: String = map["unit"]?.toString() ?: ""

    // 7. client_update_time: Long (毫秒时间戳 -> Long)
    val clientUpdateTime: Long = (map["clientUpdateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()

    // 8. client_create_time: Long (毫秒时间戳 -> Long)
    val clientCreateTime: Long = (map["clientCreateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()

    // 9. isSync: String (本地专用，默认为 INSERT_NO_SYNC)
    val isSync: String = INSERT_NO_SYNC


    return RecordNotesEntity(
        noteId = clientId,
        taskId = taskId,
        time = time,
        content = content,
        countIndex = countIndex,
        unit = unit,
        clientUpdateTime = clientUpdateTime,
        createDate = clientCreateTime,
        syncStatus = isSync
    )
}

fun mapToTodoEntity(map: Map<String, Any?>): ToDoEntity {

    // 1. UUID String (String -> String)
    val clientId: String = map["clientId"]?.toString() ?: UUID.randomUUID().toString()

    // 2. title: String (String -> String)
    val title: String = map["title"]?.toString() ?: ""

    // 3. rank: Int (接收 Double -> Int)
    val rank: Int = (map["rank"] as? Double)?.toInt() ?: 0

    // 4. note: String
    val note: String = map["note"]?.toString() ?: ""

    // 5. sortIndex: Int (接收 Double -> Int)
    val sortIndex: Int = (map["sortIndex"] as? Double)?.toInt() ?: 0

    // 6. createDate: Long (Long/Number -> Long)
    val createDate: Long = (map["createDate"] as? Number)?.toLong() ?: System.currentTimeMillis()

    // 7. todoDate: Long (Long/Number -> Long)
    val todoDate: Long = (map["todoDate"] as? Number)?.toLong() ?: 0L

    // 8. todoTime: Long (Long/Number -> Long)
    val todoTime: Long = (map["todoTime"] as? Number)?.toLong() ?: 0L

    // 9. isChecked: Int (接收 Double -> Int)
    val isChecked: Int = (map["isChecked"] as? Double)?.toInt() ?: 0

    // 10. checkDate: Long (Long/Number -> Long)
    val checkDate: Long = (map["checkDate"] as? Number)?.toLong() ?: 0L

    // 11. parentId: String (String -> String)
    val parentId: String = map["parentId"]?.toString() ?: "-1"

    // 12. isNotification: Int (接收 Double -> Int)
    val isNotification: Int = (map["isNotification"] as? Double)?.toInt() ?: 0

    // 13. isExpend: Int (接收 Double -> Int)
    val isExpend: Int = (map["isExpend"] as? Double)?.toInt() ?: 0

    // 14. client_update_time: Long (毫秒时间戳 -> Long)
    val clientUpdateTime: Long = (map["clientUpdateTime"] as? Number)?.toLong() ?: System.currentTimeMillis()

    // 15. isSync: String (本地专用，默认为 INSERT_NO_SYNC)
    val isSync: String = INSERT_NO_SYNC


    return ToDoEntity(
        todoId = clientId,
        title = title,
        rank = rank,
        note = note,
        sortIndex = sortIndex,
        createDate = createDate,
        todoDate = todoDate,
        todoTime = todoTime,
        isChecked = isChecked,
        checkDate = checkDate,
        parentId = parentId,
        isNotification = isNotification,
        isExpend = isExpend,
        clientUpdateTime = clientUpdateTime,
        syncStatus = isSync
    )
}

/**
 * 辅助函数：将 JSON Map 中的数字 (Double/String) 解析为 BigDecimal。
 */
private fun parseBigDecimal(value: Any?): BigDecimal {
    // Going through toString keeps the short decimal form, so 0.1 becomes exactly 0.1 rather than
    // the long binary expansion that new BigDecimal(0.1) gives. Unlike parseServerBigDecimal,
    // fractions survive. An unparsable string gives zero.
    return when (value) {
        is Number -> BigDecimal(value.toString()) // 兼容 Double, Int
        is String -> try { BigDecimal(value) } catch (e: Exception) { BigDecimal.ZERO }
        else -> BigDecimal.ZERO
    }
}

/**
 * 辅助函数：将服务器返回的 Long 值通过 converter 解析为 BigDecimal，任何解析失败都返回 0。
 */
private fun parseServerBigDecimal(value: Any?, converter: BigDecimalConverter): BigDecimal {
    // Null, or any type other than Number or String, gives zero.
    return try {
        when (value) {
            // 直接从 Number 或其他可转为 Long 的类型中获取值
            is Number -> {
                // Number.toLong drops any fraction before the converter sees it, so 12.7 becomes
                // 12 and -0.5 becomes 0.
                val longValue = value.toLong()
                converter.serverValueToBigDecimal(longValue)
            }
            // 如果是字符串，先解析为 Long 再转换
            is String -> {
                // String.toLong accepts only whole numbers: "12" gives 12, while "12.5", "" or
                // "1e3" throw and end as zero in the catch below.
                val longValue = value.toLong()
                converter.serverValueToBigDecimal(longValue)
            }
            else -> BigDecimal.ZERO
        }
    } catch (e: Exception) {
        // Any failure, including one thrown by the converter, yields zero instead of propagating,
        // so a malformed amount reads the same as a missing one.
        BigDecimal.ZERO
    }
}
