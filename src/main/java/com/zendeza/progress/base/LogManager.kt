/*
 * Writes network and backup error reports, with device details, into timestamped text files under
 * the app's external cache directory. A caller gets the shared instance, calls init with a
 * Context, then calls either save method; before init, both save methods return without doing
 * anything. Each save refreshes paramsMap with device and build details, writes them as key=value
 * lines, appends the caller's label, the message and any stack traces, and passes the text to
 * saveToFile. paramsMap is kept across calls, so keys are overwritten rather than cleared.
 */
package com.zendeza.progress.base

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 *  desc：把错误信息和设备信息写入外置缓存目录下的日志文件
 */
class LogManager private constructor() {
    /**
     * Shared device details; entries persist between reports and are iterated in HashMap order,
     * not insertion order.
     */
    private val paramsMap = HashMap<String, String>()
    private val format = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())

    private var mContext: Context? = null

    fun init(context: Context) {
        mContext = context
    }

    /**
     * Report layout: device lines, then api= and errorMessage= only when non-null, then stack
     * traces; the file name starts with "network".
     */
    fun saveNetworkError(apiName: String?, errorMessage: String?, ex: Throwable?) {
        if (mContext == null) return


        collectDeviceInfo(this.mContext!!)
        val sb = StringBuilder()
        for (entry in paramsMap.entries) {
            val key = entry.key
            val value = entry.value
            sb.append(key).append("=").append(value).append("\n")
        }


        if (apiName != null) {
            sb.append("api").append("=").append(apiName).append("\n")
        }

        if (errorMessage != null) {
            sb.append("errorMessage").append("=").append(errorMessage).append("\n")
        }

        appendExceptionInfo(sb, ex)
        saveToFile("network", sb.toString())
    }

    /**
     * Same layout as saveNetworkError, but the label is written as operation= and the file name
     * starts with "backup".
     */
    fun saveBackupError(operation: String?, errorMessage: String?, ex: Throwable?) {
        if (mContext == null) return

        collectDeviceInfo(this.mContext!!)
        val sb = StringBuilder()
        for (entry in paramsMap.entries) {
            val key = entry.key
            val value = entry.value
            sb.append(key).append("=").append(value).append("\n")
        }

        if (operation != null) {
            sb.append("operation").append("=").append(operation).append("\n")
        }

        if (errorMessage != null) {
            sb.append("errorMessage").append("=").append(errorMessage).append("\n")
        }

        appendExceptionInfo(sb, ex)
        saveToFile("backup", sb.toString())
    }

    private fun appendExceptionInfo(sb: StringBuilder, ex: Throwable?) {
        // A null ex adds nothing; otherwise the full trace of ex is printed, then each nested
        // cause is printed again on its own until a cause link is null.
        ex?.let {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            it.printStackTrace(printWriter)
            var cause = it.cause
            while (cause != null) {
                cause.printStackTrace(printWriter)
                cause = cause.cause
            }
            printWriter.close()
            sb.append(writer.toString())
        }
    }

    private fun collectDeviceInfo(ctx: Context) {
        try {
            val pm = ctx.packageManager
            // Version and device keys are set only when the package lookup succeeds; a
            // NameNotFoundException is logged, and the Build fields below are still collected.
            val pi = pm.getPackageInfo(ctx.packageName, PackageManager.GET_ACTIVITIES)
            if (pi != null) {
                val versionName = pi.versionName ?: "null"
                val versionCode = pi.versionCode.toString() + ""
                paramsMap["versionName"] = versionName
                paramsMap["versionCode"] = versionCode
                paramsMap["Android版本"] = Build.VERSION.SDK_INT.toString() + ""
                paramsMap["手机厂商"] = Build.BRAND
                paramsMap["手机型号"] = Build.DEVICE
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtils.e("an error occured when collect package info", e)
        }

        // Reads each declared field of Build with a null receiver; a field whose read or toString
        // throws is logged and skipped.
        val fields = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                paramsMap[field.name] = field[null].toString()
            } catch (e: Exception) {
                LogUtils.e("an error occured when collect crash info", e)
            }
        }
    }


    private fun saveToFile(logType: String, content: String) {
        try {
            val currentTime = System.currentTimeMillis()
            val time = format.format(Date())
            // Example: logType "backup" gives backup-<yyyy-MM-dd-HH-mm-ss>-<epoch millis>.log; the
            // millis part keeps two reports from the same second apart.
            val fileName = "$logType-$time-$currentTime.log"
            val state = Environment.getExternalStorageState()
            // Nothing is written when external storage is not mounted, and no error is logged in
            // that case.
            if (Environment.MEDIA_MOUNTED == state) {
                val pathRoot = mContext!!.externalCacheDir
                val dir = File(pathRoot, "progress_log")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, fileName)
                FileOutputStream(file).use { fileOutputStream ->
                    fileOutputStream.write(content.toByteArray())
                }
            }
        } catch (e: Exception) {
            LogUtils.e("写文件时发生错误...", e)
        }
    }

    companion object {
        /**
         * One instance per process, created on first access under a lock.
         */
        val instance: LogManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LogManager() }
    }
}
