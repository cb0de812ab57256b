/*
 * Stores an announcement the user has confirmed: when the bottom dialog's sure button is pressed,
 * the bean's id, title, content, type and create time are copied into an AnnouncementEntity with
 * isRead set to 1, and that entity is sent to the activity's common view model as an insert
 * intent.
 */
package com.zendeza.progress.ui

import com.zendeza.progress.bean.AnnouncementBean
import com.zendeza.progress.db.entity.AnnouncementEntity
import com.zendeza.progress.dialog.BottomAnnouncementDialog
import com.zendeza.progress.viewmodels.CommonIntent

/**
 * 确认
 */
class AnnouncementSureListener(
    private val announcementBean: AnnouncementBean,
    private val activity: MainActivity
) : BottomAnnouncementDialog.OnButtonClickListener {
    override fun onSure() {
        activity.commonViewModel.sendIntent(
            CommonIntent.InsertAnnouncement(
                AnnouncementEntity(
                    1,
                    announcementBean.id,
                    announcementBean.title,
                    content = announcementBean.content,
                    type = announcementBean.type,
                    createTime = announcementBean.createTime,
                    isRead = 1
                )
            )
        )
    }
}
