package com.zendeza.progress.db.repository

import kotlinx.coroutines.sync.Mutex

/**
 * 同步锁管理
 *
 * 分别为每类资源维护独立的 Mutex，避免不同类型的资源互相阻塞：
 * - 任务数据独立锁
 * - 记录数据独立锁
 * - 记录笔记数据独立锁
 * - 分类数据独立锁
 * - 颜色数据独立锁
 * - 待办数据独立锁
 */
object SyncLocks {
    /**
     * Each resource type has its own lock, so different types never block one another.
     */
    val task = Mutex()
    val record = Mutex()
    val recordNote = Mutex()
    val category = Mutex()
    val color = Mutex()
    val todo = Mutex()
}
