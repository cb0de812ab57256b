/*
 * Backs up and restores the app's database files, either to a WebDAV server through Sardine's
 * OkHttp client or to a local Documents location. A backup zips every file in the database folder
 * that passes mFilter into progress_backup.zip in the app's files folder, then uploads it to
 * progress_backup/ under the server URL or copies it out. A restore downloads that zip and unpacks
 * it into the database folder. checkWebDAV must run first on the shared instance, because it loads
 * the address and credentials; optional listeners report start, success and failure.
 */
package com.zendeza.progress.utilities

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import com.zendeza.progress.R
import com.zendeza.progress.ui.mine.WebDavSettingActivity
import com.zendeza.progress.base.App
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.preferences.UserSp
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipFile

class WebDavManager {
    private var sp: UserSp = UserSp.getInstance()
    /**
     * server, userName and password are set only in checkWebDAV(); calling either WebDAV method
     * before it throws UninitializedPropertyAccessException.
     */
    private lateinit var server: String

    private lateinit var userName: String
    private lateinit var password: String
    
    /**
     * Both the source of every backup and the target of a restore, so a restore writes over the
     * live files of the same names.
     */
    private var DATABASE_PATH: String = PathUtils.getInternalAppDbsPath()

    /**
     * Every file whose name starts with "progress_db" is included, so any companion files sharing
     * that prefix travel with the main database.
     */
    private val mFilter = FileFilter { file -> file.name.startsWith("progress_db") }

    //备份数据
    fun backupToWebDav(): Boolean {
        // Only IOException is caught; any other exception passes the listener and reaches the
        // caller.
        try {
            backupListener?.start()
            val sardine = OkHttpSardine()
            sardine.setCredentials(userName, password)
            //创建本地文件
            val backupFile = File(App.mContext.filesDir.absolutePath, "progress_backup.zip")
            // The zip uses the same fixed name that backupToFile and restoreFromWebDav use.
            ZipUtils.zipFiles(
                FileUtils.listFilesInDirWithFilter(
                    DATABASE_PATH,
                    mFilter
                ), backupFile
            )
            LogUtils.d("压缩后地址："+backupFile.path)

            //注意以/结尾
            if (server.substring(server.length - 1, server.length) != "/"){
                server += "/"
            }
            //判断需要的文件夹是否存在，不存在则创建
            if (!sardine.exists("$server"+"progress_backup/")){
                // The folder is created only when it is missing, so an earlier backup's folder is
                // reused.
                sardine.createDirectory("$server"+"progress_backup/")
            }
            //上传本地文件
            sardine.put("$server"+"progress_backup/progress_backup.zip", backupFile, "*/*")
            //删除缓存文件
            backupFile.delete()
            // success is reported only after the upload and the removal of the local zip.
            backupListener?.onSuccess()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.e(e.toString())
            // BackupListener.fail takes no argument, so the caller learns only that the backup
            // failed.
            backupListener?.fail()
            return false
        }
    }

    //检查网络设置
    fun checkWebDAV(activity: Activity):Boolean{
        // Fresh values are read from UserSp on each check, so edits made in the settings screen
        // take effect at the next call.
        server = sp.webDavAddress.toString()
        userName = sp.webDavUserName.toString()
        password = sp.webDavPassword.toString()
        // The setup dialog appears only when all three settings are empty; a partly filled
        // configuration falls through to the scheme check.
        if(server.isEmpty() && userName.isEmpty() && password.isEmpty()){
            // Confirming opens WebDavSettingActivity and cancelling does nothing; in both cases
            // this call has already returned false.
            val dialog = CommonDialog(activity)
                .setTitle(activity.getString(R.string.please_config_webdav))
            dialog.setOnButtonClickListener(object :CommonDialog.OnButtonClickListener{
                    override fun onSure() {
                        activity.startActivity(Intent(activity,WebDavSettingActivity::class.java))
                    }

                    override fun onCancel() {
                    }
                })
            dialog.showPopupWindow()
            return false
        }else{
            // Only the scheme is checked; the host and credentials are tested only when the server
            // is contacted.
            if(!server.startsWith("https://") && !server.startsWith("http://")){
                showShort(R.string.text_server_address_cannot_be_blank)
                return false
            }
            return true
        }
    }

    @Throws(IOException::class)
    fun backupToFile(context: Activity) {
        val backupFile = File(App.mContext.filesDir.absolutePath, "progress_backup.zip")
        ZipUtils.zipFiles(
            FileUtils.listFilesInDirWithFilter(
                DATABASE_PATH,
                mFilter
            ), backupFile
        )
        LogUtils.d("压缩后地址："+backupFile.path)
        var saveUri : Uri?
        //检查系统版本
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { //Android 10 以下（不含) 使用原方法
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                    .toString() + File.separator + "progress_backup.zip"
            )
            saveUri = Uri.fromFile(file)
        } else { //Android 10 以上适配
            val contentResolver = context.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "progress_backup.zip")
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
            // insert can return null, and saveUri is passed on unchecked.
            saveUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
        }
        copySandFileToExternalUri(context,backupFile.path,saveUri)
    }

    fun restoreFromWebDav():Boolean{
        try {
            // Unlike backup, every failure here reports a string resource id that the listener can
            // show.
            recoveryListener?.start()
            val sardine = OkHttpSardine()
            sardine.setCredentials(userName, password)
            //创建本地文件
            val backupFile = File(App.mContext.filesDir.absolutePath, "progress_backup.zip")
            // The file is emptied first so the download never appends to an older archive.
            if (backupFile.exists()){
                backupFile.delete()
            }
            try {
                // A failure here is only printed; the FileOutputStream below creates the file
                // anyway.
                backupFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            //注意以/结尾
            if (server.substring(server.length - 1, server.length) != "/"){
                server += "/"
            }
            //判断备份文件夹是否存在，不存在则直接返回失败
            if (!sardine.exists("$server"+"progress_backup/")){
                // A missing backup folder fails with its own message, without downloading
                // anything.
                recoveryListener?.fail(R.string.dialog_recovery_data_tip)
                return false
            }else{
                //创建输入流
                val inputStream: InputStream = sardine.get("$server"+"progress_backup/progress_backup.zip")
                try {
                    val os: OutputStream = FileOutputStream(backupFile)
                    try {
                        // Copies in 1024-byte chunks and flushes each chunk.
                        val bs = ByteArray(1024)
                        var len: Int = inputStream.read(bs)
                        // read() returns -1 at end of stream, which ends the loop.
                        while (len > 0) {
                            os.write(bs, 0, len)
                            os.flush()
                            len = inputStream.read(bs)
                        }
                    } finally {
                        os.close()
                    }
                } finally {
                    //关闭输入流
                    inputStream.close()
                }
            }
            //将下载好的文件解压至数据路径
            unzipInto(backupFile, File(DATABASE_PATH))
            // Reached only after the download is complete, both streams are closed and every entry
            // has been unpacked.
            recoveryListener?.onSuccess()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            recoveryListener?.fail(R.string.dialog_restore_failed)
            return false
        }
    }

    @Throws(IOException::class)
    private fun unzipInto(zipFile: File, destDir: File) {
        // The canonical path resolves "." and ".." and symbolic links, so the prefix test below
        // compares real locations.
        val destPath = destDir.canonicalPath + File.separator
        ZipFile(zipFile).use { zip ->
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                // Entry names are resolved against destDir, so "progress_db" unpacks straight into
                // the database folder.
                val target = File(destDir, entry.name)
                // Entries whose resolved path falls outside destDir, for example a name like
                // "../x", are skipped rather than written. The separator appended to destPath
                // stops a sibling folder such as "dbs2" from matching the prefix "dbs".
                if (!target.canonicalPath.startsWith(destPath)) {
                    LogUtils.e("skip zip entry: " + entry.name)
                    continue
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                    continue
                }
                // Entries can list files before their folders, so parent folders are created on
                // demand.
                target.parentFile?.mkdirs()
                // FileOutputStream truncates an existing file, so each restored entry fully
                // replaces the file of that name.
                zip.getInputStream(entry).use { input ->
                    FileOutputStream(target).use { output -> input.copyTo(output) }
                }
            }
        }
    }

    /**
     * Both listeners are optional. Every callback is null-safe.
     */
    var backupListener : BackupListener? = null
    var recoveryListener : RecoveryListener? = null

    /**
     * Returns this for chaining; the listener stays set on the shared instance for later calls
     * until replaced.
     */
    fun setBackupListener(backupListener: BackupListener):WebDavManager{
        this.backupListener = backupListener
        return this
    }

    fun setRecoveryListener(recoveryListener: RecoveryListener):WebDavManager{
        this.recoveryListener = recoveryListener
        return this
    }

    /**
     * Callbacks run on whatever thread calls backupToWebDav.
     */
    interface BackupListener{
        fun start()
        fun onSuccess()
        fun fail()
    }

    /**
     * fail receives a string resource id, either R.string.dialog_recovery_data_tip or
     * R.string.dialog_restore_failed.
     */
    interface RecoveryListener{
        fun start()
        fun onSuccess()
        fun fail(error : Int)
    }

    companion object{
        /**
         * A single shared instance, so the credentials and listeners set by one caller remain for
         * the next.
         */
        private val instance = WebDavManager()

        /**
         * Always returns the same instance, created when the class is loaded.
         */
        fun getInstance(): WebDavManager {
            return instance
        }
    }
}
