// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), which no registry serves:
// the file commands the app sends (list a folder, create a file or folder, delete).
package com.alicloud.databox.opensdk.scope

import com.alicloud.databox.opensdk.AliyunpanCommand
import com.alicloud.databox.opensdk.LocalDrive
import org.json.JSONObject

interface AliyunpanFileScope {
    /** Lists the folder [parent_file_id] ("root" for the drive's top): {"items": [...]}, all on one page. */
    class GetFileList(val drive_id: String, val parent_file_id: String, val marker: String? = null) : AliyunpanCommand {
        override fun execute(drive: LocalDrive): JSONObject = drive.list(drive_id, parent_file_id)
    }

    /** Creates [name] of [type] ("folder" or "file"); check_name_mode "refuse" refuses a taken name. */
    class CreateFile(
        val drive_id: String,
        val parent_file_id: String,
        val name: String,
        val type: String,
        val check_name_mode: String
    ) : AliyunpanCommand {
        override fun execute(drive: LocalDrive): JSONObject =
            drive.create(drive_id, parent_file_id, name, type, check_name_mode)
    }

    class DeleteFile(val drive_id: String, val file_id: String) : AliyunpanCommand {
        override fun execute(drive: LocalDrive): JSONObject = drive.delete(drive_id, file_id)
    }
}
