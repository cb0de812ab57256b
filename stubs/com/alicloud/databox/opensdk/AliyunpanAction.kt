// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), which no registry serves:
// the sign-in notices the client broadcasts (their names are the broadcast actions).
package com.alicloud.databox.opensdk

enum class AliyunpanAction {
    NOTIFY_LOGIN_SUCCESS,
    NOTIFY_LOGIN_FAILED,
    NOTIFY_LOGIN_CANCEL,
    NOTIFY_LOGOUT,
    NOTIFY_RESET_STATUS
}
