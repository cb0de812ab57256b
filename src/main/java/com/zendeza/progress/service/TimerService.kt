/*
 * Runs a foreground service that keeps an ongoing notification (id 100), optionally holds a
 * partial wake lock, and can show a draggable overlay window with time text. Clients drive it
 * either through start intents, whose action is dispatched in onStartCommand, or by binding, which
 * also registers the instance with FocusControl so text can later be pushed through setTitle,
 * setContent and setFloatTime. The notification builder and manager are shared state created by
 * initNotification, so the text setters only have an effect after a start or bind has built the
 * notification. The overlay's lifetime is tracked by isFloatViewShowing, which every posted
 * callback rechecks before touching the window.
 */
package com.zendeza.progress.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.LogUtils
import com.zendeza.progress.R
import com.zendeza.progress.ui.home.TimerActivity
import com.zendeza.progress.widget.FocusFloatView

import kotlin.math.abs

class TimerService : Service() {
    private var binder : IBinder = LocalBinder()
    /**
     * Kept across intents: applyIntent only overwrites it when a non-empty "task_id" extra
     * arrives, so an intent without one keeps the previous id for the notification's content
     * intent.
     */
    private var taskId: String = ""
    /**
     * Reset from every applied intent, falling back to 4 when the "type" extra is absent.
     */
    private var type: Int = 4
    /**
     * Replaced with a fresh builder each time initNotification runs; setTitle and setContent
     * mutate this builder and repost it.
     */
    private lateinit var notificationBuilder : NotificationCompat.Builder
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var notification : Notification
    private lateinit var windowManager: WindowManager
    lateinit var focusFloatView: FocusFloatView
    private lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * Set true before addView and cleared only after removeView succeeds or addView is refused;
     * posted callbacks check it before touching the window.
     */
    private var isFloatViewShowing = false
    /**
     * Null whenever no lock is held; stopKeepAlive always resets it.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * The isInitialized check keeps this from throwing before the first showFloatingWindow has
     * assigned focusFloatView.
     */
    fun hasFloatView(): Boolean {
        return isFloatViewShowing && ::focusFloatView.isInitialized
    }

    /**
     * Gives clients bound in the same process a direct reference to this service instance.
     */
    inner class LocalBinder : Binder() {
        fun getService(): TimerService = this@TimerService
    }


    /**
     * Applied before each command and bind so the notification built afterwards uses the latest
     * task id.
     */
    private fun applyIntent(intent: Intent) {
        val extraTaskId = intent.getStringExtra("task_id")
        if (!extraTaskId.isNullOrEmpty()) taskId = extraTaskId
        type = intent.getIntExtra("type", 4)
    }

    /**
     * Binding alone builds the notification and calls startForeground; it also registers this
     * instance with FocusControl.
     */
    override fun onBind(intent: Intent): IBinder {
        applyIntent(intent)
        ensureNotification()
        FocusControl.getInstance().service = this
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Created here as well so cancelNotification works even before any notification has been
        // built.
        notificationManager = NotificationManagerCompat.from(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The wake lock and overlay are released before foreground state is dropped; both calls do
        // nothing when already released.
        stopKeepAlive()
        removeFloatingWindow()
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            applyIntent(intent)
            // Each known action returns START_STICKY; only a missing or unrecognised action falls
            // through to rebuild the notification, and a null intent skips everything.
            when (intent.action) {
                ACTION_START_FOCUS -> {
                    ensureNotification()
                    startKeepAlive()
                    return START_STICKY
                }
                ACTION_SHOW_FLOAT -> {
                    showFloatingWindow()
                    return START_STICKY
                }
                ACTION_PAUSE_FOCUS -> {
                    stopKeepAlive()
                    return START_STICKY
                }
                ACTION_STOP_FOCUS -> {
                    stopKeepAlive()
                    removeFloatingWindow()
                    // Wrapped so a stop request on a service that never went foreground still
                    // reaches stopSelf.
                    try { stopForeground(true) } catch (_: Exception) {}
                    stopSelf()
                    return START_STICKY
                }
                else -> {}
            }
            // 其他命令也保持前台存活（通知常驻）
            ensureNotification()
        }
        return START_STICKY
    }



    /**
     * Returns the channel id on Android O and later and null otherwise; it is only called inside
     * an O-or-later branch, so the non-null assertion on its result holds.
     */
    private fun createNotificationChannel(
        channelID: String,
        channelNAME: String,
        level: Int
    ): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            val channel = NotificationChannel(channelID, channelNAME, level)
            channel.description = getString(R.string.focus_notifications)
            manager.createNotificationChannel(channel)
            return channelID
        }
        return null
    }

    /**
     * Rebuilds from scratch on every call, so the title and "00:00:00" text reset to defaults
     * until the next setTitle or setContent.
     */
    private fun ensureNotification() {
        initNotification()
    }

    private fun initNotification() {
        val intent = Intent(this, TimerActivity::class.java)
        // SINGLE_TOP lets a tap reuse the activity when it is already on top rather than stacking
        // another copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("task_id", taskId)

        // Android 12+ 要求明确指定 mutability
        val pendingIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Request code 0 with UPDATE_CURRENT keeps one PendingIntent whose extras are replaced
            // by the latest task id.
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            // CANCEL_CURRENT cancels any earlier PendingIntent with request code 0 before creating
            // the new one.
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 创建 NotificationChannel（Android O 及以上）
            val channelName = getString(R.string.focus_notifications)
            val channelId = createNotificationChannel(
                "timer_notification", 
                channelName, 
                NotificationManager.IMPORTANCE_HIGH // 使用 HIGH 优先级
            )
            
            notificationBuilder = NotificationCompat.Builder(this, channelId!!)
                .setContentTitle(getString(R.string.focus_on))
                .setContentText("00:00:00")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH) // 使用 HIGH 优先级
                .setAutoCancel(false) // 禁止点击后自动取消
                .setOnlyAlertOnce(true) // 避免多次提醒
                .setOngoing(true) // 设置为持续通知，不能被用户清除
            
            notificationManager = NotificationManagerCompat.from(this)
            notification = notificationBuilder.build()
            
            // 立即显示通知
            try {
                // startForeground uses the same id 100 that notify, cancel and the text setters
                // use, so they all act on one notification.
                startForeground(100, notification)
                
                // 确保通知立即显示
                if (notificationManager.areNotificationsEnabled()) {
                    // The extra notify is skipped when notifications are disabled; any exception
                    // from either call is logged and the service keeps running.
                    notificationManager.notify(100, notification)
                }
            } catch (e: Exception) {
                LogUtils.e("通知权限被拒绝: ${e.message}")
            }
        } else {
            // Pre-O builder without a channel, configured like the O branch.
            notificationBuilder = NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.focus_on))
                .setContentText("00:00:00")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
            notificationManager = NotificationManagerCompat.from(this)
            notification = notificationBuilder.build()
            
            // 立即显示通知
            try {
                startForeground(100, notification)
                
                // 确保通知立即显示
                if (notificationManager.areNotificationsEnabled()) {
                    notificationManager.notify(100, notification)
                }
            } catch (e: Exception) {
                LogUtils.e("通知权限被拒绝: ${e.message}")
            }
        }
    }

    /**
     * Removes only the visible notification; foreground state and the stored builder are left as
     * they are.
     */
    fun cancelNotification() {
        try {
            notificationManager.cancel(100)
        } catch (_: Exception) {}
    }

    /**
     * The builder keeps its other fields, so only the title changes on repost; calls made before
     * the first build fail silently.
     */
    fun setTitle(title : String) {
        try {
            notificationBuilder.setContentTitle(title)
            notificationManager.notify(100, notificationBuilder.build())
        } catch (_: Exception) {}
    }
    fun setContent(content : String) {
        try {
            notificationBuilder.setContentText(content)
            notificationManager.notify(100, notificationBuilder.build())
        } catch (_: Exception) {}
    }

    /**
     * Idempotent while a lock is held. The lock is not reference counted and has no timeout, so it
     * stays held until a single release in stopKeepAlive.
     */
    private fun startKeepAlive() {
        if (wakeLock?.isHeld == true) return
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        val lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "progress:focus")
        lock.setReferenceCounted(false)
        lock.acquire()
        wakeLock = lock
    }

    /**
     * Clears the reference in finally even if release throws, so repeated calls do nothing.
     */
    private fun stopKeepAlive() {
        try {
            wakeLock?.let {
                if (it.isHeld) it.release()
            }
        } catch (_: Exception) {
        } finally {
            wakeLock = null
        }
    }
    
    /**
     * 显示浮动窗口
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showFloatingWindow() {
        // 如果浮动窗口已经显示，则不再重复显示
        if (hasFloatView() || isFloatViewShowing) {
            return
        }
        
        // 检查悬浮窗权限
        if (!Settings.canDrawOverlays(this)) {
            return
        }

        // FocusControl is told about the overlay before it is added; the SecurityException handler
        // reverts this.
        FocusControl.getInstance().setFloat(true)

        isFloatViewShowing = true

        // 初始化窗口管理器
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        
        // 设置窗口参数
        layoutParams = WindowManager.LayoutParams()
        
        // Android 8.0 及以上使用 TYPE_APPLICATION_OVERLAY
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Initial offsets in pixels; the drag handler later rewrites x and y.
        layoutParams.x = 300 // 初始X坐标
        layoutParams.y = 100 // 初始Y坐标
        // NOT_FOCUSABLE leaves key input with the window beneath; NOT_TOUCH_MODAL lets touches
        // outside the overlay pass through.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or 
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        
        // 创建浮动视图
        focusFloatView = FocusFloatView(this)
        // Seeded with the current display time so the overlay is not blank until the first
        // setFloatTime.
        focusFloatView.tvTime.text = FocusControl.getInstance().getCurrentDisplayTime()
        
        try {
            // 添加视图到窗口
            windowManager.addView(focusFloatView, layoutParams)
            
            // 在视图布局完成后更新大小
            focusFloatView.post {
                // Runs after the first layout pass to shrink the window to the view's measured
                // size; the flag check skips it if the overlay was removed first.
                if (isFloatViewShowing) {
                    layoutParams.width = focusFloatView.width
                    layoutParams.height = focusFloatView.height
                    try {
                        windowManager.updateViewLayout(focusFloatView, layoutParams)
                    } catch (_: Exception) {}
                }
            }
            
            // 添加点击事件
            focusFloatView.setOnClickListener {
                // 点击时打开主页面
                val intent = Intent(this, TimerActivity::class.java)
                // NEW_TASK is needed because the activity is started from a service context rather
                // than an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                
                // 关闭浮动窗口
                removeFloatingWindow()
            }

            focusFloatView.setOnTouchListener(object : View.OnTouchListener {
                private var initialX = 0
                private var initialY = 0
                private var initialTouchX = 0f
                private var initialTouchY = 0f
                private var isMove = false
                // A finger must move at least this many pixels on either axis before the gesture
                // counts as a drag instead of a tap.
                private val touchSlop: Int = ViewConfiguration.get(this@TimerService).scaledTouchSlop

                private var pendingX = 0
                private var pendingY = 0
                private var updatePosted = false

                // Coalesces moves so at most one updateViewLayout runs per animation frame, always
                // with the newest pendingX and pendingY.
                private fun scheduleUpdate() {
                    if (updatePosted) return
                    updatePosted = true
                    focusFloatView.postOnAnimation {
                        updatePosted = false
                        if (!isFloatViewShowing) return@postOnAnimation
                        layoutParams.x = pendingX
                        layoutParams.y = pendingY
                        try {
                            windowManager.updateViewLayout(focusFloatView, layoutParams)
                        } catch (_: Exception) {}
                    }
                }

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            isMove = false
                            initialX = layoutParams.x
                            initialY = layoutParams.y
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY
                            // Returning false lets the view's own touch handling see the DOWN,
                            // which is what later fires the click listener on a tap.
                            return false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val dx = event.rawX - initialTouchX
                            val dy = event.rawY - initialTouchY
                            if (!isMove) {
                                // With a touchSlop of 8, a drift of dx=5, dy=3 stays a tap and
                                // returns false; at dx=12 it becomes a drag and pendingX =
                                // initialX + 12.
                                if (abs(dx) < touchSlop && abs(dy) < touchSlop) {
                                    return false
                                }
                                isMove = true
                            }
                            // Positions come from the total offset since DOWN, not per-event
                            // deltas, so skipped frames cause no accumulated drift.
                            pendingX = initialX + dx.toInt()
                            pendingY = initialY + dy.toInt()
                            scheduleUpdate()
                            return true
                        }
                        MotionEvent.ACTION_UP -> {
                            if (isMove) {
                                // Applies the release point so the window settles exactly where
                                // the finger lifted.
                                pendingX = initialX + (event.rawX - initialTouchX).toInt()
                                pendingY = initialY + (event.rawY - initialTouchY).toInt()
                                scheduleUpdate()
                            }
                        }
                    }
                    // Returning true after a drag consumes the UP, so no click fires; after a tap,
                    // false lets the click open the activity.
                    return isMove
                }
            })
        } catch (_: SecurityException) {
            // Rolls back both flags so a later showFloatingWindow can try again.
            isFloatViewShowing = false
            FocusControl.getInstance().setFloat(false)
        }
    }
    
    /**
     * 更新浮动窗口时间
     */
    fun setFloatTime(timeText: String) {
        // Does nothing while no overlay is showing; the text is set through a post on the view.
        if (!hasFloatView()) return
        try {
            focusFloatView.post {
                focusFloatView.tvTime.text = timeText
            }
        } catch (_: Exception) {
        }
    }
    
    /**
     * 移除浮动窗口
     */
    fun removeFloatingWindow() {
        // State is cleared only when removeView succeeds; a thrown exception leaves
        // isFloatViewShowing true.
        if (isFloatViewShowing && ::focusFloatView.isInitialized && ::windowManager.isInitialized) {
            try {
                windowManager.removeView(focusFloatView)
                isFloatViewShowing = false
                FocusControl.getInstance().setFloat(false)
            } catch (_: Exception) {}
        }
    }

    companion object {
        /**
         * Intent actions read by onStartCommand; any other action only rebuilds the notification.
         */
        const val ACTION_START_FOCUS = "com.zendeza.progress.service.TimerService.action.START_FOCUS"
        const val ACTION_PAUSE_FOCUS = "com.zendeza.progress.service.TimerService.action.PAUSE_FOCUS"
        const val ACTION_STOP_FOCUS = "com.zendeza.progress.service.TimerService.action.STOP_FOCUS"
        const val ACTION_SHOW_FLOAT = "com.zendeza.progress.service.TimerService.action.SHOW_FLOAT"
    }
}
