// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), which no registry serves:
// a request that AliyunpanClient.send runs against the drive (see the scope package).
package com.alicloud.databox.opensdk

import org.json.JSONObject

interface AliyunpanCommand {
    fun execute(drive: LocalDrive): JSONObject
}
