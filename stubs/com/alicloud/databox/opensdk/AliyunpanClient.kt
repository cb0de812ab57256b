// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), which no registry serves.
// Sign-in is a sign-in service and is not rebuilt: it succeeds plainly. The drive is a local folder
// (LocalDrive): the commands sent and the upload and download tasks really list, create, copy and
// delete files there. Callbacks are delivered on the main thread.
package com.alicloud.databox.opensdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alicloud.databox.opensdk.io.BaseTask
import org.json.JSONObject
import java.io.File

class AliyunpanClient private constructor(val config: AliyunpanClientConfig) {
    private val sp = config.context.getSharedPreferences("aliyunpan_stand_in", Context.MODE_PRIVATE)
    private val drive = LocalDrive(File(config.context.filesDir, "aliyunpan_drive"))
    private val mainHandler = Handler(Looper.getMainLooper())

    val isAuthorized: Boolean get() = sp.getBoolean(KEY_AUTHORIZED, false)

    /** Signs in: the stand-in grants access at once and reports it like a finished sign-in. */
    fun oauth(successCallback: (Unit) -> Unit, failureCallback: (Exception) -> Unit) {
        sp.edit().putBoolean(KEY_AUTHORIZED, true).apply()
        AliyunpanBroadcastHelper.sendAction(config.context, AliyunpanAction.NOTIFY_LOGIN_SUCCESS)
        mainHandler.post { successCallback(Unit) }
    }

    /** Finishes a sign-in started by oauth (the app's YPAuthActivity calls it on return). */
    fun fetchToken(context: Context) {
        sp.edit().putBoolean(KEY_AUTHORIZED, true).apply()
        AliyunpanBroadcastHelper.sendAction(context, AliyunpanAction.NOTIFY_LOGIN_SUCCESS)
    }

    fun clearOauth() {
        sp.edit().putBoolean(KEY_AUTHORIZED, false).apply()
        AliyunpanBroadcastHelper.sendAction(config.context, AliyunpanAction.NOTIFY_LOGOUT)
    }

    /** Runs a scope command against the drive; its answer is the command's JSON response. */
    fun send(
        command: AliyunpanCommand,
        successCallback: (JSONObject) -> Unit,
        failureCallback: (Exception) -> Unit
    ) {
        val result = try {
            checkAuthorized()
            command.execute(drive)
        } catch (e: Exception) {
            mainHandler.post { failureCallback(e) }
            return
        }
        mainHandler.post { successCallback(result) }
    }

    /** Prepares the upload of the local file at [filePath] into the folder [parentFileId]. */
    fun buildUpload(
        driveId: String,
        filePath: String,
        parentFileId: String,
        fileId: String?,
        successCallback: (BaseTask) -> Unit,
        failureCallback: (Exception) -> Unit
    ) {
        try {
            checkAuthorized()
            drive.checkDrive(driveId)
            val source = File(filePath)
            if (!source.isFile) throw IllegalArgumentException("file not found: $filePath")
            val task = BaseTask(mainHandler) { drive.upload(source, parentFileId) }
            mainHandler.post { successCallback(task) }
        } catch (e: Exception) {
            mainHandler.post { failureCallback(e) }
        }
    }

    /** Prepares the download of the drive file [fileId] into the configured download folder. */
    fun buildDownload(
        driveId: String,
        fileId: String,
        successCallback: (BaseTask) -> Unit,
        failureCallback: (Exception) -> Unit
    ) {
        try {
            checkAuthorized()
            drive.checkDrive(driveId)
            val task = BaseTask(mainHandler) { drive.download(fileId, config.downFolder) }
            mainHandler.post { successCallback(task) }
        } catch (e: Exception) {
            mainHandler.post { failureCallback(e) }
        }
    }

    private fun checkAuthorized() {
        if (!isAuthorized) throw IllegalStateException("not authorized")
    }

    companion object {
        private const val KEY_AUTHORIZED = "authorized"

        @JvmStatic
        fun init(config: AliyunpanClientConfig) = AliyunpanClient(config)
    }
}
