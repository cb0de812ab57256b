/*
 * Drives the home screen's task list for a chosen calendar date. Taps, long presses, drags,
 * calendar picks, search input and EventBus messages become TaskIntent objects sent to
 * TaskViewModel, and the TaskState results collected in initObservers feed the adapter. Almost
 * every write result ends in getList, which refreshes the home-screen widgets and then queries by
 * search text, by all categories or by one category. The companion fields hold the selected date
 * and weekday as static state readable without a fragment reference. refreshAllUi decides whether
 * the next list result replaces the adapter data outright or is diffed in.
 */
package com.zendeza.progress.ui.home

import android.app.ActivityOptions
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.zendeza.base.ext.collectState
import com.zendeza.base.R as BaseR
import com.zendeza.progress.R
import com.zendeza.progress.adapter.TaskAdapter
import com.zendeza.progress.appWidget.general.WidgetGeneralList
import com.zendeza.progress.appWidget.general.WidgetGeneralSingle
import com.zendeza.progress.appWidget.simple.WidgetSimpleList
import com.zendeza.progress.appWidget.simple.WidgetSimpleSingle
import com.zendeza.progress.appWidget.todo.TodoWidget1
import com.zendeza.progress.base.ViewBindingFragment
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.FragmentHomeBinding
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.AnimFinishDialog
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.dialog.MainMenuDialog
import com.zendeza.progress.dialog.MakeUpFocusDialog
import com.zendeza.progress.dialog.NoteDialog
import com.zendeza.progress.dialog.NumOperateDialog
import com.zendeza.progress.dialog.ProgressFinishDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.theme.ThemeViewModelProviderHolder
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.ui.home.new_.NewAnimActivity
import com.zendeza.progress.ui.home.new_.NewCountActivity
import com.zendeza.progress.ui.home.new_.NewCountDayActivity
import com.zendeza.progress.ui.home.new_.NewFocusActivity
import com.zendeza.progress.ui.home.new_.NewParentProgressActivity
import com.zendeza.progress.ui.home.new_.NewProgressActivity
import com.zendeza.progress.utilities.DarkMode
import com.zendeza.progress.utilities.DarkModeUtils
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.utilities.notification
import com.zendeza.progress.utilities.showLong
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getTodayTimestamp
import com.zendeza.progress.utilities.getWeekInt
import com.zendeza.progress.utilities.getWeekString
import com.zendeza.progress.utilities.getChineseWeek
import com.zendeza.progress.utilities.string2MillisLocal
import com.zendeza.progress.utilities.getCurrentDate
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.widget.DragFloatActionButton
import com.zendeza.progress.widget.SearchLayout
import com.zendeza.progress.widget.SpacesItemDecoration
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Expects to be hosted by MainActivity: the category button, edit-mode switching and the
 * swipe-refresh path call into MainActivity, and everything except the swipe refresh casts
 * activity directly, so another host throws ClassCastException there.
 */
class FragmentHome : ViewBindingFragment<FragmentHomeBinding>() {
    companion object {
        /**
         * Selected day as yyyy-MM-dd text, set to the device's date when the class loads. Every
         * list query, record insert, search, note date and make-up focus dialog uses it. The
         * calendar listener rewrites it with zero-padded month and day, so month 3 day 7 ends in
         * -03-07, the same shape as this initial value.
         */
        var selectTime: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        /**
         * Weekday number of the selected date, recomputed from the calendar's week field on every
         * selection.
         */
        var currentWeek = getWeekInt(TimeUtils.getChineseWeek(Date()))
        /**
         * True when the selected calendar day is today; refreshed on each selection and passed to
         * toToday, which hides or slides in the back-to-today button.
         */
        var isCurrentDay = true
    }

    /**
     * While true, the child click and long-click handlers ignore taps. setEditButton flips it and
     * then applies the new state through isEditMode(Boolean).
     */
    var isEditMode = false
    /**
     * Assigned in initRecyclerView, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var draggableModule: BaseDraggableModule
    /**
     * Fragment-scoped view model. Every data change leaves as a TaskIntent and returns as a
     * TaskState handled in initObservers.
     */
    internal val taskViewModel: TaskViewModel by viewModels()
    /**
     * Read-only handle on the adapter for code outside the fragment.
     */
    val myTaskAdapter get() = taskAdapter

    /**
     * Created with the fragment rather than in initView, so it outlives a recreated view.
     * initRecyclerView configures it and attaches it to the RecyclerView.
     */
    private val taskAdapter = TaskAdapter()

    private var showType: String = "list"

    /**
     * Category filter. The string -1 means all categories; it also makes getList use the
     * all-category query and makes a drag rewrite homeSortIndex instead of orderIndex.
     */
    var categoryId = "-1"
    /**
     * Last non-empty keyword typed. getList reuses it while the search layout is open, so a reload
     * during search keeps showing matches.
     */
    private var searchText: String = ""
    /**
     * Decides how the next SelectDateProgressState is applied: true replaces the data with
     * setNewInstance, false diffs it with setDiffNewData. It is cleared after each such result, so
     * later updates are diffs unless a caller sets it again.
     */
    private var refreshAllUi = true

    /**
     * Maps each TaskState to a UI reaction. List and search results go into the adapter, while
     * insert, pin, record and update results only trigger another getList, so rows shown always
     * come from a fresh query rather than from local patching.
     */
    override fun initObservers() {
        taskViewModel.collectState(this) { state ->
            when (state) {
                is TaskState.SelectDateProgressState -> {
                    // After a calendar pick refreshAllUi is true, so the new day's tasks replace
                    // the list outright. A following record insert leaves it false, and that
                    // re-query is matched row by row through DiffCallback.
                    if (refreshAllUi) {
                        taskAdapter.setNewInstance(state.tasks.toMutableList())
                    } else {
                        taskAdapter.setDiffNewData(state.tasks.toMutableList())
                    }
                    // Reset here so only one result per full-reload request uses the wholesale
                    // replacement.
                    refreshAllUi = false
                    // Applied after the data is set, because setEmptyView only installs the layout
                    // when the adapter ended up with no rows.
                    setEmptyView(R.layout.layout_empty)
                }

                is TaskState.SearchResult -> {
                    // Search results are always diffed and use the search-specific empty layout.
                    taskAdapter.setDiffNewData(state.tasks.toMutableList())
                    setEmptyView(R.layout.layout_search_empty)
                }

                is TaskState.TaskInsertState -> {
                    // A newly inserted task only needs a diffed refresh of the current query.
                    refreshAllUi = false
                    getList()
                }

                is TaskState.TaskTopResult,
                is TaskState.InsertRecordResult,
                is TaskState.DeleteRecordResult,
                is TaskState.ReduceAimRecordResult,
                is TaskState.DeleteLastRecordResult,
                is TaskState.UpdateTaskResult,
                is TaskState.UpdateTaskListResult -> {
                    // These writes change rows already on screen, so a diffed re-query is enough
                    // and avoids rebuilding the whole list.
                    refreshAllUi = false
                    getList()
                }

                else -> {}
            }
        }
    }

    /**
     * Sets up the screen once the binding exists. The list and search listeners are installed and
     * categoryId is restored from UserSp before the first getList, so the first result lands in a
     * configured adapter and uses the saved filter.
     */
    override fun initView() {
        // Pushes the top bar below the status bar by using the system-bar top inset as its top
        // margin. The insets are returned as received so other views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val llTopView = binding.llTopView
            val layoutParams = llTopView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = sb.top
            llTopView.layoutParams = layoutParams
            insets
        }
        // Pairs with the unregister in onDestroy. Because the subscriber is sticky, the most
        // recent posted EventMessage is delivered as soon as this registration happens.
        EventBus.getDefault().register(this)
        initRecyclerView()
        initSearch()

        // Restores the last chosen category so the first query and later drags use it.
        categoryId = UserSp.getInstance().cateGorySelect
        refreshAllUi = true
        getList()
        // Initial header text is the current date plus the word for today; showTitleDateText
        // replaces it on each calendar selection.
        binding.tvDate.text = "${getCurrentDate()}，${getString(R.string.today)}"

        // 修正下数据
        taskViewModel.sendIntent(TaskIntent.FixData())
        // 初始化下下拉刷新控件
        initSwipeRefresh()
    }

    /**
     * Wires the header buttons, calendar, floating add button, list scrolling and search entry.
     * Each handler either opens a screen or dialog, or changes selectTime or categoryId and
     * reloads through getList.
     */
    override fun listener() {
        binding.ivCategory.setOnClickListener {
            (activity as MainActivity).showLeftLayout()
            // Leaving search when the category drawer opens matters because getList keeps sending
            // a Search intent while searching, which would hide the effect of picking a category.
            if (binding.searchLayout.isSearching) {
                binding.searchLayout.cancelSearch()
            }
        }
        binding.calendarView.setOnCalendarSelectListener(
            object : CalendarView.OnCalendarSelectListener {
                // Out-of-range calendar picks are ignored.
                override fun onCalendarOutOfRange(calendar: Calendar?) {}

                override fun onCalendarSelect(
                    calendar: Calendar?,
                    isClick: Boolean,
                ) {
                    // Formats the selection with two-digit month and day, e.g. month 3 and day 7
                    // give -03-07. calendar is asserted non-null, so a null selection throws here.
                    selectTime =
                        String.format(
                            "%d-%02d-%02d",
                            calendar!!.year,
                            calendar.month,
                            calendar.day,
                        )
                    // Keeps the adapter's own date value in step with selectTime.
                    taskAdapter.selectCalendarTime = selectTime
                    LogUtils.d("时间：$selectTime")
                    currentWeek = getChineseWeek(calendar.week)
                    showTitleDateText(calendar)
                    // A date change swaps the whole list, so the next result uses setNewInstance
                    // rather than a diff.
                    refreshAllUi = true
                    getList()
                    // isCurrentDay and the back-to-today button are both driven from the same
                    // calendar value.
                    isCurrentDay = calendar.isCurrentDay
                    toToday(isCurrentDay)
                }
            },
        )

        binding.tvToToday.setOnClickListener {
            // Moves the calendar back to today's date.
            binding.calendarView.scrollToCurrent()
        }

        binding.ivArchive.setOnClickListener {
            startActivity(Intent(requireContext(), ArchiveActivity::class.java))
        }

        binding.ivMenuMore.setOnClickListener {
            // Same toggle as tvCloseMenu; isEditMode(Boolean) shows one of the two buttons at a
            // time.
            setEditButton()
        }

        binding.dfbAdd.setOnClickListener(
            object : DragFloatActionButton.OnClickListener {
                override fun onClick() {
                    // The add button stays hidden while the menu dialog is open; the dismiss
                    // listener shows it again.
                    binding.dfbAdd.visibility = View.GONE
                    val dialog = MainMenuDialog()
                    dialog.setDismissListener {
                        binding.dfbAdd.visibility = View.VISIBLE
                    }
                    // The menu dialog receives the current category filter.
                    dialog.setCategoryId(categoryId)
                        .showDialog(requireActivity().supportFragmentManager)
                }
            },
        )

        binding.swipeRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // dy is positive when the content scrolls toward later rows, so the add button
                    // hides while moving down the list and returns while moving up. The isShown
                    // checks skip hide or show calls when the button is already in that state.
                    super.onScrolled(recyclerView, dx, dy)
                    // 往下划隐藏
                    if (dy > 0) {
                        if (binding.dfbAdd.isShown) {
                            binding.dfbAdd.hide()
                        }
                    } else if (dy < 0) { // 往上划显示
                        if (!binding.dfbAdd.isShown) {
                            binding.dfbAdd.show()
                        }
                    }
                }
            },
        )

        binding.ivSearch.setOnClickListener {
            // Only shows the search bar. The list is emptied later, when the search listener
            // reports a click or empty text.
            binding.searchLayout.visibility = View.VISIBLE
            binding.searchLayout.startSearch()
        }

        binding.tvCloseMenu.setOnClickListener {
            setEditButton()
        }
    }

    /**
     * Pairs with the registration made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles the home-refresh, category-deleted and category-selected messages on the main
     * thread. Sticky delivery means a message posted before registration is still handled once
     * initView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(msg: EventMessage) {
        // Generic refresh request: full reload of the current query.
        if (msg.code == "EVENT_REFRESH_HOME") {
            refreshAllUi = true
            getList()
        } else if (msg.code == "CHOOSE_CATEGORY_DELETE") {
            // A deleted category falls back to all categories in memory and in UserSp, so the next
            // start does not restore the removed id.
            UserSp.getInstance().cateGorySelect = "-1"
            categoryId = "-1"
            refreshAllUi = true
            getList()
        } else if (msg.code == "SELECT_CATEGORY") {
            // msg.data is compared after toString. refreshAllUi is set either way, but the list is
            // reloaded only when the category actually changed.
            val categoryId = msg.data
            refreshAllUi = true
            // The local categoryId shadows the field, so the field is reached through
            // this@FragmentHome.
            if (this@FragmentHome.categoryId != categoryId.toString()) {
                this@FragmentHome.categoryId = categoryId.toString()
                getList()
            }
        }
    }

    /**
     * On every return to the screen the calendar is moved to today and the background is chosen
     * again. The list reloads unless a search is open, so typed results are not replaced.
     */
    override fun onResume() {
        super.onResume()
        // Lets the calendar move its notion of today forward if the day changed while the app
        // stayed open.
        binding.calendarView.updateCurrentDate()
        binding.calendarView.scrollToCurrent()
        if (!binding.searchLayout.isSearching) {
            refreshAllUi = true
            getList()
        }
        updateHomeBackground()
    }

    /**
     * Pull-to-refresh starts MainActivity's sync, then after a fixed 1500 ms stops the spinner and
     * reloads. No completion signal from the sync is awaited. When the host is not MainActivity,
     * the spinner is stopped at once.
     */
    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            (activity as? MainActivity)?.apply {
                this.syncAllData()
                // Posted to the main looper so the spinner and the reload run on the UI thread.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // Uses this@FragmentHome because inside apply, this is the MainActivity.
                        this@FragmentHome.binding.swipeRefreshLayout.isRefreshing = false
                        refreshAllUi = true
                        getList()
                    },
                    1500L,
                )
            } ?: run {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Configures the adapter for diffed updates, drag reordering, child clicks, long presses and
     * finish callbacks, then attaches it to the RecyclerView with a vertical LinearLayoutManager.
     */
    private fun initRecyclerView() {
        // setDiffNewData relies on this callback to match rows by task id.
        taskAdapter.setDiffCallback(DiffCallback())
        // Row appearance animations are off, so reloads do not replay them.
        taskAdapter.animationEnable = false
        // 拖动模块配置 ↓
        draggableModule = BaseDraggableModule(taskAdapter)
        // Drag reordering is on; onItemDragEnd in listener saves the new order.
        draggableModule.isDragEnabled = true
        draggableModule.setOnItemDragListener(listener)
        // Start and end swipe directions are set on the module's touch callback.
        draggableModule.itemTouchHelperCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        // Guarded by the decoration count so configuring the list again does not stack spacing.
        if (binding.swipeRecyclerView.itemDecorationCount == 0) {
            binding.swipeRecyclerView.addItemDecoration(SpacesItemDecoration(25, 1))
        }
        // An ItemTouchHelper built from DragTouchHelperCallback around the module is what attaches
        // drag gestures to this RecyclerView.
        val callback = DragTouchHelperCallback(draggableModule)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.swipeRecyclerView)
        // 拖动模块配置 ↑
        binding.swipeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.swipeRecyclerView.adapter = taskAdapter
        (binding.swipeRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        if (binding.swipeRecyclerView.itemDecorationCount == 0) {
            binding.swipeRecyclerView.addItemDecoration(SpacesItemDecoration(25, 1))
        }

        // Long-press targets. content_view has no branch in the handler below, so a long press
        // there is only consumed.
        taskAdapter.addChildLongClickViewIds(
            R.id.rl_add,
            R.id.rl_reduce,
            R.id.arcProgressView,
            R.id.content_view,
        )

        // Returns true in every case, edit mode included, so a long press is always consumed and
        // does not go on to count as a regular click.
        taskAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            val item = adapter.data[position] as TaskEntity
            if (!isEditMode) {
                when (view.id) {
                    R.id.rl_add -> {
                        // For itemType 6 the labels are swapped: the add button's dialog shows the
                        // reduce wording and the reduce button's dialog shows the add wording.
                        val btnRight1 = if (item.itemType == 6) getString(R.string.reduce2) else getString(R.string.add2)
                        val btnRight2 = if (item.itemType == 6) getString(R.string.input_reduce_value) else getString(R.string.input_add_value)
                        val dialog = NumOperateDialog()
                            .setTaskData(item)
                            .setTitle(arrayOf(btnRight1, getString(R.string.total)), arrayOf(btnRight2, getString(R.string.change_progress)))
                        // The listener gets this fragment and the item the dialog was opened for.
                        dialog.setOnButtonClickListener(NumAddClickListener(this, item))
                        dialog.showDialog(requireActivity().supportFragmentManager)
                    }

                    R.id.rl_reduce -> {
                        val btnRight1 = if (item.itemType == 6) getString(R.string.added_value) else getString(R.string.reduced_value)
                        val btnRight2 = if (item.itemType == 6) getString(R.string.input_add_value) else getString(R.string.input_reduce_value)
                        val dialog = NumOperateDialog()
                            .setTaskData(item)
                            .setTitle(arrayOf(btnRight1, getString(R.string.total)), arrayOf(btnRight2, getString(R.string.change_progress)))
                        dialog.setOnButtonClickListener(NumReduceClickListener(this, item))
                        dialog.showDialog(requireActivity().supportFragmentManager)
                    }

                    // Long-pressing the progress arc sends ReduceAimRecord with one increment for
                    // the selected day, while a short tap on it inserts a record. Either result
                    // leads to a diffed reload.
                    R.id.arcProgressView -> {
                        taskViewModel.sendIntent(
                            TaskIntent.ReduceAimRecord(
                                item.id,
                                item.increment.toFloat(),
                                selectTime,
                            ),
                        )
                        // Every record change here gives a 10 ms vibration followed by
                        // notification(1).
                        Vibrate(10L)
                        notification(1)
                    }
                }
            }
            return@setOnItemChildLongClickListener true
        }

        taskAdapter.addChildClickViewIds(
            R.id.rl_add,
            R.id.rl_reduce,
            R.id.rl_startFocus,
            R.id.arcProgressView,
            R.id.tv_delete,
            R.id.tv_edit,
            R.id.tv_archive,
            R.id.tv_copy,
            R.id.content_view,
            R.id.tv_top,
        )

        // Does nothing in edit mode; otherwise routes by the id of the tapped child view.
        taskAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!isEditMode) {
                val item = adapter.data[position] as TaskEntity
                when (view.id) {
                    // Inserts a RecordEntity of item.increment dated to the selected day, not to
                    // now. Picking an earlier day and tapping add records the increment against
                    // that day, while clientUpdateTime and createDate still use the current clock.
                    R.id.rl_add -> {
                        taskViewModel.sendIntent(
                            TaskIntent.InsertRecord(
                                RecordEntity(
                                    taskId = item.id,
                                    count = item.increment,
                                    recordDate = getDateTimestamp(selectTime),
                                    clientUpdateTime = TimeUtils.getNowMills(),
                                    createDate = TimeUtils.getNowMills(),
                                ),
                            ),
                        )
                        Vibrate(10L)
                        notification(1)
                        // After recording, a note prompt may follow, depending on the task's note
                        // settings.
                        showNoteTipsSnackBar(item)
                    }

                    R.id.rl_reduce -> {
                        // Reduce sends DeleteLastRecord for the selected day rather than inserting
                        // a negative record.
                        taskViewModel.sendIntent(
                            TaskIntent.DeleteLastRecord(
                                item.id,
                                item.increment.toFloat(),
                                selectTime,
                            ),
                        )
                        Vibrate(10L)
                        notification(1)
                    }

                    // Tapping the progress arc records exactly like the add button.
                    R.id.arcProgressView -> {
                        taskViewModel.sendIntent(
                            TaskIntent.InsertRecord(
                                RecordEntity(
                                    taskId = item.id,
                                    count = item.increment,
                                    recordDate =
                                        getDateTimestamp(selectTime),
                                    clientUpdateTime = TimeUtils.getNowMills(),
                                    createDate = TimeUtils.getNowMills(),
                                ),
                            ),
                        )
                        Vibrate(10L)
                        notification(1)
                        showNoteTipsSnackBar(item)
                    }

                    R.id.rl_startFocus -> {
                        // Focus depends on the selected day. Today opens the timer with a
                        // shared-element transition from the focus icon, a past day opens the
                        // make-up dialog for that date, and a future day does nothing.
                        if (getDateTimestamp(selectTime) == getTodayTimestamp()) {
                            val imageView = view.findViewById<ImageView>(R.id.iv_startFocus)
                            val intent = Intent(requireContext(), TimerActivity::class.java).apply { putExtra("task_id", item.id) }
                            // 共享元素转场
                            val bundle = ActivityOptions.makeSceneTransitionAnimation(requireActivity(), imageView, "shareFocus").toBundle()
                            startActivity(intent, bundle)
                        } else if (getDateTimestamp(selectTime) < getTodayTimestamp()) {
                            val dialog = MakeUpFocusDialog()
                            dialog.setTime(selectTime, item.id)
                            // The save listener holds this fragment so the make-up result can act
                            // on it.
                            dialog.setOnSaveClickListener(MakeUpSaveListener(fragmentHome = this))
                            dialog.showDialog(requireActivity().supportFragmentManager)
                        }
                    }

                    // Delete asks for confirmation first; the listener gets the item and its
                    // adapter position.
                    R.id.tv_delete -> {
                        val dialog = CommonDialog()
                            .setTitle(getString(R.string.do_you_want_delete))
                        dialog.setOnButtonClickListener(
                            DeleteConfirmListener(
                                fragmentHome = this,
                                item = item,
                                position = position,
                            ),
                        )
                        dialog.showDialog(requireActivity().supportFragmentManager)
                    }

                    // Archive also asks for confirmation first and gets the same item and
                    // position.
                    R.id.tv_archive -> {
                        val dialog = CommonDialog()
                            .setTitle(getString(R.string.do_you_want_archive))
                        dialog.setOnButtonClickListener(
                            ArchiveConfirmListener(
                                item = item,
                                fragmentHome = this,
                                position = position,
                            ),
                        )
                        dialog.showDialog(requireActivity().supportFragmentManager)
                    }

                    R.id.tv_edit -> {
                        // Edit screens by itemType: 0 and 6 use NewProgressActivity, 1
                        // NewCountActivity, 2 and 3 NewAnimActivity, 4 and 5 NewFocusActivity, 7
                        // and 8 NewCountDayActivity, and 9 NewParentProgressActivity. Any other
                        // type opens nothing.
                        when (item.itemType) {
                            0, 6 -> {
                                val intent =
                                    Intent(requireContext(), NewProgressActivity::class.java)
                                        .apply {
                                            putExtra(
                                                "task_id",
                                                item.id,
                                            )
                                        }
                                startActivity(intent)
                            }

                            1 -> {
                                val intent =
                                    Intent(requireContext(), NewCountActivity::class.java)
                                        .apply {
                                            putExtra(
                                                "task_id",
                                                item.id,
                                            )
                                        }
                                startActivity(intent)
                            }

                            2, 3 -> {
                                val intent =
                                    Intent(requireContext(), NewAnimActivity::class.java)
                                        .apply {
                                            putExtra(
                                                "task_id",
                                                item.id,
                                            )
                                        }
                                startActivity(intent)
                            }

                            4, 5 -> {
                                val intent =
                                    Intent(requireContext(), NewFocusActivity::class.java)
                                        .apply {
                                            putExtra(
                                                "task_id",
                                                item.id,
                                            )
                                        }
                                startActivity(intent)
                            }

                            7, 8 -> {
                                val intent =
                                    Intent(requireContext(), NewCountDayActivity::class.java)
                                        .apply {
                                            putExtra(
                                                "task_id",
                                                item.id,
                                            )
                                        }
                                startActivity(intent)
                            }
                            9 ->{
                                val intent = Intent(requireContext(), NewParentProgressActivity::class.java).apply { putExtra("task_id", item.id) }
                                startActivity(intent)
                            }
                        }
                    }

                    R.id.tv_copy -> {
                        // Copy is sent straight to the view model with no confirmation step.
                        taskViewModel.sendIntent(TaskIntent.CopyTask(item))
                    }

                    R.id.content_view -> {
                        // Detail screens by itemType: 0 through 3 all use AnimDetailActivity with
                        // the task's status, 4 and 5 FocusDetailActivity with the status, 7 and 8
                        // CountDayDetailActivity with only the id, and 9 ParentProgressActivity
                        // marked as not archived.
                        when (item.itemType) {
                            0, 6 -> {
                                val intent =
                                    Intent(requireContext(), AnimDetailActivity::class.java)
                                intent.putExtra("task_id", item.id)
                                intent.putExtra("task_status", item.status)
                                startActivity(intent)
                            }

                            1 -> {
                                val intent =
                                    Intent(requireContext(), AnimDetailActivity::class.java)
                                intent.putExtra("task_id", item.id)
                                intent.putExtra("task_status", item.status)
                                startActivity(intent)
                            }

                            2, 3 -> {
                                val intent =
                                    Intent(requireContext(), AnimDetailActivity::class.java)
                                intent.putExtra("task_id", item.id)
                                intent.putExtra("task_status", item.status)
                                startActivity(intent)
                            }

                            4, 5 -> {
                                val intent =
                                    Intent(requireContext(), FocusDetailActivity::class.java)
                                intent.putExtra("task_id", item.id)
                                intent.putExtra("task_status", item.status)
                                startActivity(intent)
                            }

                            7, 8 -> {
                                val intent = Intent(context, CountDayDetailActivity::class.java)
                                intent.putExtra("task_id", item.id)
                                startActivity(intent)
                            }

                            9 -> {
                                val intent = Intent(requireContext(), ParentProgressActivity::class.java)
                                intent.putExtra("is_archive", false)
                                intent.putExtra("task_id", item.id)
                                startActivity(intent)
                            }
                        }
                    }

                    R.id.tv_top -> {
                        // An empty toppingDateTime means not pinned, and a pin stores the current
                        // time as text. When CheckUtil.isV() is true, pinning toggles either way.
                        // Otherwise a pinned item can still be unpinned, but pinning shows the
                        // upgrade message instead.
                        if (CheckUtil.isV()) {
                            if (item.toppingDateTime == "") {
                                item.toppingDateTime = TimeUtils.date2String(Date())
                                taskViewModel.sendIntent(TaskIntent.UpdateTask(item))
                            } else {
                                item.toppingDateTime = ""
                                taskViewModel.sendIntent(TaskIntent.UpdateTask(item))
                            }
                        } else {
                            if (item.toppingDateTime != "") {
                                item.toppingDateTime = ""
                                taskViewModel.sendIntent(TaskIntent.UpdateTask(item))
                            } else {
                                showShort(R.string.please_upgrade_membership)
                            }
                        }
                    }
                }
            }
        }

        // Called by the adapter when a task reaches its goal. itemType 7 is saved and announced as
        // archived. A task with autoArchive 1 gets status -1 and is saved. Other tasks are saved
        // once with exceeding set to 1, so later finishes stay silent.
        taskAdapter.taskFinishListener =
            object : TaskAdapter.TaskFinishListener {
                override fun onTaskFinish(item: TaskEntity) {
                    // The itemType 7 branch saves the item exactly as the adapter passed it.
                    if (item.itemType == 7) {
                        taskViewModel.sendIntent(TaskIntent.UpdateTask(item))
                        showLong("${item.title} 倒计时已结束，自动归档")
                    } else {
                        // 开了自动归档
                        if (item.autoArchive == 1) {
                            // The finish dialog is built from the item before status is changed to
                            // -1.
                            showFinishDialog(item)
                            item.status = -1
                            taskViewModel.sendIntent(TaskIntent.UpdateTask(item))
                            showLong(getString(R.string.all_done))
                            Vibrate(10L)
                            notification(2)
                        } else {
                            // 第一次完成，保存下
                            if (item.exceeding == 0) {
                                // exceeding records that the first finish was already handled.
                                // Once it is 1, this branch is skipped, so no dialog, vibration or
                                // message repeats.
                                item.exceeding = 1
                                taskViewModel.sendIntent(
                                    TaskIntent.UpdateTask(item),
                                )
                                Vibrate(10L)
                                showFinishDialog(item)
                                showLong(getString(R.string.all_done2))
                                notification(2)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Search mode empties the list until keywords arrive, so date results never mix with matches.
     * Cancel hides the bar and restores the normal date query with a full reload.
     */
    private fun initSearch() {
        binding.searchLayout.setOnSearchListener(
            object : SearchLayout.OnSearchListener {
                override fun onClick() {
                    // The backing list is cleared in place, which bypasses the adapter's diffing,
                    // so notifyDataSetChanged is needed to redraw.
                    taskAdapter.data.clear()
                    taskAdapter.notifyDataSetChanged()
                    setEmptyView(R.layout.layout_search_empty)
                }

                override fun onEditChange(keywords: String) {
                    if (TextUtils.isEmpty(keywords)) {
                        taskAdapter.data.clear()
                        taskAdapter.notifyDataSetChanged()
                        setEmptyView(R.layout.layout_search_empty)
                    } else {
                        // searchText only changes for non-empty input. Clearing the field keeps
                        // the previous keyword, and a getList during search would send that
                        // keyword.
                        searchText = keywords
                        // Search results are scoped to the selected day.
                        taskViewModel.sendIntent(TaskIntent.Search(keywords, selectTime))
                    }
                }

                override fun onCancel() {
                    binding.searchLayout.visibility = View.GONE
                    // Full replacement, since the date list may share few rows with the search
                    // results.
                    refreshAllUi = true
                    getList()
                }
            },
        )
    }

    /**
     * Installs the given layout as the empty view only when the adapter has no rows; with rows
     * present it does nothing. Each result type calls it right after setting data so the right
     * empty layout is chosen.
     */
    internal fun setEmptyView(
        res: Int,
    ) {
        if (taskAdapter.data.isEmpty()) {
            val view = LayoutInflater.from(requireContext()).inflate(res, null)
            if (taskAdapter.emptyLayout != view) {
                taskAdapter.setEmptyView(view)
            }
        }
    }

    /**
     * Only itemTypes 0 and 6 (ProgressFinishDialog) and 2 and 3 (AnimFinishDialog) get a dialog;
     * any other type shows none here.
     */
    private fun showFinishDialog(entity: TaskEntity) {
        when (entity.itemType) {
            0,
            6,
            -> {
                val dialog = ProgressFinishDialog()
                dialog.setTaskEntity(entity)
                dialog.showDialog(requireActivity().supportFragmentManager)
            }

            2, 3 -> {
                val dialog = AnimFinishDialog()
                dialog.setTaskEntity(entity)
                dialog.showDialog(requireActivity().supportFragmentManager)
            }
        }
    }

    /**
     * 创建笔记弹窗
     */
    private fun showNoteDialog(data: TaskEntity) {
        val dialog = NoteDialog()
        dialog.setTitle(getString(R.string.add_idea))
        // A visible back-to-today button means a day other than today is selected, so the note is
        // dated with the millis parsed from selectTime. On today it uses the current time.
        if (binding.tvToToday.isVisible) {
            dialog.setTime(string2MillisLocal(selectTime, "yyyy-MM-dd"))
        } else {
            dialog.setTime(TimeUtils.getNowMills())
        }
        dialog.setOnButtonClickListener(NoteSaveListener(data, this))
        // Shown at once through parentFragmentManager, whereas the other dialogs here go through
        // the activity's fragment manager.
        dialog.showNow(parentFragmentManager, "note")
    }

    /**
     * recordNote 0 turns note prompts off. With autoShowRecordNote 1 the note dialog opens
     * directly; otherwise a transparent snackbar with a custom layout offers the dialog on tap.
     */
    internal fun showNoteTipsSnackBar(data: TaskEntity) {
        if (data.recordNote != 0) {
            if (data.autoShowRecordNote == 1) {
                showNoteDialog(data)
            } else {
                // Match-parent params let the custom layout fill the snackbar view.
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                com.blankj.utilcode.util.SnackbarUtils
                    .with(binding.clHide)
                    .setBgColor(Color.TRANSPARENT)
                    .setDuration(0)
                    .show()
                // The custom layout is added after show, so it goes into the snackbar already on
                // screen; the text and click handler are then set on that view.
                com.blankj.utilcode.util.SnackbarUtils.addView(R.layout.layout_snackbar, params)
                SnackbarUtils.getView()?.let { snackView ->
                    snackView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.operate_note_tips)
                    snackView.findViewById<TextView>(R.id.tv_title2).text = getString(R.string.click_me_write)
                    snackView.setOnClickListener { showNoteDialog(data) }
                }
            }
        }
    }

    /**
     * Vibrates on each move step. On drop, every row gets a 1-based index equal to its new adapter
     * position, and the whole list is saved at once.
     */
    private val listener: OnItemDragListener =
        object : OnItemDragListener {
            override fun onItemDragStart(
                viewHolder: RecyclerView.ViewHolder?,
                pos: Int,
            ) {
                LogUtils.d("开始拖拽")
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int,
            ) {
                Vibrate(10L)
            }

            override fun onItemDragEnd(
                viewHolder: RecyclerView.ViewHolder?,
                pos: Int,
            ) {
                // With all categories shown, homeSortIndex is rewritten; inside one category,
                // orderIndex is rewritten instead, so each view keeps its own order. Dragging the
                // third of four rows to the top gives it 1 and shifts the others to 2, 3 and 4.
                if (categoryId == "-1") {
                    // 遍历重新计算 homeSortIndex
                    for (i in 0 until taskAdapter.data.size) {
                        taskAdapter.data[i].homeSortIndex = i + 1
                        // Every row, not only the moved one, gets UPDATE_NO_SYNC and a fresh
                        // clientUpdateTime.
                        taskAdapter.data[i].syncStatus = UPDATE_NO_SYNC
                        taskAdapter.data[i].clientUpdateTime = System.currentTimeMillis()
                    }
                } else {
                    for (i in 0 until taskAdapter.data.size) {
                        taskAdapter.data[i].orderIndex = i + 1
                        taskAdapter.data[i].syncStatus = UPDATE_NO_SYNC
                        taskAdapter.data[i].clientUpdateTime = System.currentTimeMillis()
                    }
                }
                // Sends the reordered list in one UpdateTaskList; its result triggers a diffed
                // reload that confirms the order.
                taskViewModel.sendIntent(TaskIntent.UpdateTaskList(taskAdapter.data))
            }
        }

    /**
     * The header reads the month number and the month word, then either the word for today or the
     * weekday name from calendar.week.
     */
    private fun showTitleDateText(calendar: Calendar) {
        if (calendar.isCurrentDay) {
            binding.tvDate.text =
                "${calendar.month}${getString(R.string.month)}，${getString(R.string.today)}"
        } else {
            binding.tvDate.text =
                "${calendar.month}${getString(R.string.month)}，${getWeekString(calendar.week)}"
        }
    }

    /**
     * On today the button becomes INVISIBLE at once and keeps its space. Otherwise, if it is not
     * already visible, it slides in from the right by its own width over 300 ms.
     */
    private fun toToday(isCurrentDay: Boolean) {
        if (isCurrentDay) {
            binding.tvToToday.visibility = View.INVISIBLE
        } else {
            // Returning when already visible keeps the slide from replaying each time another
            // non-today day is picked.
            if (binding.tvToToday.isVisible) return
            // Starts offset by the view's current width in absolute pixels and ends at its place.
            // A width of 0, before any layout pass, makes it appear without sliding.
            val animTodayToGone: TranslateAnimation =
                TranslateAnimation(
                    TranslateAnimation.ABSOLUTE,
                    binding.tvToToday.width.toFloat(),
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                )
            animTodayToGone.setInterpolator(DecelerateInterpolator(0.9f))
            animTodayToGone.setRepeatCount(0)
            animTodayToGone.setDuration(300)
            animTodayToGone.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // The view becomes VISIBLE when the slide starts, so later isVisible
                        // checks in toToday see it as shown.
                        binding.tvToToday.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                },
            )
            binding.tvToToday.startAnimation(animTodayToGone)
        }
    }

    /**
     * 根据主题颜色更新首页背景图片
     */
    private fun updateHomeBackground() {
        // Does nothing when the fragment has no context. Dark mode, forced or taken from the
        // system, clears the image. Otherwise the current primary color is compared with six
        // preset theme colors, and the first match picks its matching background.
        context?.let { ctx ->
            // 检查夜间模式
            val darkModeUtils = DarkModeUtils.getInstance(ctx)
            // MODE_FOLLOW_SYSTEM reads the night bits of the current configuration; any other mode
            // counts as light.
            val isDarkMode = when (darkModeUtils.darkMode) {
                DarkMode.MODE_DARK -> true
                DarkMode.MODE_FOLLOW_SYSTEM -> {
                    val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    currentNightMode == Configuration.UI_MODE_NIGHT_YES
                }
                else -> false
            }

            // 如果是夜间模式，删除背景图片
            if (isDarkMode) {
                // Drawable, resource and background are all cleared, so no image from an earlier
                // theme remains.
                binding.homeIvBg.setImageDrawable(null)
                binding.homeIvBg.setImageResource(0)
                binding.homeIvBg.background = null
                return
            }

            // The live theme state wins; while it has no value, the color resource stored in
            // UserSp is used.
            val themeState = ThemeViewModelProviderHolder.get().themeState.value
            val currentColor = themeState?.primaryColor ?: ContextCompat.getColor(ctx, UserSp.getInstance().getThemeColorRes())

            // 获取各个主题色值，取色失败时为 null
            val colorTheme1 = runCatching { ContextCompat.getColor(ctx, BaseR.color.c_primary) }.getOrNull()
            // runCatching turns a missing color resource into null, and the null checks below keep
            // a null preset from ever matching.
            val colorTheme2 = runCatching { ContextCompat.getColor(ctx, BaseR.color.theme_1) }.getOrNull()
            val colorTheme3 = runCatching { ContextCompat.getColor(ctx, BaseR.color.theme_2) }.getOrNull()
            val colorTheme4 = runCatching { ContextCompat.getColor(ctx, BaseR.color.theme_3) }.getOrNull()
            val colorTheme5 = runCatching { ContextCompat.getColor(ctx, BaseR.color.theme_4) }.getOrNull()
            val colorTheme6 = runCatching { ContextCompat.getColor(ctx, BaseR.color.theme_5) }.getOrNull()

            // 根据当前主题色选择对应的背景图片
            when {
                // Checked in order, so if two presets had the same color, the earlier background
                // would win.
                colorTheme1 != null && currentColor == colorTheme1 -> {
                    binding.homeIvBg.setImageResource(R.drawable.ic_home_bg1)
                }
                colorTheme2 != null && currentColor == colorTheme2 -> {
                    binding.homeIvBg.setImageResource(R.drawable.ic_home_bg2)
                }
                colorTheme3 != null && currentColor == colorTheme3 -> {
                    binding.homeIvBg.setImageResource(R.drawable.ic_home_bg3)
                }
                colorTheme4 != null && currentColor == colorTheme4 -> {
                    binding.homeIvBg.setImageResource(R.drawable.ic_home_bg4)
                }
                colorTheme5 != null && currentColor == colorTheme5 -> {
                    binding.homeIvBg.setImageResource(R.drawable.ic_home_bg5)
                }
                colorTheme6 != null && currentColor == colorTheme6 -> {
                    binding.homeIvBg.setImageResource(R.drawable.ic_home_bg6)
                }
                else -> {
                    // 如果主题色不匹配任何预设主题色，删除背景图片
                    binding.homeIvBg.setImageDrawable(null)
                    binding.homeIvBg.setImageResource(0)
                    binding.homeIvBg.background = null
                }
            }
        }
    }

    /**
     * Refreshes five widget providers by calling each provider's onUpdate directly with the ids
     * currently placed for it. When none are placed, the id array is empty. getList calls this
     * first, so every reload also refreshes widgets.
     */
    internal fun updateWidget() {
        AppWidgetManager.getInstance(requireContext()).getAppWidgetIds(
            ComponentName(
                requireContext(),
                WidgetGeneralList::class.java,
            ),
        ).also { ids ->
            WidgetGeneralList().onUpdate(
                requireContext(),
                AppWidgetManager.getInstance(requireContext()),
                ids,
            )
        }

        AppWidgetManager.getInstance(requireContext()).getAppWidgetIds(
            ComponentName(
                requireContext(),
                WidgetSimpleList::class.java,
            ),
        ).also { ids ->
            WidgetSimpleList().onUpdate(
                requireContext(),
                AppWidgetManager.getInstance(requireContext()),
                ids,
            )
        }

        AppWidgetManager.getInstance(requireContext()).getAppWidgetIds(
            ComponentName(
                requireContext(),
                WidgetGeneralSingle::class.java,
            ),
        ).also { ids ->
            WidgetGeneralSingle().onUpdate(
                requireContext(),
                AppWidgetManager.getInstance(requireContext()),
                ids,
            )
        }

        AppWidgetManager.getInstance(requireContext()).getAppWidgetIds(
            ComponentName(
                requireContext(),
                WidgetSimpleSingle::class.java,
            ),
        ).also { ids ->
            WidgetSimpleSingle().onUpdate(
                requireContext(),
                AppWidgetManager.getInstance(requireContext()),
                ids,
            )
        }

        AppWidgetManager.getInstance(requireContext()).getAppWidgetIds(
            ComponentName(
                requireContext(),
                TodoWidget1::class.java,
            ),
        ).also { ids ->
            TodoWidget1().onUpdate(requireContext(), AppWidgetManager.getInstance(requireContext()), ids)
        }
    }

    /**
     * Chooses the query by mode: the saved keyword while searching, the all-category query when
     * categoryId is -1, otherwise that single category. Every branch passes selectTime, and the
     * widgets are refreshed before the query result arrives.
     */
    fun getList() {
        updateWidget()
        if (binding.searchLayout.isSearching) {
            taskViewModel.sendIntent(TaskIntent.Search(searchText, selectTime))
        } else if (categoryId == "-1") {
            taskViewModel.sendIntent(TaskIntent.GetAllSelectDateProgress(1, selectTime, true))
        } else {
            taskViewModel.sendIntent(TaskIntent.GetSelectDateProgress(1, categoryId, selectTime))
        }
    }

    /**
     * Rows are the same task when their ids match, and unchanged only when the entities compare
     * equal with ==. Any other difference rebinds the row, and with change animations off that
     * rebind does not flash.
     */
    class DiffCallback : DiffUtil.ItemCallback<TaskEntity>() {
        override fun areItemsTheSame(
            oldItem: TaskEntity,
            newItem: TaskEntity,
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: TaskEntity,
            newItem: TaskEntity,
        ): Boolean = oldItem == newItem
    }

    /**
     * 切换编辑模式，编辑模式下任务不响应点击
     */
    fun setEditButton() {
        Vibrate(10L)
        // Selected tasks are cleared both on entering and on leaving edit mode.
        taskAdapter.selectedTasks.clear()
        isEditMode = !isEditMode
        isEditMode(isEditMode)
    }

    /**
     * Applies an edit state to the header buttons, the adapter and MainActivity without touching
     * the isEditMode field. notifyDataSetChanged rebinds every row for the new mode.
     */
    fun isEditMode(isEdit: Boolean) {
        if (isEdit) {
            binding.tvCloseMenu.visibility = View.VISIBLE
            binding.ivMenuMore.visibility = View.GONE
            taskAdapter.isEditMode = true
            taskAdapter.notifyDataSetChanged()
            (activity as MainActivity).isEditMode(true)
        } else {
            binding.tvCloseMenu.visibility = View.GONE
            binding.ivMenuMore.visibility = View.VISIBLE
            taskAdapter.isEditMode = false
            taskAdapter.notifyDataSetChanged()
            (activity as MainActivity).isEditMode(false)
        }
    }
}
