/*
 * Debounces batch uploads per entity type. Each schedule call launches a coroutine that, under a
 * mutex, cancels the pending job for that type and stores a new one. The new job waits 500 ms and
 * then runs the matching DataRepository batch, so bursts of calls run one batch and each type
 * debounces on its own.
 */
package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 同步引擎 — 统一管理流式批量上报的防抖调度
 *
 * 设计目标：
 * 1. 避免每次本地修改都立即触发上报（用户可能连续操作）
 * 2. 同一实体类型的上报请求会被合并，只保留最后一次的执行
 * 3. 不同实体类型之间独立防抖，互不干扰
 *
 * 使用方式：
 * - 只需调用 SyncEngine.schedule(EntityType.TASK) 即可
 */
object SyncEngine {

    enum class EntityType {
        TASK,
        RECORD,
        RECORD_NOTE,
        CATEGORY,
        COLOR,
        TODO
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 每个实体类型独立维护最新的待执行 Job
    private val pendingJobs = mutableMapOf<EntityType, Job>()
    /**
     * Guards pendingJobs, a plain map touched from IO threads, both when a job is replaced and in
     * each job's finally block.
     */
    private val pendingMutex = Mutex()

    private const val DEBOUNCE_MILLIS = 500L

    /**
     * 调度指定类型的流式上报
     * 如果 500ms 内多次调用，只会触发最后一次
     */
    fun schedule(type: EntityType) {
        // withLock suspends, so the lock is taken inside a coroutine and schedule returns without
        // blocking its caller.
        scope.launch {
            pendingMutex.withLock {
                pendingJobs[type]?.cancel()
                pendingJobs[type] = scope.launch {
                    try {
                        delay(DEBOUNCE_MILLIS)
                        // Example: calls at 0 ms and 300 ms cancel the first delay, so one batch
                        // runs at about 800 ms.
                        runBatch(type)
                    } catch (e: CancellationException) {
                        // 被新的调度取消，正常情况
                    } catch (e: Exception) {
                        LogUtils.e("SyncEngine 调度 $type 失败: ${e.message}")
                    } finally {
                        pendingMutex.withLock {
                            // The entry is dropped only when the stored job is not active, so a
                            // newer job stored by a later call stays.
                            if (pendingJobs[type]?.isActive != true) {
                                pendingJobs.remove(type)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each enum constant needs its own branch here, because the when is exhaustive.
     */
    private suspend fun runBatch(type: EntityType) {
        when (type) {
            EntityType.TASK -> DataRepository.batchTaskList()
            EntityType.RECORD -> DataRepository.batchTaskRecordList()
            EntityType.RECORD_NOTE -> DataRepository.batchRecordNotesList()
            EntityType.CATEGORY -> DataRepository.batchCategoryList()
            EntityType.COLOR -> DataRepository.batchColorList()
            EntityType.TODO -> DataRepository.batchTodoList()
        }
    }
}
