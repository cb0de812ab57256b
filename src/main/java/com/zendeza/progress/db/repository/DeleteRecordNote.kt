package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.RecordNotesEntity
import kotlinx.coroutines.launch

/**
 * 删除想法
 */
suspend fun deleteRecordNote(recordNotesEntity: RecordNotesEntity): Int {
    // 先执行本地数据库删除操作，并保存删除结果
    val deleteRecordNoteCnt = DataRepository.taskDao.deleteRecordNote(recordNotesEntity.noteId)

    // 启动协程进行想法同步删除
    DataRepository.repositoryScope.launch {
        // 调用想法删除同步函数
        deleteRecordNoteSync(recordNotesEntity)
    }

    // 返回成功删除的记录想法数量（即删除操作影响的行数）
    return deleteRecordNoteCnt
}
