package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.RecordEntity
import kotlinx.coroutines.launch

/**
 * 删除任务执行记录
 *
 * 这个挂起函数用于删除指定的任务执行记录。
 * 先删除本地数据库中的记录，再启动协程将删除同步到云端。
 *
 * @param recordEntity 要删除的记录实体对象
 * @return Int 删除操作影响的行数
 */
suspend fun deleteRecord(recordEntity: RecordEntity): Int {
    // 先执行本地数据库删除操作，并保存删除结果
    val deleteRecordCnt = DataRepository.taskDao.deleteRecord(recordEntity.recordId)

    // 启动协程进行同步删除
    DataRepository.repositoryScope.launch {
        // 调用删除同步函数
        deleteRecordSync(recordEntity)
    }

    // 返回成功删除的记录数量（即删除操作影响的行数）
    return deleteRecordCnt
}
