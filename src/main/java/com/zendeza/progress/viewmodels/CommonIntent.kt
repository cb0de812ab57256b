/*
 * Lists the requests a screen sends to CommonViewModel, which handles each one in
 * onDispatchIntent.
 */
package com.zendeza.progress.viewmodels

import com.zendeza.base.mvi.IUIIntent
import com.zendeza.progress.db.entity.AnnouncementEntity

sealed interface CommonIntent : IUIIntent {
    data object CheckUpdate : CommonIntent
    data class VipUserInfo(val redeemCode: String) : CommonIntent
    data object GetAnnouncement:CommonIntent
    /**
     * Saves the entity locally so that a later fetch can hide this announcement.
     */
    data class InsertAnnouncement(val announcementEntity: AnnouncementEntity):CommonIntent
}
