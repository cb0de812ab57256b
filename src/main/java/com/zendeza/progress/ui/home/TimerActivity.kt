/*
 * Runs a focus session screen for one task. It loads the task through TaskViewModel, lets the user
 * pick countdown (type 4) or stopwatch (type 5), and hands timing, music, the foreground service
 * and the floating window to the shared FocusControl singleton. Button listeners feed into
 * setView, which maps each STATUS to view visibility and to FocusControl start, pause, continue or
 * stop calls; FocusControl reports ticks, progress and completion back through
 * focusControlCallback. saveTime turns an ended session into a RecordEntity insert and then shows
 * the finish dialog. Because FocusControl outlives this activity, restoreStatus rebuilds the
 * controls from its running and paused flags whenever the view is set up or resumed.
 */
package com.zendeza.progress.ui.home

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.activity.viewModels

import com.blankj.utilcode.util.TimeUtils
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import com.zendeza.base.R as BaseR
import com.zendeza.base.ext.collectState
import com.zendeza.base.ext.view.setSystemInsets
import com.zendeza.base.util.BindViewUtils
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.general.WidgetGeneralList
import com.zendeza.progress.appWidget.general.WidgetGeneralSingle
import com.zendeza.progress.appWidget.simple.WidgetSimpleList
import com.zendeza.progress.appWidget.simple.WidgetSimpleSingle
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityTimerBinding
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.BottomMusicDialog
import com.zendeza.progress.dialog.ChooseFocusTimeDialog
import com.zendeza.progress.dialog.ExitFocusBottomDialog
import com.zendeza.progress.dialog.TimerFinishDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.service.FocusControl
import com.zendeza.progress.theme.ViewThemeUpdater
import com.zendeza.progress.utilities.DarkMode
import com.zendeza.progress.utilities.DarkModeUtils
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMinutePrecisionTimestamp
import com.zendeza.progress.utilities.notificationFocus
import com.zendeza.progress.utilities.screenAlwaysLight
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.utilities.vibratorFocusFinish
import com.zendeza.progress.utilities.wakeUpAndUnlock
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date

import me.jessyan.autosize.internal.CustomAdapt

/**
 * Implements CustomAdapt so the screen-size adaptation library scales layouts against a 375 dp
 * design, by width in portrait and by height otherwise.
 */
class TimerActivity : ViewBindingActivity<ActivityTimerBinding>(), CustomAdapt {

    /**
     * Every task read and write goes out through sendIntent, and the results come back
     * asynchronously in initObservers.
     */
    private val viewModel by viewModels<TaskViewModel>()

    /**
     * Holds a default instance until GetTaskInfoByIdResult replaces it. The type tabs and the
     * duration dialog change dailyGoalTime and focusSelect on whatever instance is here, then send
     * it back with UpdateTask.
     */
    private var taskEntity: TaskEntity = TaskEntity()
    /**
     * Read from the "task_id" extra only while still empty, so a rerun of initView after a
     * configuration change keeps the id already loaded.
     */
    private var taskId: String = ""
    /**
     * DOING, PAUSE and CONTINUE mark an active session for exitTimer, restoreStatus and the music
     * dialog. START and RESTART mark an idle screen, where onDestroy releases music.
     */
    private var currentStatus: STATUS = STATUS.START

    // 4：倒计时，5：正计时
    private var type: Int = 4
    /**
     * Computed once, when the activity is created, as a yyyy-MM-dd string. getDateTimestamp turns
     * it into recordDate for every record this screen saves.
     */
    var selectTime: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    /**
     * Tracks the keep-screen-on toggle behind ivSun. onDestroy clears the window flag regardless
     * of this value.
     */
    private var alwaysBright = false

    // 标记是否需要在授权回来后继续开始专注
    private var pendingStartFocus = false

    /**
     * Runs after the POST_NOTIFICATIONS prompt closes and does not read the grant result, so focus
     * starts whether the user allowed or denied. The pending flag stops a result that llPlay did
     * not ask for from starting a session.
     */
    private val requestPostNotificationsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!pendingStartFocus) return@registerForActivityResult
            pendingStartFocus = false
            startFocusAfterNotificationReady()
        }

    /**
     * Launched only from openAppNotificationSettings. Coming back from the settings screen starts
     * focus through the same pending-flag gate, whatever result code is returned.
     */
    private val notificationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!pendingStartFocus) return@registerForActivityResult
            pendingStartFocus = false
            startFocusAfterNotificationReady()
        }

    // Overlay 权限
    private val overlayPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Checks canDrawOverlays again instead of trusting the result code, and opens the
            // floating window only if the permission now holds.
            if (Settings.canDrawOverlays(this)) {
                FocusControl.instance.showFloatingWindow()
            }
        }

    override fun initObservers() {
        // Acts only on the task-load and record-insert states; UpdateTaskResult and any other
        // state are ignored.
        viewModel.collectState(this) { state ->
            when (state) {
                is TaskState.GetTaskInfoByIdResult -> {
                    taskEntity = state.task
                    binding.tvTitle.text = state.task.title
                    // The task's dailyGoalTime becomes FocusControl.countDownTimer in seconds,
                    // because startCountDown multiplies it by 1000. This lets the ring and the
                    // next countdown start from the task's goal.
                    FocusControl.instance.countDownTimer = taskEntity.dailyGoalTime
                    binding.circleProgress.setCountDownTime(FocusControl.instance.countDownTimer)
                    // Color.parseColor throws on a malformed colorInt. The catch then skips all
                    // the tinting, but the title and countdown time are already set, and the guide
                    // and type selection below still run.
                    try {
                        val targetColor = Color.parseColor(state.task.colorInt)
                        binding.circleProgress.setProgressColor(targetColor)

                        // The screen counts as dark when the app mode is forced dark, or follows
                        // the system while the system night flag is set. Dark uses the theme
                        // background; light uses the task colour at alpha (255 * 0.08).toInt() =
                        // 20.
                        if (DarkModeUtils.getInstance(this).darkMode == DarkMode.MODE_DARK
                            || (DarkModeUtils.getInstance(this).darkMode == DarkMode.MODE_FOLLOW_SYSTEM
                                    && resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
                        ) {
                            binding.root.setBackgroundColor(ContextCompat.getColor(this, BaseR.color.c_bg))
                        } else {
                            val newColor = ColorUtils.setAlphaComponent(targetColor, (255 * 0.08).toInt())
                            binding.root.setBackgroundColor(newColor)
                        }
                        binding.llPlay.backgroundTintList = ColorStateList.valueOf(targetColor)
                        binding.ivPause.backgroundTintList = ColorStateList.valueOf(targetColor)
                        binding.tvPause.setTextColor(targetColor)
                        binding.tvContinue.backgroundTintList = ColorStateList.valueOf(targetColor)
                        binding.tvFinish.setTextColor(targetColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // timerGuide stays true until the guide's close button clears it. Until then,
                    // every task load shows the spotlight again.
                    if (UserSp.instance.timerGuide) {
                        showGuide()
                    }
                    // "0" selects countdown and "1" selects stopwatch, both with insert false so
                    // that loading does not write the task back. Any other value keeps the current
                    // type and only re-shows the ring that initView hid.
                    when (state.task.focusSelect) {
                        "0" -> selectType(true, false)
                        "1" -> selectType(false, false)
                        else -> if (type == 4) binding.circleProgress.visibility = View.VISIBLE
                    }
                }
                is TaskState.InsertRecordResult -> {
                    // 初始化计时的总时长
                    FocusControl.instance.currentTotalTimer = 0
                }
                is TaskState.UpdateTaskResult -> {  }
                else -> {}
            }
        }
    }

    override fun initView() {
        // The safe call is needed because the binding field is nullable, which means some layout
        // configurations do not contain llBottomBtn.
        binding.llBottomBtn?.setSystemInsets(bottom = true)
        if (taskId.isEmpty()) {
            taskId = intent.getStringExtra("task_id").toString()
        }
        if (taskId.isNotEmpty()) {
            // The progress ring stays hidden until the task loads; it is shown again when the
            // loaded task selects countdown or leaves the current countdown type in place.
            binding.circleProgress.visibility = View.GONE
            // Only requests the load. The title, colours, goal time and type are applied later,
            // when GetTaskInfoByIdResult arrives in initObservers.
            getTask()
        }
        FocusControl.instance.apply {
            // Runs on every initView, including the rerun from onConfigurationChanged, before the
            // callback is attached.
            initCountDownTimer()
            initTickTimer()

            // Replaced each time initView runs, so only the current views receive updates.
            // onDestroy sets it back to null.
            focusControlCallback = object : FocusControl.FocusControlCallback {
                override fun onFinish() {
                    // Switches to the UI thread before waking the screen, vibrating and posting
                    // the completion notification, since those steps and the view updates below
                    // touch the activity.
                    this@TimerActivity.runOnUiThread {
                        wakeUpAndUnlock(this@TimerActivity)
                        vibratorFocusFinish(this@TimerActivity)
                        notificationFocus()
                        // A finished countdown zeroes the label, sets the service title to
                        // completed, and goes to START, which stops and unbinds the service. It
                        // then saves the full countDownTimer as the duration. In stopwatch mode
                        // this callback only redraws the elapsed text.
                        if (this@TimerActivity.type == 4) {
                            binding.circleProgress.setLabText("00 : 00")
                            FocusControl.instance.serviceTitle = this@TimerActivity.getString(R.string.focus_completed)
                            setView(STATUS.START)
                            saveTime(FocusControl.instance.countDownTimer)
                        } else {
                            updateClockViewProgress()
                        }
                    }
                }

                override fun onProgressChanged(progress: Float) {
                    // Progress only drives the ring, which is hidden in stopwatch mode, so the
                    // value is dropped when type is 5.
                    if (this@TimerActivity.type == 4) {
                        binding.circleProgress.progress = progress
                    }
                }

                override fun onTick(time: String) {
                    // Countdown mode shows the formatted string it receives. Stopwatch mode
                    // ignores it and reads currentDisplayTime from FocusControl instead.
                    if (this@TimerActivity.type == 4) {
                        binding.circleProgress.setLabText(time)
                    } else {
                        updateClockViewProgress()
                    }
                }
            }

            // Passes the type in effect right now. selectType, startBindService and the CONTINUE
            // branch pass it again, so FocusControl follows later type switches.
            setContextAndTaskId(this@TimerActivity, this@TimerActivity.taskId, this@TimerActivity.type)
        }

        initMusic()
        // Draws the tabs for the default countdown type before the task loads; the loaded
        // focusSelect may switch them through selectType.
        applyTypeSelection(type == 4)

        // Must come after the callback is wired, so a session that FocusControl is still running
        // or holding paused gets its pause or resume controls back on this new view.
        restoreStatus()
    }

    override fun listener() {
        binding.llPlay.setOnClickListener {
            // Start never calls setView directly. It goes through the notification permission
            // check, which may defer the start until the permission prompt returns.
            ensureNotificationReadyThenStartFocus()
        }
        binding.llPause.setOnClickListener {
            // Pausing the timer and the service happens inside setView; music has to be paused
            // separately here.
            setView(STATUS.PAUSE)
            FocusControl.instance.pauseMusic()
        }
        binding.tvContinue.setOnClickListener {
            setView(STATUS.CONTINUE)
            FocusControl.instance.playMusic(this@TimerActivity)
        }
        // Offers three outcomes. Continue resumes the timer and music. Cancel resets without
        // saving. Finish resets and then records currentTotalTimer as the session duration.
        binding.tvFinish.setOnClickListener {
            val bottomDialog = ExitFocusBottomDialog()
            bottomDialog.title = getString(R.string.isFinish_focus)
            bottomDialog.content = getString(R.string.focus_finish_tips)
            bottomDialog.continueText = getString(R.string.continue_focus)
            bottomDialog.cancelText = getString(R.string.cancel_focus)
            bottomDialog.confirmText = getString(R.string.finish)
            bottomDialog.setOnSureClickListener(object : ExitFocusBottomDialog.OnSureClickListener {
                override fun onContinue() {
                    setView(STATUS.CONTINUE)
                    FocusControl.instance.playMusic(this@TimerActivity)
                }

                override fun onCancel() {
                    setView(STATUS.RESTART)
                }

                override fun onFinish() {
                    setView(STATUS.RESTART)
                    saveTime(FocusControl.instance.currentTotalTimer)
                }
            })
            bottomDialog.showDialog(supportFragmentManager)
        }
        binding.ivFloat.setOnClickListener {
            // Goes through the token and overlay checks in ensureOverlayPermissionThenShowFloat
            // before any floating window appears.
            ensureOverlayPermissionThenShowFloat()
        }
        binding.ivBack.setOnClickListener {
            exitTimer()
        }
        binding.ivStatistics.setOnClickListener {
            val intent = Intent(
                this@TimerActivity,
                FocusDetailActivity::class.java
            )
            intent.putExtra("task_id", taskId)
            // Passes the loaded task's status along with the id. Before the load finishes, this is
            // the default entity's status.
            intent.putExtra("task_status", taskEntity.status)
            startActivity(intent)
        }
        binding.rbCountDown.setOnClickListener {
            // The insert flag true persists the new focusSelect, unlike the load path in
            // initObservers.
            selectType(true, true)
        }
        binding.rbTimer.setOnClickListener {
            selectType(false, true)
        }

        // The ring only reacts while idle, because setView and restoreStatus make it unclickable
        // for DOING, PAUSE and CONTINUE.
        binding.circleProgress.setOnClickListener { // 选择专注时长
            val bottomDialog = ChooseFocusTimeDialog()
            // Opens the dialog on the current goal. The chosen seconds then update the task,
            // FocusControl and the ring, and are persisted, so the goal persists for later
            // sessions of this task.
            bottomDialog.setValue(FocusControl.instance.countDownTimer)
            bottomDialog.setOnSureClickListener(object : ChooseFocusTimeDialog.OnSureClickListener {
                override fun onSure(seconds: Long) {
                    taskEntity.dailyGoalTime = seconds
                    FocusControl.instance.countDownTimer = seconds
                    viewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
                    binding.circleProgress.setCountDownTime(seconds)
                }
            })
            bottomDialog.showDialog(supportFragmentManager)
        }
        binding.ivSun.setOnClickListener {
            // Each tap flips alwaysBright and applies the matching tint, window flag and toast
            // together: grey with screen_off when turning it off, theme yellow with screen_on when
            // turning it on.
            Vibrate(10)
            if (alwaysBright) {
                alwaysBright = false
                binding.ivSun.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@TimerActivity, BaseR.color.colorGrey))
                screenAlwaysLight(this@TimerActivity, false)
                showShort(R.string.screen_off)
            } else {
                alwaysBright = true
                binding.ivSun.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@TimerActivity, BaseR.color.theme_yellow))
                screenAlwaysLight(this@TimerActivity, true)
                showShort(R.string.screen_on)
            }
        }
        binding.ivMusic.setOnClickListener {
            val bottomMusicDialog = BottomMusicDialog()
            bottomMusicDialog.setAdapterOnClickListener(object : BottomMusicDialog.AdapterOnClickListener {
                override fun onClick(data: String, position: Int) {
                    // After a track is picked, the icon is re-tinted from the saved music id.
                    // Playback restarts only while a session is running, not while it is paused or
                    // idle.
                    initMusic()
                    if (currentStatus == STATUS.DOING || currentStatus == STATUS.CONTINUE) {
                        FocusControl.instance.playMusic(this@TimerActivity)
                    }
                }

            })
            bottomMusicDialog.showDialog(supportFragmentManager)
        }
        binding.ivSetting.setOnClickListener {
            startActivity(Intent(this@TimerActivity, TimerPermissionActivity::class.java))
        }
    }

    /**
     * 统一 UI 状态切换。
     */
    private fun applyTypeSelection(isCountDown: Boolean) {
        // Colour resources are resolved on each call, so a rerun after a configuration change
        // picks up the values for the current theme.
        val selectedColor = ContextCompat.getColor(this, BaseR.color.c_text)
        val unselectedColor = ContextCompat.getColor(this, BaseR.color.c_text_hint)

        // Only appearance changes here: selection state, a white pill behind the chosen tab and
        // swapped text colours. The type itself is changed by switch_.
        binding.rbCountDown.isSelected = isCountDown
        binding.rbTimer.isSelected = !isCountDown

        binding.rbCountDown.setBackgroundResource(
            if (isCountDown) R.drawable.shape_radius100_white else BaseR.color.colorTransparent
        )
        binding.rbTimer.setBackgroundResource(
            if (isCountDown) BaseR.color.colorTransparent else R.drawable.shape_radius100_white
        )

        binding.rbCountDown.setTextColor(if (isCountDown) selectedColor else unselectedColor)
        binding.rbTimer.setTextColor(if (isCountDown) unselectedColor else selectedColor)
    }

    private fun initMusic() {
        // Grey when focusMusicId is 0, the current theme colour otherwise.
        if (UserSp.instance.focusMusicId == 0) {
            binding.ivMusic.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@TimerActivity, BaseR.color.colorGrey))
        } else {
            binding.ivMusic.imageTintList = ColorStateList.valueOf(ViewThemeUpdater.getCurrentThemeColor())
        }
    }

    private fun getTask() {
        if (taskId.isNotEmpty() && taskId.isNotEmpty()) {
            // Sends the load request only when a task id is present.
            viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
        }
    }

    private fun selectType(isCountDown: Boolean, insert: Boolean) {
        // The order matters: switch_ sets type, then the tabs are redrawn, focusSelect is
        // recorded, and FocusControl receives the new type before anything is persisted.
        switch_(isCountDown)
        applyTypeSelection(isCountDown)
        taskEntity.focusSelect = if (isCountDown) "0" else "1"
        FocusControl.instance.setContextAndTaskId(this@TimerActivity, taskId, type)
        if (insert) {
            viewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
        }
    }

    private fun switch_(isCountDown: Boolean) {
        // Vibrates on every call, including the selectType call made when a loaded task applies
        // its saved mode.
        Vibrate(10)
        if (isCountDown) {
            binding.tvTimer.visibility = View.GONE
            binding.circleProgress.visibility = View.VISIBLE
            type = 4
        } else {
            binding.circleProgress.visibility = View.GONE
            binding.tvTimer.visibility = View.VISIBLE
            type = 5
        }
    }

    private fun startFocus() {
        // Hides the tab of the other mode so the mode cannot be switched during the session. START
        // and RESTART show both tabs again.
        if (type == 4) {
            binding.rbTimer.visibility = View.GONE
            binding.rbCountDown.visibility = View.VISIBLE
            startCountDown()
        } else {
            binding.rbTimer.visibility = View.VISIBLE
            binding.rbCountDown.visibility = View.GONE
            startTimer()
        }
    }

    private fun updateClockViewProgress() {
        if (type == 5) {
            // Stopwatch text comes from FocusControl's current display time rather than from the
            // tick argument, so it stays correct after the activity is recreated.
            binding.tvTimer.text = FocusControl.instance.currentDisplayTime
        }
    }

    private fun restoreStatus() {
        // Checks run in priority order: running first, then paused. Only if FocusControl is idle
        // does a stale active currentStatus fall back to START, which stops the service.
        if (FocusControl.instance.isAnyFocusRunning) {
            // Mirrors the DOING layout without restarting the service or the timer, since
            // FocusControl is already running them. Here ivStatistics is INVISIBLE, whereas
            // setView makes it GONE.
            currentStatus = STATUS.DOING
            binding.llPlay.visibility = View.GONE
            binding.llStopView.visibility = View.GONE
            binding.llPause.visibility = View.VISIBLE
            binding.circleProgress.isClickable = false
            binding.ivStatistics.visibility = View.INVISIBLE
            binding.ivSetting.visibility = View.GONE
            binding.ivFloat.visibility = View.VISIBLE
            if (!FocusControl.instance.isServiceBound) {
                FocusControl.instance.bindService()
            }
        } else if (FocusControl.instance.isAnyFocusPaused) {
            currentStatus = STATUS.PAUSE
            binding.llPlay.visibility = View.GONE
            binding.llStopView.visibility = View.VISIBLE
            binding.llPause.visibility = View.GONE
            binding.circleProgress.isClickable = false
            binding.ivStatistics.visibility = View.INVISIBLE
            binding.ivSetting.visibility = View.GONE
            binding.ivFloat.visibility = View.GONE
            if (!FocusControl.instance.isServiceBound) {
                FocusControl.instance.bindService()
            }
        } else if (currentStatus == STATUS.DOING || currentStatus == STATUS.PAUSE || currentStatus == STATUS.CONTINUE) {
            setView(STATUS.START)
        }
    }

    private fun setView(status: STATUS) {
        // Recorded first, so any code reached from the branch below already sees the new status.
        currentStatus = status
        when (status) {
            // The idle layout. It stops and unbinds the service but does not reset the timer or
            // the ring, which is what separates START from RESTART.
            STATUS.START -> {
                binding.llPlay.visibility = View.VISIBLE
                binding.llPause.visibility = View.GONE
                binding.llStopView.visibility = View.GONE
                binding.rbTimer.visibility = View.VISIBLE
                binding.rbCountDown.visibility = View.VISIBLE
                binding.circleProgress.isClickable = true
                binding.ivStatistics.visibility = View.VISIBLE
                binding.ivSetting.visibility = View.VISIBLE
                binding.ivFloat.visibility = View.GONE

                FocusControl.instance.stopFocusService()
                unBindService()
            }
            STATUS.DOING -> {
                Vibrate(10)
                binding.llPlay.visibility = View.GONE
                binding.llStopView.visibility = View.GONE
                binding.llPause.visibility = View.VISIBLE
                binding.circleProgress.isClickable = false
                binding.ivStatistics.visibility = View.GONE
                binding.ivSetting.visibility = View.GONE
                binding.ivFloat.visibility = View.VISIBLE

                // startBindService starts the service, binds it if needed, and starts the timer
                // for the current type. startTime is stamped just after, at minute precision.
                startBindService()
                FocusControl.instance.startTime = getMinutePrecisionTimestamp()
            }
            STATUS.PAUSE -> {
                Vibrate(10)
                binding.llPlay.visibility = View.GONE
                binding.llStopView.visibility = View.VISIBLE
                binding.llPause.visibility = View.GONE
                binding.circleProgress.isClickable = false
                binding.ivStatistics.visibility = View.GONE
                binding.ivSetting.visibility = View.GONE
                binding.ivFloat.visibility = View.GONE

                // Pauses whichever timer matches type, then stamps endTime at this pause. A record
                // saved later therefore ends at the latest pause.
                if (type == 4) {
                    pauseCountDown()
                } else {
                    stopTimer()
                }

                FocusControl.instance.endTime = getMinutePrecisionTimestamp() // 结束时间
                FocusControl.instance.serviceTitle = this@TimerActivity.getString(R.string.paused)
                FocusControl.instance.pauseFocusService()
            }
            STATUS.CONTINUE -> {
                Vibrate(10)
                binding.llPlay.visibility = View.GONE
                binding.llStopView.visibility = View.GONE
                binding.llPause.visibility = View.VISIBLE
                binding.circleProgress.isClickable = false
                binding.ivStatistics.visibility = View.GONE
                binding.ivSetting.visibility = View.GONE
                binding.ivFloat.visibility = View.VISIBLE

                // Sends the context and type again before restarting the service, then resumes the
                // matching timer. startTime is left alone, so the saved record spans from the
                // first start.
                FocusControl.instance.setContextAndTaskId(this@TimerActivity, taskId, type)
                FocusControl.instance.startFocusService()
                if (type == 4) {
                    binding.rbTimer.visibility = View.GONE
                    binding.rbCountDown.visibility = View.VISIBLE
                    continueCountDown()
                } else {
                    binding.rbTimer.visibility = View.VISIBLE
                    binding.rbCountDown.visibility = View.GONE
                    continueTimer()
                }
            }
            STATUS.RESTART -> {
                // The service is stopped and unbound before the layout returns to idle. The timer
                // for the current type is then cancelled, and the ring or the stopwatch text is
                // reset.
                FocusControl.instance.stopFocusService()
                unBindService()

                Vibrate(10)
                binding.llPlay.visibility = View.VISIBLE
                binding.llPause.visibility = View.GONE
                binding.llStopView.visibility = View.GONE
                binding.rbTimer.visibility = View.VISIBLE
                binding.rbCountDown.visibility = View.VISIBLE
                binding.circleProgress.isClickable = true
                binding.ivStatistics.visibility = View.VISIBLE
                binding.ivSetting.visibility = View.VISIBLE
                binding.ivFloat.visibility = View.GONE

                if (type == 4) {
                    cancelCountDown()
                    binding.circleProgress.resetProgress()
                } else {
                    cancelTimer()
                    binding.tvTimer.text = "00 : 00"
                }
            }
        }

    }

    private fun startBindService() {
        // Called from the DOING branch of setView. The context and type reach FocusControl before
        // the service starts, then the timer is started through startFocus.
        FocusControl.instance.setContextAndTaskId(this@TimerActivity, taskId, type)
        FocusControl.instance.startFocusService()
        if (!FocusControl.instance.isServiceBound) {
            FocusControl.instance.bindService()
        }
        startFocus()
    }

    private fun saveTime(time: Long) {
        // count is always zero and targetTime is the countdown goal. For example, a finished
        // 25-minute countdown stores durationTime 1500 and targetTime 1500, with start and end
        // taken from FocusControl.
        val entity = RecordEntity(
            taskId = taskId,
            count = BigDecimal(0),
            recordDate = getDateTimestamp(selectTime),
            startTime = FocusControl.instance.startTime,
            endTime = FocusControl.instance.endTime,
            durationTime = time,
            targetType = type,
            targetTime = FocusControl.instance.countDownTimer)
        viewModel.sendIntent(TaskIntent.InsertRecord(entity))
        // The finish dialog is shown right after the insert is requested, without waiting for
        // InsertRecordResult.
        showFinishTimeDialog()
    }

    private fun showFinishTimeDialog() {
        val timerFinishDialog = TimerFinishDialog()
        // The dialog receives the type, goal, accumulated total and the start and end stamps that
        // FocusControl holds at this moment.
        timerFinishDialog.setFocusTime(type,
            FocusControl.instance.countDownTimer,
            FocusControl.instance.currentTotalTimer,
            FocusControl.instance.startTime,
            FocusControl.instance.endTime)
        timerFinishDialog.setOnButtonClickListener(object : TimerFinishDialog.OnButtonClickListener {
            override fun onSure(content: String, selectTime: Long) {
                // A blank note is not stored. A non-empty one is saved with the time the dialog
                // returns, not the session's start time.
                if (content.isNotEmpty()) {
                    viewModel.sendIntent(TaskIntent.InsertRecordNote(RecordNotesEntity(taskId = taskId, time = selectTime, content = content)))
                }
            }

            override fun onDismiss() {
                // Dismissal also removes the service notification, which can outlive the stopped
                // service.
                FocusControl.instance.cancelServiceNotification()
            }
        })
        timerFinishDialog.showDialog(supportFragmentManager)
    }

    private fun exitTimer() {
        // During an active session, back and the back icon first pause the timer and music, then
        // ask through the same three-way dialog as tvFinish. An idle screen just closes.
        if (currentStatus == STATUS.DOING || currentStatus == STATUS.PAUSE || currentStatus == STATUS.CONTINUE) {
            setView(STATUS.PAUSE)
            FocusControl.instance.pauseMusic()
            val bottomDialog = ExitFocusBottomDialog()
            bottomDialog.title = getString(R.string.isFinish_focus)
            bottomDialog.content = getString(R.string.focus_finish_tips)
            bottomDialog.continueText = getString(R.string.continue_focus)
            bottomDialog.cancelText = getString(R.string.cancel_focus)
            bottomDialog.confirmText = getString(R.string.finish)
            bottomDialog.setOnSureClickListener(object : ExitFocusBottomDialog.OnSureClickListener {
                override fun onContinue() {
                    setView(STATUS.CONTINUE)
                    FocusControl.instance.playMusic(this@TimerActivity)
                }

                override fun onCancel() {
                    setView(STATUS.RESTART)
                }

                override fun onFinish() {
                    setView(STATUS.RESTART)
                    saveTime(FocusControl.instance.currentTotalTimer)
                }
            })
            bottomDialog.showDialog(supportFragmentManager)
        } else {
            finishAfterTransition()
        }
    }

    // ========== Notification 权限流程 ==========

    private fun ensureNotificationReadyThenStartFocus() {
        // The flag is set before any check, so a deferred permission result knows that a start was
        // requested.
        pendingStartFocus = true

        // Android 13+ 先请求运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Below API 33 there is no runtime notification permission, so the start goes straight
            // through. On 33 and above without a grant, it asks for the permission and returns;
            // the launcher callback then finishes the start.
            val granted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

            if (!granted) {
                requestPostNotificationsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
        }

        // Cleared on the direct path so a later, unrelated launcher result cannot start a second
        // session.
        pendingStartFocus = false
        startFocusAfterNotificationReady()
    }

    private fun startFocusAfterNotificationReady() {
        // 这里才真正进入“专注中”并启动前台服务
        setView(STATUS.DOING)
        FocusControl.instance.playMusic(this@TimerActivity)
    }

    private fun isNotificationReady(): Boolean {
        // Returns true only when the app-level notification switch is on and, on API 33 and above,
        // the runtime permission is also granted.
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        if (!enabled) return false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) return false
        }
        return true
    }

    private fun openAppNotificationSettings() {
        val intent = Intent().apply {
            // API 26 and above use the platform action and package extra. Older versions use the
            // action string with the app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo.uid)
            }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        try {
            // If no activity handles the notification settings intent, the app details page for
            // this package opens instead, through the same launcher.
            notificationSettingsLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // 不支持上面的 action 时，退回应用详情页
            val fallback = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", packageName, null)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            notificationSettingsLauncher.launch(fallback)
        }
    }

    private fun ensureOverlayPermissionThenShowFloat() {
        // The floating window is gated by a token built from the current time, CheckUtil's
        // expected value and BindViewUtils.isV(), where an exception from isV counts as false. A
        // failing validateToken shows a toast and stops here.
        val checkV = CheckUtil.checkV(System.currentTimeMillis())
        val expectedValue = CheckUtil.getExpectedValue()
        val isV = try {
            BindViewUtils.isV()
        } catch (e: Exception) {
            false
        }
        val isPro = CheckUtil.validateToken(CheckUtil.generateExecToken(checkV, expectedValue, isV))
        if (!isPro) {
            showShort(R.string.you_are_not_pro)
            return
        }

        // With the permission already granted the window opens at once. Otherwise the overlay
        // settings screen for this package opens, and its launcher rechecks on return.
        if (Settings.canDrawOverlays(this)) {
            FocusControl.instance.showFloatingWindow()
        } else {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            overlayPermissionLauncher.launch(intent)
        }
    }

    private fun startCountDown() {
        // The ring is reset before starting. The timer takes milliseconds, so a goal of 1500
        // seconds starts it at 1,500,000.
        binding.circleProgress.resetProgress()
        FocusControl.instance.mCustomCountDownTimer.start(FocusControl.instance.countDownTimer * 1000) // 记时器  传入毫秒值
    }

    private fun pauseCountDown() {
        // Countdown mode uses mCustomCountDownTimer through start, pause, restart and reset, each
        // called from one matching setView branch.
        FocusControl.instance.mCustomCountDownTimer.pause()
    }

    private fun continueCountDown() {
        FocusControl.instance.mCustomCountDownTimer.restart()
    }

    private fun cancelCountDown() {
        binding.circleProgress.resetProgress()
        FocusControl.instance.mCustomCountDownTimer.reset()
    }

    private fun startTimer() {
        // Stopwatch mode uses customStopwatch through start, pause, resume and reset, in parallel
        // with the countdown wrappers above.
        FocusControl.instance.customStopwatch.start()
    }

    private fun stopTimer() {
        FocusControl.instance.customStopwatch.pause()
    }

    private fun continueTimer() {
        FocusControl.instance.customStopwatch.resume()
    }

    private fun cancelTimer() {
        FocusControl.instance.customStopwatch.reset()
    }

    private fun unBindService() {
        // Called from START, RESTART and onDestroy.
        FocusControl.instance.unbindService()
    }

    private fun showGuide() {
        val targets = ArrayList<Target>()
        val rootView = FrameLayout(this)
        // Inflating with rootView as parent attaches the layout and returns rootView, so the
        // close_target lookup below searches the inflated guide.
        val mSlideShowGuideView = layoutInflater.inflate(R.layout.layout_guide_timer, rootView)
        // A 500-pixel circle is spotlighted around rlView with the guide layout as overlay. Both
        // listener objects are empty.
        val target = Target.Builder()
            .setAnchor(binding.rlView)
            .setShape(Circle(500f))
            .setOverlay(mSlideShowGuideView)
            .setOnTargetListener(object : OnTargetListener {
                override fun onStarted() {

                }

                override fun onEnded() {

                }
            })
            .build()
        targets.add(target)
        // The spotlight fades in over 1000 ms with a decelerating curve on the spotlightBackground
        // colour.
        val spotlight = Spotlight.Builder(this)
            .setTargets(targets)
            .setBackgroundColorRes(BaseR.color.spotlightBackground) // 背景色
            .setDuration(1000L)
            .setAnimation(DecelerateInterpolator(2f))
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {

                }

                override fun onEnded() {

                }
            })
            .build()
        spotlight.start()

        mSlideShowGuideView.findViewById<View>(R.id.close_target).setOnClickListener {
            // Closing ends the spotlight and clears timerGuide, so later task loads skip the
            // guide.
            spotlight.finish()
            UserSp.instance.timerGuide = false
        }
    }

    private fun updateWidget() {
        // For each of the four widget providers, the placed widget ids are fetched and onUpdate is
        // called directly on a new provider instance. A provider with no placed widgets gets an
        // empty id array.
        var appWidgetIds = AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, WidgetGeneralList::class.java)
        )
        WidgetGeneralList().onUpdate(this, AppWidgetManager.getInstance(this), appWidgetIds)

        appWidgetIds = AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, WidgetSimpleList::class.java)
        )
        WidgetSimpleList().onUpdate(this, AppWidgetManager.getInstance(this), appWidgetIds)

        appWidgetIds = AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, WidgetGeneralSingle::class.java)
        )
        WidgetGeneralSingle().onUpdate(this, AppWidgetManager.getInstance(this), appWidgetIds)

        appWidgetIds = AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, WidgetSimpleSingle::class.java)
        )
        WidgetSimpleSingle().onUpdate(this, AppWidgetManager.getInstance(this), appWidgetIds)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A fresh binding is inflated so the layout for the new configuration is used. initView
        // and listener then rewire the new views, and getTask runs again because taskId is kept.
        _binding = ActivityTimerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initView()
        listener()

        // Active statuses are already restored by restoreStatus inside initView. Idle ones are
        // reapplied here so the new views show the idle layout.
        if (currentStatus == STATUS.START || currentStatus == STATUS.RESTART) {
            setView(currentStatus)
        }
        // Redraws the current time on the new views.
        FocusControl.instance.refreshTime()
    }

    override fun onBackPressed() {
        // Routes back through exitTimer so an active session asks before the screen closes.
        exitTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback keeps the singleton from calling into views of a destroyed
        // activity.
        FocusControl.instance.focusControlCallback = null
        // Music is released only when idle, so a running or paused session keeps its music after
        // this screen closes.
        if (currentStatus == STATUS.START || currentStatus == STATUS.RESTART) {
            FocusControl.instance.releaseMusic()
        }
        unBindService()
        // Widgets are refreshed on the way out so they reflect any record saved during this visit.
        updateWidget()
        screenAlwaysLight(this@TimerActivity, false)
    }

    override fun onResume() {
        super.onResume()
        // Time is refreshed before status, so restoreStatus sees changes made while the screen was
        // hidden, such as a pause from the notification or the floating window.
        FocusControl.instance.refreshTime()
        restoreStatus()
    }

    /**
     * START is the initial idle state and RESTART the idle state after a reset. DOING is a fresh
     * start, PAUSE a hold, and CONTINUE a resume after a pause.
     */
    enum class STATUS {
        START,
        DOING,
        PAUSE,
        CONTINUE,
        RESTART
    }

    // 屏幕适配相关 BEGIN
    override fun getSizeInDp(): Float {
        // Design width in dp that the adaptation library scales against.
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        // Width-based scaling only in portrait; landscape scales by height so the layout fits the
        // shorter side.
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
}
