// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), which no registry serves:
// the user commands the app sends.
package com.alicloud.databox.opensdk.scope

import com.alicloud.databox.opensdk.AliyunpanCommand
import com.alicloud.databox.opensdk.LocalDrive
import org.json.JSONObject

interface AliyunpanUserScope {
    /** Answers the signed-in user's drive ids (default_drive_id). */
    class GetDriveInfo : AliyunpanCommand {
        override fun execute(drive: LocalDrive): JSONObject = drive.driveInfo()
    }
}
