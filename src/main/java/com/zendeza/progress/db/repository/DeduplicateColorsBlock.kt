package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.progress.base.App
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.COLOR_STRING
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * 颜色去重：确保同一颜色值（hex）仅保留一条记录。
 * 清理重复颜色行，并在后台删除云端对应条目。
 *
 * @return 删除的重复条数
 */
internal suspend fun deduplicateColorsBlock(): Int {
    // The lock spans the read and all deletes, so other holders of SyncLocks.color cannot change
    // colors between grouping and deleting.
    SyncLocks.color.withLock {
        val allColors = DataRepository.taskDao.getColors()
        // 按 hex（大写）分组，找出重复组
        val byHex = allColors.groupBy { it.color.uppercase(Locale.getDefault()) }
        var deletedCount = 0
        // Default color IDs are the index strings of COLOR_STRING; three entries give
        // {"0","1","2"}.
        val defaultIds = (COLOR_STRING.indices).map { it.toString() }.toSet()
        byHex.forEach { (_, list) ->
            if (list.size <= 1) return@forEach
            // 保留策略：优先保留 colorId 为默认色下标的记录；否则保留创建时间最早的
            val keep = list.find { it.colorId in defaultIds }
                ?: list.minByOrNull { it.createDate }
                ?: list.minByOrNull { it.colorId }
                ?: list.first()
            val toRemove = list.filter { it.colorId != keep.colorId }
            LogUtils.d("[Dedup] 颜色 hex=${list.first().color}，size=${list.size}，保留 colorId=${keep.colorId}（默认ID=${keep.colorId in defaultIds}）")
            toRemove.forEach { duplicate ->
                DataRepository.taskDao.deleteColor(duplicate.colorId)
                // The cloud delete runs later and is not awaited; local rows are already gone
                // whatever it returns.
                DataRepository.repositoryScope.launch {
                    try {
                        if (App.isLogin() && DataRepository.hasVipPermission() && !UserSp.instance.syncPaused) {
                            apiService.deleteColor(mapOf("clientId" to duplicate.colorId))
                        }
                    } catch (e: Exception) {
                        LogUtils.e("颜色去重删除云端失败 ${duplicate.colorId}: ${e.message}")
                    }
                }
                // Counts local deletions only, regardless of the cloud outcome.
                deletedCount++
            }
        }
        if (deletedCount > 0) {
            LogUtils.d("[Dedup] 颜色去重完成：删除 $deletedCount 条重复颜色")
        }
        return deletedCount
    }
}
