/*
 * Lists the results CommonViewModel publishes through setState. InsertAnnouncement has no matching
 * state.
 */
package com.zendeza.progress.viewmodels

import com.zendeza.base.mvi.IState
import com.zendeza.progress.bean.AnnouncementBean
import com.zendeza.progress.bean.MyVipInfoBean
import com.zendeza.progress.bean.UpdateBean

sealed interface CommonState : IState {
    data class CheckUpdateState(val update:UpdateBean):CommonState
    data class VipUserInfoState(val info:MyVipInfoBean):CommonState
    /**
     * A null announcement means the fetched one is already stored locally and should not be shown.
     */
    data class GetAnnouncementState(val announcement:AnnouncementBean?):CommonState
}
