/*
 * Turns each CommonIntent into network or database work and publishes the outcome as a
 * CommonState. Database access is moved onto Dispatchers.IO. A fetched announcement is compared
 * with the one saved locally, so inserting an announcement is what later hides it.
 */
package com.zendeza.progress.viewmodels

import com.zendeza.base.mvi.MVIViewModel
import com.zendeza.progress.bean.AnnouncementBean
import com.zendeza.progress.bean.MyVipInfoBean
import com.zendeza.progress.bean.UpdateBean
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.network.getApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonViewModel : MVIViewModel<CommonIntent, CommonState>() {
    override suspend fun onDispatchIntent(intent: CommonIntent) {
        when (intent) {
            is CommonIntent.CheckUpdate -> {
                val response = getApiService().checkUpdate()
                // The cast throws if data is null or is not an UpdateBean.
                val info = response.data as UpdateBean
                setState(CommonState.CheckUpdateState(info))
            }
            is CommonIntent.VipUserInfo->{
                val response=getApiService().vipUserInfo(intent.redeemCode)
                val info=response.data as MyVipInfoBean
                setState(CommonState.VipUserInfoState(info))
            }
            is CommonIntent.InsertAnnouncement ->{
                // Inserting emits no state; it only records the entity.
                withContext(Dispatchers.IO){
                    DataBaseHelper.insertAnnouncement(intent.announcementEntity)
                }
            }
            is CommonIntent.GetAnnouncement ->{
                val announcement=getApiService().getAnnouncement().getDataOrNull()
                // If the server returns no announcement, no state is emitted at all.
                if(announcement==null)return
                //如果本地已存储该id的公告，则不显示
                val local=withContext(Dispatchers.IO){
                    DataBaseHelper.getLocalAnnouncement()
                }
                // Example: a stored id of 5 and a fetched id of 5 emit null, while a fetched id of
                // 6, or no stored row, emits the announcement.
                if(local!=null&&local.announcementId==announcement.id){
                    setState(CommonState.GetAnnouncementState(null))
                }else{
                    setState(CommonState.GetAnnouncementState(announcement))
                }

            }
        }
    }
}
