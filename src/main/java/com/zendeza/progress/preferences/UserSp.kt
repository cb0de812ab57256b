/*
 * Keeps the app's user settings, login data and sync state in one private SharedPreferences file
 * named app_info. Each key is exposed as a Kotlin property: its getter reads with a default, and
 * its setter writes through its own editor. A single instance is built in the companion object,
 * and building it first runs a one-time copy of values from an EncryptedSharedPreferences store
 * into the plain file, guarded by the migration_done flag. Most writes use apply(), so they return
 * before the disk write ends, while the backup and restore times use commit(). The membership
 * info, login info and bottom menu are stored as JSON through Gson, and loginOut, clearPreferences
 * and resetTheCloudSyncTime reset groups of keys together.
 */
package com.zendeza.progress.preferences

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.zendeza.progress.base.App
import com.zendeza.progress.bean.BottomMenuBean
import com.zendeza.progress.bean.BottomMenuBeanItem
import com.zendeza.progress.bean.MyVipInfoBean
import com.zendeza.progress.theme.ThemeColor
import com.zendeza.progress.ui.login.LoginBean

/**
 * The companion holds one shared instance; any construction reads App.mContext and runs
 * migrateDataToNormalSp, so App.mContext has to be set before the companion is first touched.
 */
class UserSp {
    private val spName = "app_info"

    /**
     * Mode 0 is Context.MODE_PRIVATE. Every property below reads and writes this one store, so the
     * key constants in the companion must stay distinct from each other.
     */
    val sp: SharedPreferences = App.mContext.getSharedPreferences(spName, 0)

    /**
     * Runs after sp is initialised, because property initialisers and init blocks run in
     * declaration order; placed above sp, the migration would read a store that is still null.
     */
    init {
        migrateDataToNormalSp()
    }

    /**
     * 数据迁移
     * 用途：从 EncryptedSharedPreferences 迁移到普通的 SharedPreferences
     */
    private fun migrateDataToNormalSp() {
        // The flag is read from both stores: the plain one to skip all work once copying has
        // happened, and the encrypted one as a second stop.
        val migrationKey = "migration_done"

        // Fast path: after the first completed run, or after clearPreferences, the encrypted store
        // is not opened again.
        if (sp.getBoolean(migrationKey, false)) return

        // Opens the encrypted store under the same file name as sp, with a master key created or
        // fetched from the Android keystore; AES256_SIV encrypts the keys and AES256_GCM encrypts
        // the values.
        val encryptedSp = EncryptedSharedPreferences.create(
            spName,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            App.mContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        // If the encrypted store carries the flag, nothing is copied and the flag is not written
        // to sp either, so this check repeats on the next construction.
        if (encryptedSp.getBoolean(migrationKey, false)) return

        // all returns the decrypted key/value pairs as a map.
        val all = encryptedSp.all
        val editor = sp.edit()

        // Each value is put with the setter that matches its runtime type; a value of any other
        // type matches no branch and is left out. Sets are cast unchecked to MutableSet<String>,
        // since putStringSet is the only set writer SharedPreferences offers.
        for ((key, value) in all) {
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is String -> editor.putString(key, value)
                is MutableSet<*> -> editor.putStringSet(key, value as MutableSet<String>)
            }
        }
        // The copied values are applied as one batch; the flag follows in a second edit, so the
        // batch is queued before the flag that stops later runs.
        editor.apply()

        sp.edit().putBoolean(migrationKey, true).apply()
    }

    //清除sp的数据
    fun clearPreferences(){
        // This clears every key in app_info, then sets migration_done again. The encrypted store is left
        // as it is.
        sp.edit().clear().putBoolean("migration_done", true).apply()
    }

    var webDavAddress: String?
        get() = sp.getString(USER_WEBDAV_ADDRESS_KEY, "")
        set(address) {
            // Passing null to putString removes the key, so the getter then falls back to an empty
            // string.
            sp.edit().putString(USER_WEBDAV_ADDRESS_KEY,address).apply()
        }

    var webDavUserName: String?
        get() = sp.getString(USER_WEBDAV_USERNAME_KEY, "")
        set(userName) {
            sp.edit().putString(USER_WEBDAV_USERNAME_KEY,userName).apply()
        }

    var webDavPassword: String?
        get() = sp.getString(USER_WEBDAV_PASSWORD_KEY, "")
        set(password) {
            sp.edit().putString(USER_WEBDAV_PASSWORD_KEY,password).apply()
        }

    //是否阿里云授权的
    var isAliyunAuthorized: Boolean
        get() = sp.getBoolean(USER_ALIYUN_AUTHORIZED_KEY,false)
        set(authorized) {
            sp.edit().putBoolean(USER_ALIYUN_AUTHORIZED_KEY,authorized).apply()
        }


    //是否WebDAV授权的
    var isWebDavAuthorized: Boolean
        get() = sp.getBoolean(USER_WEBDAV_AUTHORIZED_KEY,false)
        set(authorized) {
            sp.edit().putBoolean(USER_WEBDAV_AUTHORIZED_KEY,authorized).apply()
        }

    //加载兑换码
    var redeemCode: String
        get() = sp.getString(USER_REDEEMCODE_KEY,"").toString()
        set(redeemCode) { sp.edit()?.putString(USER_REDEEMCODE_KEY,redeemCode)?.apply() }


    //通知
    var notification: Boolean
        get() = sp.getBoolean(USER_NOTIFICATION_KEY, true)
        set(isNotification) {
            sp.edit().putBoolean(USER_NOTIFICATION_KEY,isNotification).apply()
        }

    //是否强制更新
    var forceUpdate: Boolean
        get() = sp.getBoolean(USER_FORCE_UPDATE_KEY,false)
        set(isForce) {
            sp.edit().putBoolean(USER_FORCE_UPDATE_KEY,isForce).apply()
        }


    //震动
    var vibration: Boolean
        get() = sp.getBoolean(USER_VIBRATION_KEY, true)
        set(isVibration) {
            sp.edit().putBoolean(USER_VIBRATION_KEY, isVibration).apply()
        }


    //设置主题
    var userThemeIndex: Int
        get() = sp.getInt(USER_THEME_INDEX_KEY, 0)
        set(index) {
            sp.edit().putInt(USER_THEME_INDEX_KEY, index).apply()

        }

    //设置APP图标
    var userAppIcon: Int
        get() = sp.getInt(USER_APP_ICON_KEY, 0)
        set(iconType) {
            sp.edit().putInt(USER_APP_ICON_KEY, iconType).apply()

        }


    /**
     * The default argument is evaluated on each call, so leaving out index reads the currently
     * stored theme; with nothing stored, index 0 is passed to ThemeColor.fromIndex.
     */
    fun getThemeColorRes(index: Int = userThemeIndex) = ThemeColor.fromIndex(index).colorRes

    //设置字体
    var fontSizeType: Float
        get() = sp.getFloat(USER_FONT_SIZE_KEY, 0f)
        set(size) {
            // With no size saved, the getter returns 0f.
            sp.edit().putFloat(USER_FONT_SIZE_KEY, size).apply()
        }

    //上次备份时间
    var lastBackUpTime: String
        get() = sp.getString(USER_BACKUP_TIME_KEY,"").toString()
        set(time){
            // commit() writes synchronously on the calling thread and returns a success flag,
            // unlike the apply() used by most setters; that Boolean is discarded here.
            sp.edit().putString(USER_BACKUP_TIME_KEY,time).commit()
        }

    /**
     * Membership info is stored as a JSON string, and an empty string stands for no value.
     */
    var pro: MyVipInfoBean?
        get() {
            val proString = sp.getString(USER_PRO_KEY,"").toString()
            // A missing key and a value cleared by the setter both read as "", which maps to null.
            if (proString=="") return null
            // A string that Gson can't parse into MyVipInfoBean also yields null instead of
            // throwing.
            return try {
                GsonUtils.fromJson(proString,MyVipInfoBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
        set(data) {
            // null is stored as "" instead of removing the key, and the getter maps that back to
            // null, so assigning pro = null round-trips.
            if (data == null){
                sp.edit().putString(USER_PRO_KEY,"").apply()
                return
            }
            val jsonString = GsonUtils.toJson(data)
            sp.edit().putString(USER_PRO_KEY,jsonString).apply()
        }
    //缓存原始的备份方式，未保存时按是否配置了WebDAV地址判断
    var backupType: Int
        get() {
            // contains is checked first so that an explicitly stored type wins over the WebDAV
            // test; the default 1 passed to getInt is never returned on this path.
            if (sp.contains(USER_BACKUP_TYPE_KEY)){
                return sp.getInt(USER_BACKUP_TYPE_KEY,1)
            }
            // Example: with nothing stored and webDavAddress empty or null, the result is 1; with
            // any non-empty address it is 0. The result is not written back, so it follows later
            // address changes until a type is set.
            return if (TextUtils.isEmpty(webDavAddress)) 1 else 0
        }
        set(type) {
            sp.edit().putInt(USER_BACKUP_TYPE_KEY,type).apply()
        }

    //选中的分类
    var cateGorySelect: String
        get() = sp.getString(USER_CATEGORY_SELECT_ID_KEY, "-1") ?: "-1"
        set(id) {
            val editor = sp.edit()
            editor.putString(USER_CATEGORY_SELECT_ID_KEY, id)
            editor.apply()
        }

    //上次恢复时间
    var lastRestoreTime: String
        get() = sp.getString(USER_RESTORE_TIME_KEY,"").toString()
        set(time){
            // Written with commit() like lastBackUpTime, so the new time has been written to disk
            // by the time the setter returns.
            sp.edit().putString(USER_RESTORE_TIME_KEY,time).commit()
        }

    var updateContentVersion: Int
        get() = sp.getInt(USER_UPDATE_VERSION_KEY, 0)
        set(version) {
            sp.edit().putInt(USER_UPDATE_VERSION_KEY, version).apply()
        }

    /**
     * Writing 0 makes each sync time read the same as a key that was never set, and firstBatch
     * goes back to its default of true. Each assignment is a separate edit applied on its own, and
     * each of the six time setters logs its value.
     */
    fun resetTheCloudSyncTime(){
        taskLastSyncTime = 0
        recordLastSyncTime = 0
        categoryLastSyncTime = 0
        colorLastSyncTime = 0
        todoLastSyncTime = 0
        noteLastSyncTime = 0
        firstBatch = true
    }
    var updateCode: Int
        get() = sp.getInt(USER_UPDATE_CODE_KEY, 0)
        set(version) {
            sp.edit().putInt(USER_UPDATE_CODE_KEY, version).apply()
        }

    //稍后更新的时间
    var laterUpdateTime: Long
        get() = sp.getLong(USER_LATER_UPDATE_TIME_KEY, 0L)
        set(laterTime) {
            sp.edit().putLong(USER_LATER_UPDATE_TIME_KEY, laterTime).apply()
        }

    var payTips: Int
        get() = sp.getInt(USER_PAY_TIPS_KEY, 0)
        set(version) {
            sp.edit().putInt(USER_PAY_TIPS_KEY, version).apply()
        }

    //批量上次
    var firstBatch: Boolean
        get() = sp.getBoolean(FIRST_SYNC,true)
        set(hide) {
            // The default is true; loginOut removes FIRST_SYNC, which brings this back to true.
            sp.edit()?.putBoolean(FIRST_SYNC, hide)?.apply()
        }

    //条款版本
    var termsAndConditionsVersion: Int
        get() = sp.getInt(USER_IS_FIRST_START_APP_KEY, 0)
        set(version) {
            // Stored under the key constant USER_IS_FIRST_START_APP_KEY; a fresh install reads
            // version 0.
            sp.edit().putInt(USER_IS_FIRST_START_APP_KEY, version).apply()
        }

    fun setDefaultHomeMenu(){
        sp.edit().putString(BOTTOM_MENU,"[{\"id\":1,\"isDisplay\":1,\"menuIndex\":0,\"tag\":\"task\"}," +
                "{\"id\":2,\"isDisplay\":1,\"menuIndex\":1,\"tag\":\"todo\"}," +
                "{\"id\":3,\"isDisplay\":1,\"menuIndex\":3,\"tag\":\"analysis\"}," +
                "{\"id\":4,\"isDisplay\":1,\"menuIndex\":4,\"tag\":\"me\"}]").apply()
    }

    /**
     * An empty list is ignored and the previous menu stays in place; a non-empty list replaces the
     * stored menu whole and is logged as JSON.
     */
    fun setHomeMenu(list:List<BottomMenuBeanItem>){
        if (list.isNotEmpty()){
            val json = GsonUtils.toJson(list)
            LogUtils.d("json："+json)
            sp.edit().putString(BOTTOM_MENU,json).apply()
        }
    }

    /**
     * When no menu has been saved, the default JSON is parsed, so a fresh install and a call to
     * setDefaultHomeMenu produce the same BottomMenuBean.
     */
    fun getHomeMenu(): BottomMenuBean {
        val json = sp.getString(BOTTOM_MENU,"[{\"id\":1,\"isDisplay\":1,\"menuIndex\":0,\"tag\":\"task\"}," +
                "{\"id\":2,\"isDisplay\":1,\"menuIndex\":1,\"tag\":\"todo\"}," +
                "{\"id\":3,\"isDisplay\":1,\"menuIndex\":3,\"tag\":\"analysis\"}," +
                "{\"id\":4,\"isDisplay\":1,\"menuIndex\":4,\"tag\":\"me\"}]")
        return GsonUtils.fromJson(json,BottomMenuBean::class.java)
    }

    var showBackupTip: Boolean
        get() = sp.getBoolean(USER_SHOW_BACKUP_TIP_KEY, true)
        set(show) {
            sp.edit().putBoolean(USER_SHOW_BACKUP_TIP_KEY,show).apply()
        }

    var showProgressText: Boolean
        get() = sp.getBoolean(USER_SHOW_PROGRESS_TEXT_KEY, true)
        set(isShowText) {
            sp.edit().putBoolean(USER_SHOW_PROGRESS_TEXT_KEY, isShowText).apply()
        }

    var timerGuide: Boolean
        get() = sp.getBoolean(USER_TIMER_GUIDE_KEY, true)
        set(hide) {
            sp.edit()?.putBoolean(USER_TIMER_GUIDE_KEY, hide)?.apply()
        }

    var fingerprintLock: Boolean
        get() = sp.getBoolean(USER_FINGERPRINT_LOCK_KEY, false)
        set(isOpen) {
            sp.edit().putBoolean(USER_FINGERPRINT_LOCK_KEY, isOpen).apply()
        }

    var syncPaused: Boolean
        get() = sp.getBoolean(USER_SYNC_PAUSED_KEY, false)
        set(paused) {
            sp.edit().putBoolean(USER_SYNC_PAUSED_KEY, paused).apply()
        }

    var focusRing: Boolean
        get() = sp.getBoolean(USER_FOCUS_RING_KEY, false)
        set(isRing) {
            sp.edit().putBoolean(USER_FOCUS_RING_KEY, isRing).apply()
        }

    var focusVibrate: Boolean
        get() = sp.getBoolean(USER_FOCUS_VIBRATE_KEY, true)
        set(isVibrate) {
            sp.edit().putBoolean(USER_FOCUS_VIBRATE_KEY, isVibrate).apply()
        }

    var focusMusicId: Int
        get() = sp.getInt(USER_FOCUS_MUSIC_ID_KEY, 0)
        set(musicId) {
            sp.edit().putInt(USER_FOCUS_MUSIC_ID_KEY, musicId).apply()
        }

    /**
     * Off by default; loginOut removes this key, which turns auto backup off again.
     */
    var autoBackUp: Boolean
        get() = sp.getBoolean(USER_AUTO_BACKUP_KEY, false)
        set(isOpen) {
            sp.edit().putBoolean(USER_AUTO_BACKUP_KEY, isOpen).apply()
        }

    //加载用户信息
    val loginInfo: LoginBean?
        get(){
            // A missing key and an empty stored string both return null.
            val infoStr = sp.getString(LOGIN_INFO,"")
            if (TextUtils.isEmpty(infoStr)) return null
            // Parsed with a new Gson instance and no try/catch, so unlike pro, a parse exception
            // reaches the caller.
            return Gson().fromJson(infoStr,LoginBean::class.java)
        }


    //保存用户信息
    fun setLoginInfo(info: LoginBean){
        // The whole LoginBean is serialised; loginOut removes the stored string again.
        val infoStr = Gson().toJson(info)
        sp.edit()?.putString(LOGIN_INFO,infoStr)?.apply()
    }

    var cloudSyncRepairCode: Int
        get() = sp.getInt(USER_CLOUD_SYNC_REPAIR_CODE_KEY, 0)
        set(version) {
            sp.edit().putInt(USER_CLOUD_SYNC_REPAIR_CODE_KEY, version).apply()
        }

    var todoWidgetHideCompleted: Boolean
        get() = sp.getBoolean(WIDGET_TODO_HIDE_COMPLETED, false)
        set(hide) {
            sp.edit().putBoolean(WIDGET_TODO_HIDE_COMPLETED, hide).apply()
        }

    /**
     * Read-only here; the value is written through setTodoWidgetAlpha, and it reads 255 when
     * nothing is stored.
     */
    val todoWidgetBgAlpha: Int
        get() = sp.getInt(WIDGET_TODO_BG_ALPHA, 255)

    fun setTodoWidgetAlpha(alpha: Int) {
        sp.edit().putInt(WIDGET_TODO_BG_ALPHA, alpha).apply()
    }

    var todoShowMode: Int
        get() = sp.getInt(TODO_SHOW_MODE, 0)
        set(mode) {
            sp.edit().putInt(TODO_SHOW_MODE, mode).apply()
        }

    /**
     * Defaults to the string "#000000"; whatever string is set is stored as given.
     */
    var todoWidgetTextColor: String
        get() = sp.getString(WIDGET_TODO_TEXT_COLOR, "#000000").toString()
        set(color) {
            sp.edit().putString(WIDGET_TODO_TEXT_COLOR, color).apply()
        }

    //记录分析模块配置
    var analysisModulesConfig: String
        get() = sp.getString(ANALYSIS_MODULES_CONFIG,"").orEmpty()
        set(json) { sp.edit().putString(ANALYSIS_MODULES_CONFIG,json).apply() }

    /**
     * Reads 0 until a version is stored.
     */
    var lastDbVersion: Int
        get() = sp.getInt(USER_LAST_DB_VERSION, 0)
        set(version) {
            sp.edit().putInt(USER_LAST_DB_VERSION, version).apply()
        }
    //退出登录，清除兑换码、登录信息、会员信息等用户数据
    fun loginOut(){
        // Five separate edits each remove one key, while settings, WebDAV data and sync times
        // stay. Afterwards pro and loginInfo read null, redeemCode reads "", firstBatch reads true
        // and autoBackUp reads false.
        sp.edit()?.remove(USER_REDEEMCODE_KEY)?.apply()
        sp.edit()?.remove(LOGIN_INFO)?.apply()
        sp.edit()?.remove(USER_PRO_KEY)?.apply()
        sp.edit()?.remove(FIRST_SYNC)?.apply()
        sp.edit()?.remove(USER_AUTO_BACKUP_KEY)?.apply()
    }

    /**
     * The six sync timestamps each read 0L until set, and resetTheCloudSyncTime writes 0 to all of
     * them. Each setter logs the new value before applying it.
     */
    var taskLastSyncTime: Long
        get() = sp.getLong(LAST_TASK_SYNC_TIME, 0L)
        set(time){
            LogUtils.d("保存 Task同步时间："+time)
            sp.edit()?.putLong(LAST_TASK_SYNC_TIME,time)?.apply()
        }

    var recordLastSyncTime: Long
        get() = sp.getLong(LAST_RECORD_SYNC_TIME, 0L)
        set(time){
            LogUtils.d("保存 Record同步时间："+time)
            sp.edit()?.putLong(LAST_RECORD_SYNC_TIME,time)?.apply()
        }

    var categoryLastSyncTime: Long
        get() = sp.getLong(LAST_CATEGORY_SYNC_TIME, 0L)
        set(time){
            LogUtils.d("保存 Category同步时间："+time)
            sp.edit()?.putLong(LAST_CATEGORY_SYNC_TIME,time)?.apply()
        }

    var colorLastSyncTime: Long
        get() = sp.getLong(LAST_COLOR_SYNC_TIME, 0L)
        set(time){
            LogUtils.d("保存 Color同步时间："+time)
            sp.edit()?.putLong(LAST_COLOR_SYNC_TIME,time)?.apply()
        }

    var todoLastSyncTime: Long
        get() = sp.getLong(LAST_TODO_SYNC_TIME, 0L)
        set(time){
            LogUtils.d("保存 Todo同步时间："+time)
            sp.edit()?.putLong(LAST_TODO_SYNC_TIME,time)?.apply()
        }

    var noteLastSyncTime: Long
        get() = sp.getLong(LAST_NOTE_SYNC_TIME, 0L)
        set(time){
            LogUtils.d("保存 RecordNote同步时间："+time)
            sp.edit()?.putLong(LAST_NOTE_SYNC_TIME,time)?.apply()
        }

    /**
     * The widget alpha values default to 255 and the hide-top flags default to false.
     */
    var widgetList1BgAlpha: Int
        get() = sp.getInt(WIDGET_LIST1_BG_ALPHA, 255)
        set(alpha) {
            sp.edit().putInt(WIDGET_LIST1_BG_ALPHA, alpha).apply()
        }

    var widgetSingle1BgAlpha: Int
        get() = sp.getInt(WIDGET_SINGLE1_BG_ALPHA, 255)
        set(alpha) {
            sp.edit().putInt(WIDGET_SINGLE1_BG_ALPHA, alpha).apply()
        }

    var widgetSingle1TopHide: Boolean
        get() = sp.getBoolean(WIDGET_SINGLE1_HIDE_TOP, false)
        set(hide) {
            sp.edit().putBoolean(WIDGET_SINGLE1_HIDE_TOP, hide).apply()
        }

    var widgetList1TopHide: Boolean
        get() = sp.getBoolean(WIDGET_LIST1_HIDE_TOP, false)
        set(hide) {
            sp.edit().putBoolean(WIDGET_LIST1_HIDE_TOP, hide).apply()
        }

    var widgetList2BgAlpha: Int
        get() = sp.getInt(WIDGET_LIST2_BG_ALPHA, 255)
        set(alpha) {
            sp.edit().putInt(WIDGET_LIST2_BG_ALPHA, alpha).apply()
        }

    var widgetSingle2BgAlpha: Int
        get() = sp.getInt(WIDGET_SINGLE2_BG_ALPHA, 255)
        set(alpha) {
            sp.edit().putInt(WIDGET_SINGLE2_BG_ALPHA, alpha).apply()
        }

    var widgetSingle2TopHide: Boolean
        get() = sp.getBoolean(WIDGET_SINGLE2_HIDE_TOP, false)
        set(hide) {
            sp.edit().putBoolean(WIDGET_SINGLE2_HIDE_TOP, hide).apply()
        }

    var widgetList2TopHide: Boolean
        get() = sp.getBoolean(WIDGET_LIST2_HIDE_TOP, false)
        set(hide) {
            sp.edit().putBoolean(WIDGET_LIST2_HIDE_TOP, hide).apply()
        }

    /**
     * Reads true when the key is absent.
     */
    var isDebugMode: Boolean
        get() = sp.getBoolean(IS_DEBUG_MODE, true)
        set(isDebugMode){
            sp.edit()?.putBoolean(IS_DEBUG_MODE,isDebugMode)?.apply()
        }


    var lastUpdateVersionCode:Long
        get() { return sp.getLong(USER_LAST_UPDATE_VERSION_CODE,0) }
        set(versionCode){
            sp.edit().putLong(USER_LAST_UPDATE_VERSION_CODE,versionCode).apply()
        }

    companion object {
        @JvmField
        val instance = UserSp()
        fun getInstance() = instance
        private const val USER_WEBDAV_PASSWORD_KEY = "user_webdav_password"
        private const val USER_WEBDAV_USERNAME_KEY = "user_webdav_username"
        private const val USER_WEBDAV_ADDRESS_KEY = "user_webdav_address"
        private const val USER_WEBDAV_AUTHORIZED_KEY = "user_webdav_authorized"
        private const val USER_THEME_INDEX_KEY = "user_theme_index"
        private const val USER_FONT_SIZE_KEY = "user_font_size"
        private const val USER_ALIYUN_AUTHORIZED_KEY = "user_aliyun_authorized"
        private const val USER_REDEEMCODE_KEY = "user_redeemcode"
        private const val USER_PRO_KEY = "user_pro"
        private const val USER_NOTIFICATION_KEY = "user_notification"
        private const val USER_VIBRATION_KEY = "user_vibration"
        private const val LOGIN_INFO = "LOGIN_INFO"
        private const val USER_BACKUP_TIME_KEY = "user_backup_time"
        private const val USER_RESTORE_TIME_KEY = "user_restore_time"
        private const val USER_BACKUP_TYPE_KEY = "user_backup_type"
        private const val USER_UPDATE_VERSION_KEY = "user_update_version"
        private const val USER_UPDATE_CODE_KEY = "user_update_code"
        private const val USER_LATER_UPDATE_TIME_KEY = "user_later_update_time"
        private const val IS_DEBUG_MODE = "is_debug_mode"
        private const val USER_PAY_TIPS_KEY = "user_pay_tips"
        private const val USER_SHOW_BACKUP_TIP_KEY = "user_show_backup_tip"
        private const val USER_SHOW_PROGRESS_TEXT_KEY = "user_show_progress_text"
        private const val USER_TIMER_GUIDE_KEY = "user_timer_guide"
        private const val USER_SYNC_PAUSED_KEY = "user_sync_paused"
        private const val USER_FINGERPRINT_LOCK_KEY = "user_fingerprint_lock"
        private const val USER_FOCUS_RING_KEY = "user_focus_ring"
        private const val USER_FOCUS_VIBRATE_KEY = "user_focus_vibrate"
        private const val USER_FOCUS_MUSIC_ID_KEY = "user_focus_music"
        private const val USER_AUTO_BACKUP_KEY = "user_auto_backup"
        private const val USER_CLOUD_SYNC_REPAIR_CODE_KEY = "user_cloud_sync_repair_code"
        //Todo
        private const val TODO_SHOW_MODE = "TODO_SHOW_MODE"
        private const val WIDGET_TODO_HIDE_COMPLETED = "widget_todo_hide_completed"
        private const val WIDGET_TODO_BG_ALPHA = "widget_todo_bg_alpha"
        private const val WIDGET_TODO_TEXT_COLOR = "widget_todo_text_color"
        private const val ANALYSIS_MODULES_CONFIG = "analysis_modules_config"

        private const val USER_IS_FIRST_START_APP_KEY = "user_is_first_start_app"

        private const val USER_APP_ICON_KEY = "user_app_icon"

        private const val USER_FORCE_UPDATE_KEY = "user_force_update"

        /**
         * Read by firstBatch and removed by loginOut.
         */
        private const val FIRST_SYNC = "first_sync"

        private const val USER_CATEGORY_SELECT_ID_KEY = "user_category_select_id"

        private const val USER_LAST_UPDATE_VERSION_CODE = "user_last_update_version_code"
        private const val USER_LAST_DB_VERSION = "last_db_version"

        private const val LAST_TASK_SYNC_TIME = "last_task_sync_time"

        private const val LAST_RECORD_SYNC_TIME = "last_record_sync_time"

        private const val LAST_CATEGORY_SYNC_TIME = "last_category_sync_time"

        private const val LAST_COLOR_SYNC_TIME = "last_color_sync_time"

        private const val LAST_TODO_SYNC_TIME = "last_todo_sync_time"

        private const val LAST_NOTE_SYNC_TIME = "last_note_sync_time"

        private const val WIDGET_LIST1_BG_ALPHA = "WIDGET_LIST1_BG_ALPHA"
        private const val WIDGET_LIST1_HIDE_TOP = "WIDGET_LIST1_HIDE_TOP"
        private const val WIDGET_LIST2_BG_ALPHA = "WIDGET_LIST2_BG_ALPHA"
        private const val WIDGET_LIST2_HIDE_TOP = "WIDGET_LIST2_HIDE_TOP"
        private const val WIDGET_SINGLE1_HIDE_TOP = "WIDGET_SINGLE1_HIDE_TOP"
        private const val WIDGET_SINGLE1_BG_ALPHA = "WIDGET_SINGLE1_BG_ALPHA"

        private const val WIDGET_SINGLE2_BG_ALPHA = "WIDGET_SINGLE2_BG_ALPHA"
        private const val WIDGET_SINGLE2_HIDE_TOP = "WIDGET_SINGLE2_HIDE_TOP"
        /**
         * Holds the bottom menu JSON that setDefaultHomeMenu, setHomeMenu and getHomeMenu share.
         */
        private const val BOTTOM_MENU = "BOTTOM_MENU"
    }

}
