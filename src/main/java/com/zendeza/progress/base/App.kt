/*
 * Sets up process-wide state when the app starts: it stores itself and its context in static
 * slots, then starts logging, dialog, crash, dark-mode, launcher-icon and theme helpers. It
 * registers a lifecycle callback that reapplies the theme colour to the view tree of every resumed
 * activity. It also configures LoadSir page states, the WeChat and Umeng SDKs, an
 * uncaught-exception handler that logs, and the Aliyunpan client, whose login broadcasts are
 * mirrored into UserSp. UserSp is the shared store read by isLogin, the theme fallback and the
 * broadcast receiver. A separate helper can stream logcat into dated files and prune old ones.
 */
package com.zendeza.progress.base

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.alicloud.databox.opensdk.AliyunpanAction
import com.alicloud.databox.opensdk.AliyunpanBroadcastHelper
import com.alicloud.databox.opensdk.AliyunpanClient
import com.alicloud.databox.opensdk.AliyunpanClientConfig
import com.blankj.utilcode.util.LogUtils
import com.kingja.loadsir.core.LoadSir
import com.kongzue.dialogx.DialogX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.zendeza.base.ext.sApplication
import com.zendeza.base.util.AppContext
import com.zendeza.progress.R
import com.zendeza.progress.common.EmptyCallBack
import com.zendeza.progress.common.ErrorCallBack
import com.zendeza.progress.common.LoadingCallBack
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.DarkModeUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class App : Application() {
    /**
     * Built on first use, so onCreate, the resume callback, the broadcast receiver and isLogin all
     * read and write one instance.
     */
    private val sp: UserSp by lazy { UserSp() }
    // App-wide view models (AppEventViewModel), shared by every screen.
    private val appViewModelStore = ViewModelStore()

    /**
     * Every call builds a new provider over the same store, so a view model requested by class is
     * the same object for all callers; the shown code never clears the store.
     */
    fun getAppViewModelProvider() = ViewModelProvider(appViewModelStore, ViewModelProvider.NewInstanceFactory())
    companion object {
        lateinit var mContext: Context
        lateinit var instance: App
        lateinit var wxApi: IWXAPI
        // Reads instance, so calling this before onCreate has set it throws
        // UninitializedPropertyAccessException; it is true whenever UserSp holds any login info.
        val isLogin: Boolean
            get() = instance.let { it.sp.loginInfo != null }
        // Stays null until the end of onCreate assigns it, so callers must handle null.
        var aliyunpanClient: AliyunpanClient? = null

    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so sApplication is available earlier than
        // instance and mContext.
        sApplication = this
    }

    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
        LogUtils.d("时间APP onCreate")
        DialogX.init(this)
        instance = this
        mContext = applicationContext

        CrashHandler.getInstance().init(this)
        LogManager.instance.init(this)
        // 应用暗黑模式
        DarkModeUtils.getInstance(this).applySetting()
        // Failures are swallowed, so a bad stored icon value cannot stop startup.
        runCatching {
            //注册启动图标
            val currentAppIcon = sp.userAppIcon
            com.zendeza.progress.utilities.IconManager.switchIcon(this, currentAppIcon)
        }

        // Seeds the shared theme view model with the stored colour, which the resume callback
        // below reads first.
        runCatching {
            // 初始化主题
            val initialColor = ContextCompat.getColor(this, sp.getThemeColorRes())
            com.zendeza.progress.theme.ThemeViewModelProviderHolder.get().apply {
                initialize(initialColor)
            }
        }

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // 每次 Activity 恢复时，应用全局主题
                runCatching {
                    val vm = com.zendeza.progress.theme.ThemeViewModelProviderHolder.get()
                    // A primary colour of 0 is treated as unset, just like null: the colour is
                    // reloaded from UserSp and forced into the view model, so later resumes find
                    // it there. The view tree update is posted so it runs after the current layout
                    // work on the main thread.
                    val themeColor = vm.themeState.value?.primaryColor
                        ?.takeIf { it != 0 }
                        ?: run {
                            // 如果主题颜色为空或 0，从 SP 重新加载
                            val color = ContextCompat.getColor(activity, sp.getThemeColorRes())
                            vm.setThemeColorForce(color)
                            color
                        }

                    // 总是强制刷新视图树，确保所有视图都应用主题
                    activity.window?.decorView?.post {
                        com.zendeza.progress.theme.ViewThemeUpdater.updateViewTree(
                            activity.window.decorView,
                            themeColor,
                            false
                        )
                    }
                }
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        initLoadSir()
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel))
        wxApi = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", false)
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        // Captures whichever handler is installed at this point, after CrashHandler.init, so each
        // uncaught exception is logged first and then handed on to that handler.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            LogUtils.e("CrashHandler", "Uncaught exception", throwable)
            previousHandler?.uncaughtException(thread, throwable)
        }
        // Registered before the client is built, so status broadcasts sent during init are already
        // received.
        AliyunpanBroadcastHelper.registerReceiver(this, receive)
        val config = AliyunpanClientConfig.Builder(this, "YOUR_ALIYUNPAN_APP_ID")
            .appendScope("file:all:write")
            .downFolder(
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "Aliyunpan"
                )
            )
            .build()
        aliyunpanClient = AliyunpanClient.init(config)
    }

    private fun initLoadSir() {
        // LoadingCallBack is the default, so a page registered with LoadSir shows the loading
        // state until it switches to error or empty.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallBack())//加载
            .addCallback(ErrorCallBack())//错误
            .addCallback(EmptyCallBack())//空
            .setDefaultCallback(LoadingCallBack::class.java)
            .commit()
    }

    /**
     * Keeps sp.isAliyunAuthorized in step with the SDK's login broadcasts; only
     * NOTIFY_LOGIN_SUCCESS sets it to true, and every other handled action clears it.
     */
    private val receive = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.apply {
                val action = this.action ?: return
                this.getStringExtra("message")
                // valueOf throws IllegalArgumentException when the action string matches no
                // AliyunpanAction constant.
                val aliyunpanAction = AliyunpanAction.valueOf(action)
                when (aliyunpanAction) {
                    AliyunpanAction.NOTIFY_LOGIN_SUCCESS -> {
                        sp.isAliyunAuthorized = true
                    }

                    AliyunpanAction.NOTIFY_LOGOUT -> {
                        sp.isAliyunAuthorized = false
                    }

                    AliyunpanAction.NOTIFY_LOGIN_CANCEL -> {
                        sp.isAliyunAuthorized = false
                    }

                    AliyunpanAction.NOTIFY_LOGIN_FAILED -> {
                        sp.isAliyunAuthorized = false
                    }

                    AliyunpanAction.NOTIFY_RESET_STATUS -> {
                        sp.isAliyunAuthorized = false
                    }
                }

            }

        }

    }
    
    /**
     * 启动 logcat 日志收集
     */
    private fun startLogcatCollection() {
        // Runs on the IO dispatcher in GlobalScope, so the read loop is not tied to any screen and
        // ends only when logcat closes its output or an exception is caught and logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // 创建日志目录
                val logDir = File(externalCacheDir, "logcat_history")
                if (!logDir.exists()) {
                    logDir.mkdirs()
                }
                
                // 清理旧日志文件
                cleanOldLogFiles(logDir)
                
                // 获取当前日期作为文件名
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val currentDate = dateFormat.format(Date())
                val logFile = File(logDir, "logcat_$currentDate.txt")
                
                // 执行 logcat 命令
                val process = Runtime.getRuntime().exec("logcat -v time")
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                
                // Appends, so entries from several runs on the same day go into one
                // logcat_yyyy-MM-dd.txt file.
                var writer = FileWriter(logFile, true)
                var line: String?
                var lineCount = 0
                
                // When the file passes 5 * 1024 * 1024 = 5,242,880 bytes, it is deleted and
                // reopened without append, so one day's file is bounded at about 5 MB. length()
                // counts only bytes already flushed, and writes are flushed every 100 lines.
                while (reader.readLine().also { line = it } != null) {
                    // 如果文件大小超过 5MB，删除后重新写入
                    if (logFile.length() > 5 * 1024 * 1024) {
                        writer.close()
                        logFile.delete()
                        writer = FileWriter(logFile, false)
                    }
                    
                    writer.write("$line\n")
                    lineCount++
                    
                    // 每 100 行刷新一次
                    if (lineCount % 100 == 0) {
                        writer.flush()
                    }
                }
                
                writer.close()
                reader.close()
                
            } catch (e: Exception) {
                LogUtils.e("LogcatCollection", "Error collecting logcat", e)
            }
        }
    }
    
    /**
     * 清理超过7天的旧日志文件
     */
    private fun cleanOldLogFiles(logDir: File) {
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an Int. Any file last
        // modified before that cutoff is deleted, and listFiles() returning null leaves nothing to
        // do.
        val sevenDaysAgo = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000
        logDir.listFiles()?.forEach { file ->
            if (file.lastModified() < sevenDaysAgo) {
                file.delete()
            }
        }
    }
}
