/*
 * A single process-wide focus session: one countdown and one stopwatch, each created once and
 * ticking on the main thread, feed showTime, which writes the current text to the screen callback,
 * the foreground service's notification and, when enabled, the floating window. Screens must call
 * setContextAndTaskId first, because every service start, bind, stop and float request quietly
 * returns without the stored application context. TimerService hands its instance back through
 * binding, and a non-null service or a true isServiceBound is what lets pause and stop send their
 * intents. Background sound is noise synthesized into a static, looping AudioTrack chosen by the
 * stored focus music id.
 */
package com.zendeza.progress.service

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.zendeza.progress.R
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.getMinutePrecisionTimestamp
import java.util.Locale
import java.util.Random

/**
 * 专注会话的单例：倒计时和正计时、TimerService 的启动与绑定、通知和悬浮窗的时间、背景音。
 * 会话状态放在这里，所以 TimerActivity 被销毁重建后仍能接上正在进行的专注。
 */
class FocusControl private constructor() {

    /**
     * Both timers post their ticks to a main-looper Handler, so all of these callbacks run on the
     * main thread.
     */
    interface FocusControlCallback {
        fun onFinish()

        /** 倒计时进度，0 到 100。 */
        fun onProgressChanged(progress: Float)

        /** 当前要显示的时间，例如 "24 : 59"。 */
        fun onTick(time: String)
    }

    /**
     * Only one screen listens at a time; while it is null, the countdown's finish stops and
     * unbinds the service itself instead of calling onFinish.
     */
    var focusControlCallback: FocusControlCallback? = null

    /** 由 TimerService.onBind 设置；服务停止时清空。解绑后服务仍在运行，通知照常更新。 */
    var service: TimerService? = null

    /**
     * True only after bindService returned true. It is cleared by unbindService and by a lost
     * connection.
     */
    var isServiceBound = false
        private set

    /** 倒计时总时长（秒）。 */
    var countDownTimer: Long = 25 * 60L

    /** 本次专注已经计入的时长（秒）。 */
    var currentTotalTimer: Long = 0

    /**
     * Only the countdown's finish writes endTime here, as a minute-precision timestamp; startTime
     * is not written in this class.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    /** 倒计时显示剩余时间，正计时显示已用时间。 */
    @JvmField
    var currentDisplayTime: String = formatTime(0)

    fun getCurrentDisplayTime(): String = currentDisplayTime

    /** 通知标题，设置后立即写到服务的通知上。 */
    var serviceTitle: String = ""
        set(value) {
            field = value
            // Before the service is bound there is nothing to update, and the title only stays in
            // the field.
            service?.setTitle(value)
        }

    /**
     * This gates only the floating-window update in showTime; the notification text is written on
     * every tick regardless.
     */
    private var isFloat = false

    /**
     * taskId and type go out as extras on every service intent, including the bind intent.
     */
    private var appContext: Context? = null
    private var taskId: String = ""
    private var type: Int = 4

    /**
     * Created by initCountDownTimer and initTickTimer. Any use before that throws, which is why
     * the state getters below check isInitialized first.
     */
    lateinit var mCustomCountDownTimer: CustomCountDownTimer
    lateinit var customStopwatch: CustomStopwatch

    val isAnyFocusRunning: Boolean
        get() = (::mCustomCountDownTimer.isInitialized && mCustomCountDownTimer.isRunning) ||
                (::customStopwatch.isInitialized && customStopwatch.isRunning)

    val isAnyFocusPaused: Boolean
        get() = (::mCustomCountDownTimer.isInitialized && mCustomCountDownTimer.isPaused) ||
                (::customStopwatch.isInitialized && customStopwatch.isPaused)

    /**
     * isServiceBound is not set here but from bindService's return value. A binder that is not a
     * LocalBinder leaves service unchanged.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            (binder as? TimerService.LocalBinder)?.getService()?.let { service = it }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
            isServiceBound = false
        }
    }

    /**
     * 只在第一次调用时创建，Activity 重建时不会打断正在进行的倒计时。
     */
    fun initCountDownTimer() {
        // Keeping the existing timer keeps its listener and its running state; a recreated screen
        // only needs to set focusControlCallback again.
        if (::mCustomCountDownTimer.isInitialized) return
        mCustomCountDownTimer = CustomCountDownTimer(object : CustomCountDownTimer.Listener {
            override fun onTick(millisUntilFinished: Long, totalMillis: Long) {
                // Rounds up so the display never shows 00 : 00 before the finish. For example, 59
                // 400 ms left gives (59 400 + 999) / 1000 = 60, shown as "01 : 00", and 1 ms left
                // still shows "00 : 01".
                val remainSeconds = (millisUntilFinished + 999) / 1000
                // Counted seconds round down instead, so 600 ms into a session counts 0 seconds.
                currentTotalTimer = (totalMillis - millisUntilFinished) / 1000
                showTime(formatTime(remainSeconds))
                // For example, a total of 1 500 000 ms with 1 125 000 ms left gives 375 000 * 100
                // / 1 500 000 = 25. A zero total counts as complete.
                val progress = if (totalMillis > 0) (totalMillis - millisUntilFinished) * 100f / totalMillis else 100f
                focusControlCallback?.onProgressChanged(progress)
            }

            override fun onFinish(totalMillis: Long) {
                // The finish counts the whole planned length, not the last rounded tick.
                currentTotalTimer = totalMillis / 1000
                endTime = getMinutePrecisionTimestamp()
                showTime(formatTime(0))
                focusControlCallback?.onProgressChanged(100f)
                pauseMusic()
                // The callback is read once, so the null check and the call see the same listener.
                val callback = focusControlCallback
                if (callback != null) {
                    callback.onFinish()
                } else {
                    // 没有界面接手时，服务自己结束，不再常驻通知和唤醒锁。
                    stopFocusService()
                    unbindService()
                }
            }
        })
    }

    fun initTickTimer() {
        if (::customStopwatch.isInitialized) return
        customStopwatch = CustomStopwatch(object : CustomStopwatch.Listener {
            override fun onTick(elapsedMillis: Long) {
                currentTotalTimer = elapsedMillis / 1000
                showTime(formatTime(currentTotalTimer))
            }
        })
    }

    /**
     * The single place where a new time string fans out to the screen, the notification and the
     * floating window; currentDisplayTime keeps the last one for refreshTime.
     */
    private fun showTime(time: String) {
        currentDisplayTime = time
        focusControlCallback?.onTick(time)
        service?.setContent(time)
        if (isFloat) {
            service?.setFloatTime(time)
        }
    }

    /**
     * 服务只保存 application context，Activity 销毁后不会被单例拉住。
     */
    fun setContextAndTaskId(activity: Activity, taskId: String, type: Int) {
        // Only the application context is kept, so the singleton does not hold the activity.
        appContext = activity.applicationContext
        this.taskId = taskId
        this.type = type
    }

    /**
     * Returns null until a context is stored. A null action builds the plain intent used for
     * binding.
     */
    private fun serviceIntent(action: String?): Intent? {
        val context = appContext ?: return null
        return Intent(context, TimerService::class.java).apply {
            this.action = action
            putExtra("task_id", taskId)
            putExtra("type", type)
        }
    }

    fun startFocusService() {
        val context = appContext ?: return
        val intent = serviceIntent(TimerService.ACTION_START_FOCUS) ?: return
        // On newer platforms this starts a foreground service, which must then call
        // startForeground promptly; ContextCompat falls back to startService on older ones.
        ContextCompat.startForegroundService(context, intent)
        // Set after the start request, so it reaches the notification only if the service is
        // already bound; otherwise it waits in the field.
        serviceTitle = context.getString(R.string.focus_on)
    }

    fun pauseFocusService() {
        val context = appContext ?: return
        // Without a bound or referenced service nothing is sent, since startService would create a
        // stopped service just to deliver the pause.
        if (service == null && !isServiceBound) return
        serviceIntent(TimerService.ACTION_PAUSE_FOCUS)?.let { context.startService(it) }
    }

    /**
     * 服务没有运行时什么也不做，免得为了停止而先把服务拉起来。
     */
    fun stopFocusService() {
        val context = appContext ?: return
        if (service == null && !isServiceBound) return
        serviceIntent(TimerService.ACTION_STOP_FOCUS)?.let { context.startService(it) }
        // The reference is dropped at once, without waiting for the service to stop;
        // isServiceBound is left for unbindService to clear.
        service = null
    }

    fun bindService() {
        val context = appContext ?: return
        // Prevents a second binding on the same connection.
        if (isServiceBound) return
        val intent = serviceIntent(null) ?: return
        // bindService returns false when the service cannot be bound, and the flag then stays
        // false.
        isServiceBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    fun unbindService() {
        val context = appContext ?: return
        if (!isServiceBound) return
        // The flag is cleared before the call, so if unbindService throws IllegalArgumentException
        // for an unregistered connection, this object still ends up treating the service as
        // unbound.
        isServiceBound = false
        try {
            context.unbindService(connection)
        } catch (_: IllegalArgumentException) {
        }
    }

    fun cancelServiceNotification() {
        service?.cancelNotification()
    }

    /**
     * 把当前时间和进度重新推给界面，只在有专注进行或暂停时才推。
     */
    fun refreshTime() {
        // Nothing is pushed while no timer is running or paused, so an idle screen keeps its own
        // initial display.
        if (!isAnyFocusRunning && !isAnyFocusPaused) return
        val callback = focusControlCallback ?: return
        // Only the countdown has progress; for the stopwatch just the text is pushed. Progress is
        // recomputed from the live remaining time, not from the last tick.
        if (::mCustomCountDownTimer.isInitialized &&
            (mCustomCountDownTimer.isRunning || mCustomCountDownTimer.isPaused)
        ) {
            val total = mCustomCountDownTimer.totalMillis
            val remain = mCustomCountDownTimer.millisUntilFinished
            if (total > 0) callback.onProgressChanged((total - remain) * 100f / total)
        }
        callback.onTick(currentDisplayTime)
    }

    fun setFloat(isFloat: Boolean) {
        this.isFloat = isFloat
    }

    fun showFloatingWindow() {
        val context = appContext ?: return
        // Read once into a local so the null check and the call use the same value of the mutable
        // property.
        val current = service
        if (current != null) {
            current.showFloatingWindow()
        } else {
            // With no service reference the request goes as an intent, which starts the service if
            // it is not running.
            serviceIntent(TimerService.ACTION_SHOW_FLOAT)?.let { context.startService(it) }
        }
    }

    // ---------- 背景音 ----------
    // 应用不带音频文件，背景音是现场生成的噪声，循环播放。编号见 R.array.focus_music_names，0 为不播放。

    private var audioTrack: AudioTrack? = null
    /**
     * The id the current track was built for; 0 means no track exists.
     */
    private var audioTrackMusicId = 0

    fun playMusic(activity: Activity) {
        val musicId = UserSp.instance.focusMusicId
        // Id 0 means silence, so any existing track is released.
        if (musicId == 0) {
            releaseMusic()
            return
        }
        // A track is rebuilt only when none exists or the chosen id changed; otherwise the
        // existing one resumes.
        if (audioTrack == null || audioTrackMusicId != musicId) {
            releaseMusic()
            audioTrack = createNoiseTrack(musicId)
            audioTrackMusicId = musicId
        }
        try {
            // A null track (when building failed) plays nothing. An IllegalStateException from a
            // track that is not ready is ignored.
            audioTrack?.play()
        } catch (_: IllegalStateException) {
        }
    }

    fun pauseMusic() {
        try {
            audioTrack?.pause()
        } catch (_: IllegalStateException) {
        }
    }

    fun releaseMusic() {
        audioTrack?.let {
            try {
                // stop can throw on a track that never initialized; release still runs, and the
                // fields reset either way.
                it.stop()
            } catch (_: IllegalStateException) {
            }
            it.release()
        }
        audioTrack = null
        audioTrackMusicId = 0
    }

    private fun createNoiseTrack(musicId: Int): AudioTrack? {
        // SAMPLE_RATE * 2 = 44 100 mono samples, two seconds of sound, which the loop points
        // repeat.
        val samples = ShortArray(SAMPLE_RATE * 2)
        // Seeding with the id makes each id produce the same noise every time.
        val random = Random(musicId.toLong())
        var last = 0.0
        for (i in samples.indices) {
            // White noise in [-1, 1), shaped by the branch for the id. Any id other than 1 or 2
            // takes the last branch.
            val white = random.nextDouble() * 2 - 1
            val value = when (musicId) {
                1 -> white * 0.3
                // 2：低通后的柔和噪声，3：积分后的棕色噪声，更低沉
                2 -> { last = last * 0.9 + white * 0.1; last * 1.5 }
                else -> { last = (last + white * 0.02) * 0.998; last * 3 }
            }
            // Clamped to [-1, 1] and scaled to 16-bit range; for example, 0.5 becomes 16 383.
            samples[i] = (value.coerceIn(-1.0, 1.0) * Short.MAX_VALUE).toInt().toShort()
        }
        return try {
            val track = AudioTrack.Builder()
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setSampleRate(SAMPLE_RATE)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build()
                )
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(samples.size * 2)
                .build()
            // A static track must be given its data before play.
            track.write(samples, 0, samples.size)
            // The loop end is in frames, which equal samples for mono; -1 repeats without end.
            track.setLoopPoints(0, samples.size, -1)
            track
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 每秒在主线程跳一次的倒计时，可暂停、继续和重置。剩余时间按真实流逝的时间计算。
     */
    class CustomCountDownTimer(private val listener: Listener) {
        interface Listener {
            fun onTick(millisUntilFinished: Long, totalMillis: Long)
            fun onFinish(totalMillis: Long)
        }

        private val handler = Handler(Looper.getMainLooper())
        var totalMillis = 0L
            private set
        private var remainMillis = 0L
        /**
         * While running, the remaining time is derived from this elapsedRealtime deadline; while
         * paused, remainMillis holds it.
         */
        private var endAt = 0L
        var isRunning = false
            private set
        var isPaused = false
            private set

        /**
         * elapsedRealtime keeps counting through deep sleep, so time the device was asleep still
         * counts down.
         */
        val millisUntilFinished: Long
            get() = if (isRunning) (endAt - SystemClock.elapsedRealtime()).coerceAtLeast(0) else remainMillis

        private val tick = object : Runnable {
            override fun run() {
                if (!isRunning) return
                val remain = millisUntilFinished
                // State is reset before onFinish is called, so the listener may start a new
                // countdown from inside it.
                if (remain <= 0) {
                    isRunning = false
                    isPaused = false
                    remainMillis = 0
                    listener.onFinish(totalMillis)
                    return
                }
                listener.onTick(remain, totalMillis)
                // 对齐到整秒，例如剩余 59 400 ms 时 400 ms 后再跳
                val delay = remain % 1000
                // A remainder of 0 means the time is exactly on a second, so the next tick waits a
                // full 1000 ms.
                handler.postDelayed(this, if (delay == 0L) 1000 else delay)
            }
        }

        fun start(millis: Long) {
            // Removing a pending tick keeps two tick loops from running at once.
            handler.removeCallbacks(tick)
            totalMillis = millis
            remainMillis = millis
            resumeTicking()
        }

        fun pause() {
            if (!isRunning) return
            remainMillis = millisUntilFinished
            handler.removeCallbacks(tick)
            isRunning = false
            isPaused = true
        }

        fun restart() {
            // Only a paused countdown resumes; calling this while running or reset does nothing.
            if (!isPaused) return
            resumeTicking()
        }

        /**
         * Stops without calling onFinish; totalMillis keeps its old value.
         */
        fun reset() {
            handler.removeCallbacks(tick)
            isRunning = false
            isPaused = false
            remainMillis = 0
        }

        private fun resumeTicking() {
            endAt = SystemClock.elapsedRealtime() + remainMillis
            isRunning = true
            isPaused = false
            // The first tick runs synchronously, so onTick (or onFinish for a zero length) fires
            // before start or restart returns.
            tick.run()
        }
    }

    /**
     * 每秒在主线程跳一次的正计时，可暂停、继续和重置。
     */
    class CustomStopwatch(private val listener: Listener) {
        interface Listener {
            fun onTick(elapsedMillis: Long)
        }

        private val handler = Handler(Looper.getMainLooper())
        private var accumulated = 0L
        private var startedAt = 0L
        var isRunning = false
            private set
        var isPaused = false
            private set

        val elapsedMillis: Long
            get() = if (isRunning) accumulated + SystemClock.elapsedRealtime() - startedAt else accumulated

        private val tick = object : Runnable {
            override fun run() {
                if (!isRunning) return
                val elapsed = elapsedMillis
                listener.onTick(elapsed)
                // Waits until the next whole second; for example, 2 300 ms elapsed gives 700 ms,
                // so the next tick lands at 3 000. The delay is always from 1 to 1000 ms.
                handler.postDelayed(this, 1000 - elapsed % 1000)
            }
        }

        fun start() {
            handler.removeCallbacks(tick)
            // start always counts from zero, whereas resume keeps the accumulated time.
            accumulated = 0
            resumeTicking()
        }

        fun pause() {
            if (!isRunning) return
            accumulated = elapsedMillis
            handler.removeCallbacks(tick)
            isRunning = false
            isPaused = true
        }

        fun resume() {
            // Only a paused stopwatch resumes.
            if (!isPaused) return
            resumeTicking()
        }

        fun reset() {
            handler.removeCallbacks(tick)
            isRunning = false
            isPaused = false
            accumulated = 0
        }

        private fun resumeTicking() {
            startedAt = SystemClock.elapsedRealtime()
            isRunning = true
            isPaused = false
            tick.run()
        }
    }

    companion object {
        /**
         * Sample rate of the synthesized noise, in Hz.
         */
        private const val SAMPLE_RATE = 22050

        @JvmField
        val instance = FocusControl()

        fun getInstance(): FocusControl = instance

        /** 秒数显示为 "MM : SS"，满一小时为 "HH : MM : SS"。 */
        fun formatTime(seconds: Long): String {
            // For example, 3 725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "01 : 02
            // : 05", and 59 seconds gives "00 : 59".
            val hours = seconds / 3600
            val minutes = seconds % 3600 / 60
            val secs = seconds % 60
            return if (hours > 0) {
                String.format(Locale.getDefault(), "%02d : %02d : %02d", hours, minutes, secs)
            } else {
                String.format(Locale.getDefault(), "%02d : %02d", minutes, secs)
            }
        }
    }
}
