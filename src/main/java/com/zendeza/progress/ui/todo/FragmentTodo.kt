package com.zendeza.progress.ui.todo

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.google.gson.Gson
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.zendeza.base.R as BaseR
import com.zendeza.base.ext.collectState
import com.zendeza.base.ext.view.collapse
import com.zendeza.base.ext.view.expand
import com.zendeza.progress.R
import com.zendeza.progress.adapter.TodoAdapter
import com.zendeza.progress.adapter.TodoFourAdapter
import com.zendeza.progress.appWidget.todo.TodoWidget1
import com.zendeza.progress.base.ViewBindingFragment
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.FragmentTodoBinding
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.db.entity.TodoListEntity
import com.zendeza.progress.dialog.CreateChildTodoDialog
import com.zendeza.progress.dialog.CreateTodoDialog
import com.zendeza.progress.dialog.DayTodoDialog
import com.zendeza.progress.dialog.TodoShowModeDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.theme.ThemeViewModelProviderHolder
import com.zendeza.progress.ui.vip.ProActivity
import com.zendeza.progress.utilities.DarkMode
import com.zendeza.progress.utilities.DarkModeUtils
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.utilities.currentDate
import com.zendeza.progress.utilities.getChineseWeek
import com.zendeza.progress.utilities.getDay
import com.zendeza.progress.utilities.getMonth
import com.zendeza.progress.utilities.getWeekInt
import com.zendeza.progress.utilities.getWeekString
import com.zendeza.progress.utilities.getYear
import com.zendeza.progress.utilities.notification
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.utilities.string2MillisLocal
import com.zendeza.progress.widget.DragFloatActionButton
import com.zendeza.progress.widget.SpacesItemDecoration2
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Overrides initView, listener and initObservers from ViewBindingFragment, and that base class
 * decides the order in which they are called; it also supplies binding. onResume starts the data
 * flow, and onReceiveMsg lets other screens ask for a reload through EventBus.
 */
class FragmentTodo : ViewBindingFragment<FragmentTodoBinding>() {
    /**
     * These fields live on the class, not the instance, so they keep their values when the view or
     * the fragment is recreated, and any code that can see FragmentTodo can read or write them.
     */
    companion object {
        /**
         * The selected date as a yyyy-MM-dd string, starting as today when the class loads. The
         * calendar listeners rewrite it with %d-%02d-%02d, which keeps the same shape: month 3,
         * day 5 become "03" and "05". getLocalData moves it to the current date while isCurrentDay
         * is true.
         */
        var selectTime: String =
            TimeUtils.date2String(Date(), "yyyy-MM-dd")
        /**
         * Week number of the selected date, first taken from today and later set from the
         * calendar's week in both select listeners.
         */
        var currentWeek: Int = getWeekInt(TimeUtils.getChineseWeek(Date()))
        /**
         * True while the selected date is today. When it is true, getLocalData moves selectTime to
         * the current clock date and puts the "today" text on tvDate, so a fragment resumed after
         * midnight follows the new day.
         */
        var isCurrentDay = true
    }

    /**
     * 待完成列表适配器
     */
    private lateinit var progressAdapter: TodoAdapter

    /**
     * 已完成列表适配器
     */
    private lateinit var completeAdapter: TodoAdapter

    /**
     * 四象限列表适配器
     */
    private lateinit var rank1Adapter: TodoFourAdapter
    /**
     * Each quadrant adapter is filled only by its own GetRankNTodoResult state, sent from
     * getLocalData in mode 2.
     */
    private lateinit var rank2Adapter: TodoFourAdapter
    private lateinit var rank3Adapter: TodoFourAdapter
    private lateinit var rank4Adapter: TodoFourAdapter
    /**
     * Last scrollY seen by the NestedScrollView listener in listener().
     */
    private var previousScrollY = 0
    /**
     * 0 is day, 1 is month and 2 is four quadrants. It selects the branch in getLocalData and the
     * ModeConfig in showMode(). Any other value gets ModeConfig defaults, and getLocalData then
     * sends no date query for it.
     */
    private var showMode: Int = 0
    /**
     * Created in initView from the host activity.
     */
    private lateinit var todoShowModeDialog: TodoShowModeDialog
    /**
     * Scoped to this fragment by viewModels(); every load and write goes through its sendIntent,
     * and its replies arrive in initObservers.
     */
    private val viewModel by viewModels<TodoViewModel>()
    /**
     * Holds whether dfbAdd is shown, so hide() or show() is called only when the scroll direction
     * flips and not on every scroll step.
     */
    private var isFabVisible: Boolean = true
    /**
     * Holds the month-calendar markers, keyed by Calendar.toString(). Lookups strip the dashes
     * from a yyyy-MM-dd string, so they find an entry only when toString() yields those same
     * digits. It is cleared at the start of every month result.
     */
    val monthMap = HashMap<String, Calendar>()
    /**
     * One listener serves both draggable lists. onItemDragEnd renumbers and saves the data of
     * whichever list raised the drag.
     */
    private val listener = object : OnItemDragListener {
        // Runs as the dragged row passes other rows and gives a short vibration for each step.
        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder?,
            from: Int,
            target: RecyclerView.ViewHolder?,
            to: Int
        ) {
            Vibrate(10)
        }

        // Shrinks the calendar so the dragged list has more room, then vibrates and shows the
        // drag-sort hint.
        override fun onItemDragStart(pos: RecyclerView.ViewHolder?, position: Int) {
            binding.calendarLayout.shrink()
            Vibrate(10)
            showShort(R.string.start_drag_sort)

        }

        override fun onItemDragEnd(pos: RecyclerView.ViewHolder?, position: Int) {
            // Picks the list by the RecyclerView that holds the dragged row. Any other parent, and
            // a null holder, counts as the pending list.
            val adapter =
                if (pos?.itemView?.parent == binding.rvComplete) completeAdapter else progressAdapter
            // Renumbers from 1 in the order on screen, so three rows dragged into the order C, A,
            // B get sortIndex 1, 2 and 3. Each row is also marked UPDATE_NO_SYNC and stamped with
            // the current time.
            for (i in adapter.data.indices) {
                // The !! throws if a slot in the adapter data is null.
                adapter.data[i]!!.sortIndex = i + 1
                adapter.data[i]!!.syncStatus = UPDATE_NO_SYNC
                adapter.data[i]!!.clientUpdateTime = System.currentTimeMillis()
            }
            // The whole list goes out in one intent. The UpdateTodoListResult branch in
            // initObservers does nothing, so the list is not queried again and the order stays as
            // dragged.
            viewModel.sendIntent(TodoIntent.UpdateTodoList(adapter.data))
            binding.calendarLayout.expand()
        }
    }

    private fun checkTodo(entity: ToDoEntity) {
        entity.apply {
            if (isChecked == 1) {
                // For example, selectTime ending in "-05" ticked at 14:30:00 gives "...-05
                // 14:30:00", which string2MillisLocal turns into millis.
                checkDate =
                    string2MillisLocal(selectTime + TimeUtils.date2String(Date(), " HH:mm:ss"))
            } else {
                checkDate = 0
            }
            // CheckTodoResult answers with GetRemoteTodo, which in turn reloads the lists through
            // getLocalData.
            viewModel.sendIntent(TodoIntent.CheckTodo(entity))
        }
    }

    /**
     * Maps rank to a marker colour for the month calendar: 0 grey, 1 blue, 2 yellow, 3 red. Any
     * other rank, negative ones too, falls back to blue.
     */
    private fun getColorByRank(rank: Int): Int {
        return when (rank) {
            0 -> ContextCompat.getColor(requireContext(), BaseR.color.theme_grey)
            1 -> ContextCompat.getColor(requireContext(), BaseR.color.theme_blue)
            2 -> ContextCompat.getColor(requireContext(), BaseR.color.theme_yellow)
            3 -> ContextCompat.getColor(requireContext(), BaseR.color.theme_red)
            else -> ContextCompat.getColor(requireContext(), BaseR.color.theme_blue)

        }
    }

    /**
     * Loads local data at once and then asks for remote data. The remote result calls getLocalData
     * again, so one resume runs the local queries twice.
     */
    private fun getData() {
        getLocalData()
        viewModel.sendIntent(TodoIntent.GetRemoteTodo)
    }

    /**
     * Formats in the device's default time zone. The month handler uses it both as the groupBy key
     * and for completion dates, so the keys and the lookups agree.
     */
    private fun getDateFromTimestamp(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    /**
     * Same digits as getDateFromTimestamp with the separators removed, the form the monthMap
     * lookups compare against.
     */
    private fun getDateFromTimestamp2(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    /**
     * 获取本地数据
     */
    private fun getLocalData() {
        // Only a view that is following today moves its date. A past or future day the user picked
        // stays in place.
        if (isCurrentDay) {
            val currentTime =TimeUtils.date2String(Date(), "yyyy-MM-dd")
            if (selectTime != currentTime) {
                selectTime = currentTime
            }
        }
        // Sent in every mode, because the week calendar's orange markers come from this result.
        viewModel.sendIntent(TodoIntent.GetAllProgressTodo)
        // Each mode asks for the data its layout shows; the results come back in initObservers.
        when (showMode) {
            0 -> {
                if (isCurrentDay) {
                    binding.tvDate.text =
                        currentDate + "，" + getString(R.string.today)
                }
                // Fills the pending and completed lists for the selected day.
                viewModel.sendIntent(TodoIntent.GetSelectDateTodoList(selectTime))
            }

            1 -> {
                if (isCurrentDay) {
                    binding.tvDate.text = currentDate
                }
                // Mode 1 asks for the whole month around selectTime, which the
                // AllTodoByMonthResult branch turns into monthMap.
                viewModel.sendIntent(TodoIntent.GetAllTodoByMonth(selectTime))
            }

            2 -> {
                if (isCurrentDay) {
                    binding.tvDate.text =
                        currentDate + "，" + getString(R.string.today)
                }
                // Mode 2 still loads the day list even though showMode hides llList, and then
                // fills the four rank lists.
                viewModel.sendIntent(TodoIntent.GetSelectDateTodoList(selectTime))
                viewModel.sendIntent(TodoIntent.GetSelectDateRank1Todo(selectTime))
                viewModel.sendIntent(TodoIntent.GetSelectDateRank2Todo(selectTime))
                viewModel.sendIntent(TodoIntent.GetSelectDateRank3Todo(selectTime))
                viewModel.sendIntent(TodoIntent.GetSelectDateRank4Todo(selectTime))
            }
        }
        // Runs right after the intents are sent, not from their results.
        updateWidget()
    }

    /**
     * @msg 自定义Scheme Calender
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        // Builds a marker Calendar for the week calendar. It sets both the single scheme fields
        // and a scheme entry through addScheme.
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        calendar.addScheme(color, text)
        return calendar
    }

    /**
     * 将单个待办对象序列化为json字符串
     */
    private fun getTodoString(info: ToDoEntity): String {
        return Gson().toJson(info)
    }

    /**
     * 初始化已完成列表事件
     */
    private fun initCompleteRecyclerView() {
        // Guards against adding a second spacing when this runs again on the same RecyclerView.
        if (binding.rvComplete.itemDecorationCount == 0) {
            binding.rvComplete.addItemDecoration(
                SpacesItemDecoration2(
                    20,
                    1
                )
            )
        }
        // A new adapter replaces any earlier one, and the click listener below is attached to this
        // new instance.
        completeAdapter = TodoAdapter(R.layout.item_todo)
        completeAdapter.animationEnable = false
        completeAdapter?.apply {
            // The draggable module is built by hand and driven by CompleteItemTouchCallback.
            // Unlike the pending list, long-press drag is not switched on here.
            val draggableModule = BaseDraggableModule(this)
            draggableModule.isDragEnabled = true
            draggableModule.setOnItemDragListener(listener)
            draggableModule.itemTouchHelperCallback.setSwipeMoveFlags(
                ItemTouchHelper.START or ItemTouchHelper.END
            )
            val completeItemTouchCallback = CompleteItemTouchCallback(draggableModule)
            val completeItemTouchHelper = ItemTouchHelper(completeItemTouchCallback)
            // Attaches the touch helper to rvComplete. Its drag end reaches the shared listener,
            // which picks completeAdapter by the row's parent.
            completeItemTouchHelper.attachToRecyclerView(binding.rvComplete)
        }
        binding.rvComplete.layoutManager = LinearLayoutManager(requireContext())
        binding.rvComplete.adapter = completeAdapter
        (binding.rvComplete.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        completeAdapter.setTodoAdapterViewClickListener(object :
            TodoAdapter.TodoAdapterViewClickListener {
            override fun onItemClick(position: Int) {
                val entity = completeAdapter.data[position]
                val intent = Intent(activity, TodoDetailActivity::class.java)
                intent.putExtra("task_id", entity.todoId)
                startActivity(intent)
            }

            override fun onDelete(position: Int) {
                // Deletes by adapter position. DeleteTodoResult then sends GetRemoteTodo, which
                // reloads every list.
                viewModel.sendIntent(TodoIntent.DeleteTodo(completeAdapter.data[position]))
            }

            override fun onCheck(data: ToDoEntity, position: Int) {
                // The shared check path here is the same as in the pending list: a notification, a
                // short vibration, then checkTodo.
                notification(1)
                Vibrate(10L)
                checkTodo(data)
            }

            override fun onChildDelete(data: ToDoEntity) {
                viewModel.sendIntent(TodoIntent.DeleteTodo(data))
            }

            override fun onChildCheck(data: ToDoEntity, position: Int) {
                notification(1)
                Vibrate(10L)
                viewModel.sendIntent(TodoIntent.CheckChildTodo(data, selectTime))
            }

            override fun onChildEdit(data: ToDoEntity) {
            }

            override fun onEdit(position: Int) {
            }

            override fun onExpand(data: ToDoEntity, isExpand: Int) {
                viewModel.sendIntent(TodoIntent.SetTodoChildExpand(data.todoId, isExpand))
            }
        })
    }

    /**
     * @msg 初始化四象限列表
     */
    private fun initFourQuadrantsRecyclerView() {
        // The four quadrant lists are wired the same way. They differ only in which adapter's data
        // each position indexes into, and only rvRank4 gets a spacing decoration.
        rank1Adapter = TodoFourAdapter(R.layout.item_todo_four)
        rank1Adapter.animationEnable = false
        binding.rvRank1.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRank1.adapter = rank1Adapter
        (binding.rvRank1.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rank1Adapter.setTodoAdapterViewClickListener(object :
            TodoFourAdapter.TodoAdapterViewClickListener {
            override fun onItemClick(position: Int) {
                val entity = rank1Adapter.data[position]
                val intent = Intent(activity, TodoDetailActivity::class.java)
                intent.putExtra("task_id", entity.todoId)
                startActivity(intent)
            }

            override fun onDelete(position: Int) {
                viewModel.sendIntent(TodoIntent.DeleteTodo(rank1Adapter.data[position]))
            }

            override fun onCheck(data: ToDoEntity, position: Int) {
                notification(1)
                Vibrate(10L)
                checkTodo(data)
            }

            override fun onChildDelete(data: ToDoEntity) {
                viewModel.sendIntent(TodoIntent.DeleteTodo(data))
            }

            override fun onChildCheck(data: ToDoEntity, position: Int) {
                notification(1)
                Vibrate(10L)
                data.checkDate = string2MillisLocal(
                    selectTime + TimeUtils.date2String(
                        Date(),
                        " HH:mm:ss"
                    )
                )
                viewModel.sendIntent(TodoIntent.CheckChildTodo(data, selectTime))
            }

            override fun onChildEdit(data: ToDoEntity) {
                //子级待办编辑事件
                CreateChildTodoDialog(requireActivity()).apply {
                    this.setData(data.title)
                    setOnCreateChildTodoListener(ChildTodoEditListener(data, this@FragmentTodo))
                    this.showDialog()
                }
            }

            override fun onEdit(position: Int) {
                CreateTodoDialog(requireActivity()).apply {
                    this.setSelectDate(selectTime)
                    setEditData(rank1Adapter.data[position])
                    setOnCreateTodoListener(TodoEditListener(this@FragmentTodo))
                    this.showDialog()
                }
            }

            override fun onExpand(data: ToDoEntity, isExpand: Int) {
                viewModel.sendIntent(TodoIntent.SetTodoChildExpand(data.todoId, isExpand))
            }
        })
        // Second quadrant, wired the same way as the first, over rvRank2.
        rank2Adapter = TodoFourAdapter(R.layout.item_todo_four)
        rank2Adapter.animationEnable = false
        binding.rvRank2.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRank2.adapter = rank2Adapter
        (binding.rvRank2.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rank2Adapter.setTodoAdapterViewClickListener(object :
            TodoFourAdapter.TodoAdapterViewClickListener {
            override fun onItemClick(position: Int) {
                val entity = rank2Adapter.data[position]
                val intent = Intent(activity, TodoDetailActivity::class.java)
                intent.putExtra("task_id", entity.todoId)
                startActivity(intent)
            }

            override fun onDelete(position: Int) {
                viewModel.sendIntent(TodoIntent.DeleteTodo(rank2Adapter.data[position]))
            }

            override fun onCheck(data: ToDoEntity, position: Int) {
                notification(1)
                Vibrate(10L)
                checkTodo(data)
            }

            override fun onChildDelete(data: ToDoEntity) {
                viewModel.sendIntent(TodoIntent.DeleteTodo(data))
            }

            override fun onChildCheck(data: ToDoEntity, position: Int) {
                notification(1)
                Vibrate(10L)
                data.checkDate = string2MillisLocal(
                    selectTime + TimeUtils.date2String(
                        Date(),
                        " HH:mm:ss"
                    )
                )
                viewModel.sendIntent(TodoIntent.CheckChildTodo(data, selectTime))
            }

            override fun onChildEdit(data: ToDoEntity) {
                //二级待办编辑
                CreateChildTodoDialog(requireActivity()).apply {
                    this.setData(data.title)
                    setOnCreateChildTodoListener(ChildTodoEditListener(data, this@FragmentTodo))
                    this.showDialog()
                }
            }

            override fun onEdit(position: Int) {
                CreateTodoDialog(requireActivity()).apply {
                    this.setSelectDate(selectTime)
                    setEditData(rank2Adapter.data[position])
                    setOnCreateTodoListener(TodoEditListener(this@FragmentTodo))
                    this.showDialog()
                }
            }

            override fun onExpand(data: ToDoEntity, isExpand: Int) {
                viewModel.sendIntent(TodoIntent.SetTodoChildExpand(data.todoId, isExpand))
            }
        })
        // Third quadrant, wired the same way, over rvRank3.
        rank3Adapter = TodoFourAdapter(R.layout.item_todo_four)
        rank3Adapter.animationEnable = false
        binding.rvRank3.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRank3.adapter = rank3Adapter
        (binding.rvRank3.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rank3Adapter.setTodoAdapterViewClickListener(object :
            TodoFourAdapter.TodoAdapterViewClickListener {
            override fun onItemClick(position: Int) {
                val entity = rank3Adapter.data[position]
                val intent = Intent(activity, TodoDetailActivity::class.java)
                intent.putExtra("task_id", entity.todoId)
                startActivity(intent)
            }

            override fun onDelete(position: Int) {
                viewModel.sendIntent(TodoIntent.DeleteTodo(rank3Adapter.data[position]))
            }

            override fun onCheck(data: ToDoEntity, position: Int) {
                notification(1)
                Vibrate(10L)
                checkTodo(data)
            }

            override fun onChildDelete(data: ToDoEntity) {
                viewModel.sendIntent(TodoIntent.DeleteTodo(data))
            }

            override fun onChildCheck(data: ToDoEntity, position: Int) {
                notification(1)
                Vibrate(10L)
                data.checkDate = string2MillisLocal(
                    selectTime + TimeUtils.date2String(
                        Date(),
                        " HH:mm:ss"
                    )
                )
                viewModel.sendIntent(TodoIntent.CheckChildTodo(data, selectTime))
            }

            override fun onChildEdit(data: ToDoEntity) {
                //二级待办编辑
                CreateChildTodoDialog(requireActivity()).apply {
                    this.setData(data.title)
                    setOnCreateChildTodoListener(ChildTodoEditListener(data, this@FragmentTodo))
                    this.showDialog()
                }
            }

            override fun onEdit(position: Int) {
                CreateTodoDialog(requireActivity()).apply {
                    this.setSelectDate(selectTime)
                    setEditData(rank3Adapter.data[position])
                    setOnCreateTodoListener(TodoEditListener(this@FragmentTodo))
                    this.showDialog()
                }
            }

            override fun onExpand(data: ToDoEntity, isExpand: Int) {
                viewModel.sendIntent(TodoIntent.SetTodoChildExpand(data.todoId, isExpand))
            }
        })
        //间隔
        if (binding.rvRank4.itemDecorationCount == 0) {
            binding.rvRank4.addItemDecoration(
                SpacesItemDecoration2(
                    2,
                    1
                )
            )
        }
        // Fourth quadrant, wired the same way, over rvRank4.
        rank4Adapter = TodoFourAdapter(R.layout.item_todo_four)
        rank4Adapter.animationEnable = false
        binding.rvRank4.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRank4.adapter = rank4Adapter
        (binding.rvRank4.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rank4Adapter.setTodoAdapterViewClickListener(object :
            TodoFourAdapter.TodoAdapterViewClickListener {
            override fun onItemClick(position: Int) {
                val entity = rank4Adapter.data[position]
                val intent = Intent(activity, TodoDetailActivity::class.java)
                intent.putExtra("task_id", entity.todoId)
                startActivity(intent)
            }

            override fun onDelete(position: Int) {
                viewModel.sendIntent(TodoIntent.DeleteTodo(rank4Adapter.data[position]))
            }

            override fun onCheck(data: ToDoEntity, position: Int) {
                notification(1)
                Vibrate(10L)
                checkTodo(data)
            }

            override fun onChildDelete(data: ToDoEntity) {
                viewModel.sendIntent(TodoIntent.DeleteTodo(data))
            }

            override fun onChildCheck(data: ToDoEntity, position: Int) {
                notification(1)
                Vibrate(10L)
                data.checkDate = string2MillisLocal(
                    selectTime + TimeUtils.date2String(
                        Date(),
                        " HH:mm:ss"
                    )
                )
                viewModel.sendIntent(TodoIntent.CheckChildTodo(data, selectTime))
            }

            override fun onChildEdit(data: ToDoEntity) {
                //二级待办编辑
                CreateChildTodoDialog(requireActivity()).apply {
                    this.setData(data.title)
                    setOnCreateChildTodoListener(ChildTodoEditListener(data, this@FragmentTodo))
                    this.showDialog()
                }
            }

            override fun onEdit(position: Int) {
                CreateTodoDialog(requireActivity()).apply {
                    this.setSelectDate(selectTime)
                    setEditData(rank4Adapter.data[position])
                    setOnCreateTodoListener(TodoEditListener(this@FragmentTodo))
                    this.showDialog()
                }
            }

            override fun onExpand(data: ToDoEntity, isExpand: Int) {
                viewModel.sendIntent(TodoIntent.SetTodoChildExpand(data.todoId, isExpand))
            }
        })
    }

    /**
     * 初始化待完成列表事件
     */
    private fun initProgressRecyclerView() {
        // All the setup, the adapter included, sits inside this check. It runs only on a
        // RecyclerView with no decoration yet, and a later call on the same view keeps the adapter
        // it already has.
        if (binding.rvProgress.itemDecorationCount == 0) {
            if (binding.rvProgress.itemDecorationCount == 0) {
                binding.rvProgress.addItemDecoration(
                    SpacesItemDecoration2(
                        25,
                        1
                    )
                )
            }
            progressAdapter = TodoAdapter(R.layout.item_todo)
            progressAdapter.animationEnable = false
            progressAdapter.apply {
                val draggableModule = BaseDraggableModule(this)
                draggableModule.isDragEnabled = true
                // Long press starts a drag on pending rows, and the swipe flags allow left and
                // right. ProgressItemTouchCallback turns those gestures into the module's drag and
                // swipe handling.
                draggableModule.isDragOnLongPressEnabled = true
                draggableModule.itemTouchHelperCallback.setSwipeMoveFlags(
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                )
                val progressItemTouchCallback = ProgressItemTouchCallback(draggableModule)
                val progressItemTouchHelper = ItemTouchHelper(progressItemTouchCallback)
                progressItemTouchHelper.attachToRecyclerView(binding.rvProgress)
                // Uses the same listener as the completed list. Since the parent here is
                // rvProgress, onItemDragEnd renumbers progressAdapter.
                draggableModule.setOnItemDragListener(listener)
            }
            binding.rvProgress.layoutManager = LinearLayoutManager(requireContext())
            binding.rvProgress.adapter = progressAdapter
            (binding.rvProgress.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            progressAdapter.setTodoAdapterViewClickListener(object :
                TodoAdapter.TodoAdapterViewClickListener {
                override fun onItemClick(position: Int) {
                    val entity = progressAdapter.data[position]
                    val intent = Intent(activity, TodoDetailActivity::class.java)
                    intent.putExtra("task_id", entity.todoId)
                    startActivity(intent)
                }

                override fun onDelete(position: Int) {
                    // Deletes the row at this position; the delete result triggers the remote
                    // reload chain.
                    viewModel.sendIntent(TodoIntent.DeleteTodo(progressAdapter.data[position]))
                }

                override fun onCheck(data: ToDoEntity, position: Int) {
                    notification(1)
                    Vibrate(10L)
                    checkTodo(data)
                }

                override fun onChildDelete(data: ToDoEntity) {
                    viewModel.sendIntent(TodoIntent.DeleteTodo(data))
                }

                override fun onChildCheck(data: ToDoEntity, position: Int) {
                    notification(1)
                    Vibrate(10L)
                    // Stamps checkDate with the selected date plus the clock time, the same way as
                    // the quadrant lists.
                    data.checkDate = string2MillisLocal(
                        selectTime + TimeUtils.date2String(
                            Date(),
                            " HH:mm:ss"
                        )
                    )
                    viewModel.sendIntent(TodoIntent.CheckChildTodo(data, selectTime))
                }

                override fun onChildEdit(data: ToDoEntity) {
                    //子级待办编辑事件
                    CreateChildTodoDialog(requireActivity()).apply {
                        this.setData(data.title)
                        // Child edits go through ChildTodoEditListener, which receives both the
                        // child entity and this fragment.
                        setOnCreateChildTodoListener(ChildTodoEditListener(data, this@FragmentTodo))
                        this.showDialog()
                    }
                }

                override fun onEdit(position: Int) {
                    CreateTodoDialog(requireActivity()).apply {
                        this.setSelectDate(selectTime)
                        setEditData(progressAdapter.data[position])
                        setOnCreateTodoListener(TodoEditListener(this@FragmentTodo))
                        this.showDialog()
                    }
                }

                override fun onExpand(data: ToDoEntity, isExpand: Int) {
                    // Only the expand flag is sent; the view change itself is handled by the
                    // adapter.
                    viewModel.sendIntent(TodoIntent.SetTodoChildExpand(data.todoId, isExpand))
                }
            })
        }
    }

    /**
     * A null list leaves the empty view as it is. Both lists empty puts a freshly inflated layout
     * on the pending adapter. Pending empty with completed items removes the empty view, so the
     * completed section shows without the blank-state art. When pending has rows, nothing changes
     * here.
     */
    private fun setEmptyView(resId: Int, tipsId: Int, data: TodoListEntity?) {
        if (data == null) {
            return
        }
        if (data.progressList.isEmpty() && data.completeList.isEmpty()) {
            val view = LayoutInflater.from(requireContext()).inflate(resId, null)
            if (progressAdapter.emptyLayout != view) {
                progressAdapter.setEmptyView(view)
            }
        } else if (data.progressList.isEmpty() && !data.completeList.isEmpty()) {
            progressAdapter.removeEmptyView()
        }
    }

    /**
     * Shows completed over total as a percentage on the bar and in tvProgressText.
     */
    private fun setHorizontalProgress(
        progressBar: RoundedProgressBar,
        total: Int,
        currentProgress: Int
    ) {
        // Float division, so a total of 0 gives 0/0 = NaN rather than an exception, and NaN is
        // turned into 0 below. For example, 3 of 4 gives 75.0 and "75%", and 2 of 3 gives 66.67,
        // which toInt cuts to "66%".
        var percent = (currentProgress * 100f / total).toDouble()
        if (percent.isNaN()) {
            percent = 0.0
        }
        progressBar.setProgressPercentage(percent)
        progressBar.visibility = View.VISIBLE
        val progressInt = percent.toInt().toString() + "%"
        binding.tvProgressText.text = progressInt
    }

    /**
     * Stores the mode, then applies a visibility table. Mode 0 keeps the defaults: week calendar
     * and lists shown, month and quadrants hidden. Mode 1 swaps the week calendar for the month
     * calendar. Mode 2 hides the lists and shows the quadrants, and the week calendar stays.
     * Saving the choice is left to the callers.
     */
    private fun showMode(mode: Int) {
        showMode = mode
        val config = when (mode) {
            0 -> ModeConfig(isDayActive = true)   // 天模式
            1 -> ModeConfig(
                monthVisible = View.VISIBLE,
                calendarVisible = View.GONE,
                listVisible = View.VISIBLE,
                isMonthActive = true
            )   // 月模式
            2 -> ModeConfig(
                listVisible = View.GONE,
                fourVisible = View.VISIBLE,
                isFourActive = true
            )   // 四象限
            else -> ModeConfig()
        }
        with(binding) {
            rlMonth.visibility = config.monthVisible
            calendarLayout.visibility = config.calendarVisible
            llList.visibility = config.listVisible
            glFourQuadrants.visibility = config.fourVisible
            tvDate.visibility = View.VISIBLE
            // The upgrade banner is touched only in month mode, and it is hidden when
            // CheckUtil.isV() is true.
            if (mode == 1) {
                llUpgradePremium.llParent.visibility = if (CheckUtil.isV()) View.GONE else View.VISIBLE
            }
            // 样式更新
            updateTabStyle(tvDayMode, ivDayMode, config.isDayActive)
            updateTabStyle(tvMonthMode, ivMonthMode, config.isMonthActive)
            updateTabStyle(tvFourMode, ivFourMode, config.isFourActive)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showTitleDateText(calendar: Calendar) {
        // The title is the month number, the month word, then either the "today" text or the
        // weekday name from getWeekString.
        if (calendar.isCurrentDay) {
            binding.tvDate.text =
                calendar.month.toString() + getString(R.string.month) + "，" + getString(R.string.today)
        } else {
            binding.tvDate.text =
                calendar.month.toString() + getString(R.string.month) + "，" + getWeekString(calendar.week)
        }
    }

    /**
     * A true argument means the selected day is today, so the button is hidden. INVISIBLE keeps
     * its space in the layout.
     */
    private fun showToToday(show: Boolean) {
        if (show) {
            binding.tvToToday.visibility = View.INVISIBLE
        } else {
            // Returns early when the button is already shown, so picking more past days does not
            // replay the slide.
            if (binding.tvToToday.visibility == View.VISIBLE) return
            // Slides in from one full width of the view to the right, 1f relative to itself, back
            // to its resting place.
            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            translateAnimation.apply {
                interpolator = DecelerateInterpolator(0.9f) //设置动画的变化速率
                repeatCount = 0 //设置动画循环次数
                duration = 300
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // The button becomes visible as the slide starts, so it is not seen at its
                        // resting place before moving.
                        binding.tvToToday.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
            }
            binding.tvToToday.startAnimation(translateAnimation)
        }
    }

    /**
     * Copies year, month and day parsed from a yyyy-MM-dd string into an existing Calendar, whose
     * toString() later becomes the monthMap key.
     */
    private fun updateDate(cal: Calendar, date: String) {
        cal.apply {
            year = getYear(date)
            month = getMonth(date)
            day = getDay(date)
        }
    }

    private fun updateHomeBackground() {
        // Returns when the fragment is not attached, because resolving colours needs a context.
        val ctx = context ?: return
        val dm = DarkModeUtils.getInstance(ctx)
        val mode = dm.darkMode
        val isNight = resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES
        // Dark means the app is forced dark, or it follows the system and the system is in night
        // mode. Dark mode drops the picture entirely.
        val isDark = mode == DarkMode.MODE_DARK || (mode == DarkMode.MODE_FOLLOW_SYSTEM && isNight)

        if (isDark) {
            binding.homeIvBg.setImageDrawable(null)
            binding.homeIvBg.setImageResource(0)
            binding.homeIvBg.background = null
            return
        }
        // 取当前主题颜色：优先使用 ThemeViewModel 的 themeState，若为 null 再回退到 UserSp 保存的颜色资源
        val themeState = ThemeViewModelProviderHolder.get().themeState.value
        val currentColor = themeState?.primaryColor ?: ContextCompat.getColor(
            ctx,
            UserSp.instance.getThemeColorRes()
        )
        // 预解析一次各主题颜色（避免重复 getColor 调用）
        val cPrimary = runCatching { ContextCompat.getColor(ctx, BaseR.color.c_primary) }.getOrNull()
        val theme1 = runCatching { ContextCompat.getColor(ctx, BaseR.color.theme_1) }.getOrNull()
        val theme2 = runCatching { ContextCompat.getColor(ctx, BaseR.color.theme_2) }.getOrNull()
        val theme3 = runCatching { ContextCompat.getColor(ctx, BaseR.color.theme_3) }.getOrNull()
        val theme4 = runCatching { ContextCompat.getColor(ctx, BaseR.color.theme_4) }.getOrNull()
        val theme5 = runCatching { ContextCompat.getColor(ctx, BaseR.color.theme_5) }.getOrNull()

        // The first match wins. For example, a currentColor equal to theme_3 selects ic_home_bg4,
        // and a custom colour matching none clears the image.
        val selected = when {
            cPrimary != null && currentColor == cPrimary -> R.drawable.ic_home_bg1
            theme1 != null && currentColor == theme1 -> R.drawable.ic_home_bg2
            theme2 != null && currentColor == theme2 -> R.drawable.ic_home_bg3
            theme3 != null && currentColor == theme3 -> R.drawable.ic_home_bg4
            theme4 != null && currentColor == theme4 -> R.drawable.ic_home_bg5
            theme5 != null && currentColor == theme5 -> R.drawable.ic_home_bg6
            else -> null
        }
        if (selected != null) {
            binding.homeIvBg.setImageResource(selected)
        } else {
            binding.homeIvBg.setImageDrawable(null)
            binding.homeIvBg.setImageResource(0)
            binding.homeIvBg.background = null
        }
    }

    /**
     * The active tab uses c_primary and the others c_text, for both the label colour and the icon
     * tint.
     */
    private fun updateTabStyle(textView: TextView, imageView: ImageView, isActive: Boolean) {
        val colorRes = if (isActive) BaseR.color.c_primary else BaseR.color.c_text
        val color = ContextCompat.getColor(requireContext(), colorRes)
        with(textView) { setTextColor(color) }
        with(imageView) { imageTintList = ColorStateList.valueOf(color) }
    }

    private fun updateWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(requireContext())
        val componentName = ComponentName(requireContext(), TodoWidget1::class.java)
        val ids = appWidgetManager.getAppWidgetIds(componentName)
        val intent = TodoWidget1()
        intent.onUpdate(requireContext(), AppWidgetManager.getInstance(requireContext()), ids)
    }

    override fun initObservers() {
        viewModel.collectState(this) { state ->
            when (state) {
                is TodoState.AllTodoByMonthResult -> {
                    // 清空旧数据
                    monthMap.clear()
                    val groupedByDate = state.todos.groupBy { getDateFromTimestamp(it.todoDate) }
                    // 先处理没有日期（1970-01-01）的已完成待办，按完成日期标记
                    groupedByDate.forEach { (date, todos) ->
                        // 为每个待办设置相应的标记样式
                        if (date == "1970-01-01") {
                            todos.forEach { todo ->
                                val color = getColorByRank(todo.rank)
                                if (todo.isChecked == 1) {
                                    val completeDate = getDateFromTimestamp(todo.checkDate)
                                    if (monthMap.containsKey(completeDate.replace("-", ""))) {
                                        val calendar =
                                            monthMap[completeDate.replace("-", "")]
                                        calendar!!.addScheme(color, getTodoString(todo))
                                        // The marker is stored again under its own toString(),
                                        // which replaces the same entry when that string matches
                                        // the looked-up key.
                                        monthMap[calendar.toString()] = calendar
                                    } else {
                                        val calendar = Calendar()
                                        updateDate(
                                            calendar, completeDate
                                        )
                                        // 添加标记样式到日历记录
                                        calendar.addScheme(color, getTodoString(todo))
                                        // 将日历对象添加到待办事项记录中，以便后续一次性更新日历显示
                                        monthMap[calendar.toString()] = calendar
                                    }
                                }
                            }
                        }
                    }
                    groupedByDate.forEach { (date, todos) ->
                        // 解析日历日期
                        val calendar = Calendar()
                        calendar.apply {
                            year = getYear(date)
                            month = getMonth(date)
                            day = getDay(date)
                        }
                        var ca = calendar
                        // 遍历每个日期下的待办事项，为其设置标记
                        todos.forEach { todo ->
                            val color = getColorByRank(todo.rank)
                            if (todo.isChecked == 1) {
                                if (date != "1970-01-01") {
                                    val completeDate = getDateFromTimestamp(todo.checkDate)
                                    if (monthMap.containsKey(completeDate.replace("-", ""))) {
                                        val calendar =
                                            monthMap[completeDate.replace("-", "")]
                                        calendar!!.addScheme(color, getTodoString(todo))
                                        monthMap[calendar.toString()] = calendar
                                    } else {
                                        val calendar = Calendar()
                                        updateDate(
                                            calendar, completeDate
                                        )
                                        // 添加标记样式到日历记录
                                        calendar.addScheme(color, getTodoString(todo))
                                        // 将日历对象添加到待办事项记录中，以便后续一次性更新日历显示
                                        monthMap[calendar.toString()] = calendar
                                    }
                                }
                            } else {
                                //未完成
                                if (monthMap.containsKey(date.replace("-", ""))) {
                                    ca = monthMap[date.replace("-", "")]!!
                                    ca.addScheme(color, getTodoString(todo))
                                    monthMap[ca.toString()] = ca
                                } else {
                                    val calendar = Calendar()
                                    updateDate(
                                        calendar, date
                                    )
                                    // 添加标记样式到日历记录
                                    calendar.addScheme(color, getTodoString(todo))
                                    // 将日历对象添加到待办事项记录中，以便后续一次性更新日历显示
                                    monthMap[calendar.toString()] = calendar
                                }
                            }
                        }
                    }

                    // 更新日历控件，将新的标记数据传递给它
                    binding.calendarViewMonth.setSchemeDate(monthMap)
                }

                is TodoState.CheckChildTodoResult -> {
                    // Both kinds of check answer with a remote refresh, whose result reloads the
                    // local lists.
                    viewModel.sendIntent(TodoIntent.GetRemoteTodo)
                }
                is TodoState.CheckTodoResult -> {
                    viewModel.sendIntent(TodoIntent.GetRemoteTodo)
                }
                is TodoState.GetAllProgressTodoResult -> {
                    val map = LinkedHashMap<String, Calendar>()
                    for (i in state.todos.indices) {
                        val calendar = getSchemeCalendar(
                            getYear(state.todos[i].todoDate),
                            getMonth(state.todos[i].todoDate),
                            getDay(state.todos[i].todoDate),
                            ContextCompat.getColor(requireContext(), BaseR.color.theme_orange),
                            state.todos[i].title
                        )
                        map[calendar.toString()] = calendar
                    }
                    binding.calendarView.setSchemeDate(map)
                }
                //列表空状态
                is TodoState.SelectDayTodoListResult -> {
                    progressAdapter.setNewInstance(state.todoList?.progressList)
                    completeAdapter.setNewInstance(state.todoList?.completeList)
                    if ((state.todoList?.completeList?.size ?: 0) > 0) {
                        binding.rlComplete.visibility = View.VISIBLE
                        binding.rvComplete.visibility = View.VISIBLE
                    } else {
                        binding.rlComplete.visibility = View.GONE
                        binding.rvComplete.visibility = View.GONE
                    }
                    // The total counts both lists, so 2 completed and 6 pending give 2 of 8, shown
                    // as "25%".
                    setHorizontalProgress(
                        binding.progressView,
                        (state.todoList?.completeList?.size ?: 0) + (state.todoList?.progressList?.size ?: 0),
                        state.todoList?.completeList?.size ?: 0
                    )
                    setEmptyView(R.layout.layout_empty, R.string.empty_tips, state.todoList)
                }
                is TodoState.TodoInsertResult -> {
                    // Inserts and updates reload from local data right away, without the remote
                    // round trip that checks and deletes use.
                    showShort(R.string.add_success)
                    getLocalData()
                }
                is TodoState.UpdateTodoResult -> {
                    getLocalData()
                }
                is TodoState.UpdateTodoListResult -> {

                }
                is TodoState.DeleteTodoResult -> {
                    // After a delete, the remote refresh ends in getLocalData, which also
                    // refreshes the widget.
                    viewModel.sendIntent(TodoIntent.GetRemoteTodo)
                }
                is TodoState.GetRank1TodoResult -> {
                    // The adapter takes a mutable list, so the state's list is copied before it is
                    // handed over.
                    rank1Adapter.setNewInstance(state.todos.toMutableList())
                }
                is TodoState.GetRank2TodoResult -> {
                    rank2Adapter.setNewInstance(state.todos.toMutableList())
                }
                is TodoState.GetRank3TodoResult -> {
                    rank3Adapter.setNewInstance(state.todos.toMutableList())
                }
                is TodoState.GetRank4TodoResult -> {
                    rank4Adapter.setNewInstance(state.todos.toMutableList())
                }

                is TodoState.GetRemoteTodoState -> {
                    // End of the refresh chain: every GetRemoteTodo, whether from a check, a
                    // delete, a date pick or an event, reloads the lists for selectTime here.
                    getLocalData()
                }
                is TodoState.SetTodoChildExpandResult -> {
                }
                is TodoState.GetTodoChildResult -> {
                }
                is TodoState.GetTodoDetailByIdResult -> {
                }
            }
        }
    }

    /**
     * Sets up insets, the three groups of lists and the saved mode; loading data waits for
     * onResume.
     */
    override fun initView() {
        // 当根布局的 insets 改变时，动态调整标题的顶部外边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // 获取系统状态栏等 system bars 的边距信息
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 设置标题布局的 topMargin 为状态栏高度，避免内容被状态栏遮挡
            (binding.llTitle.layoutParams as RelativeLayout.LayoutParams).apply {
                // Pushes the title below the status bar by that bar's height.
                topMargin = systemBars.top
            }.let {
                binding.llTitle.layoutParams = it
            }
            // 将 insets 传递给后续监听器处理
            insets
        }
        // Built once per view from the host activity.
        todoShowModeDialog = TodoShowModeDialog(requireActivity())
        // Paired with unregister in onDestroy. The subscriber is sticky, so EventBus delivers the
        // last sticky EventMessage as soon as this runs.
        EventBus.getDefault().register(this)
        //未完成
        initProgressRecyclerView()
        //已完成
        initCompleteRecyclerView()
        //四象限
        initFourQuadrantsRecyclerView()
        // Reads the saved mode before applying it, so the layout chosen last time opens again.
        showMode = UserSp.instance.todoShowMode
        showMode(showMode)
    }

    override fun listener() {
        /**
         * 天历日期选择事件触发
         */
        binding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Zero-pads month and day so the string matches yyyy-MM-dd, the format
                // getLocalData and the dialogs receive.
                selectTime = String.format(
                    "%d-%02d-%02d",
                    calendar.year,
                    calendar.month,
                    calendar.day
                )
                currentWeek = getChineseWeek(calendar.week)
                isCurrentDay = calendar.isCurrentDay
                // Shows the back-to-today button only when the picked day is not today.
                showToToday(isCurrentDay)
                // Reloads through the remote chain, which ends in getLocalData using the new
                // selectTime.
                viewModel.sendIntent(TodoIntent.GetRemoteTodo)
                showTitleDateText(calendar)
            }
        })
        /**
         * 点击切换已完成是否展开
         */
        binding.rlArrow.setOnClickListener {
            // GONE means collapsed. Opening turns the arrow back to 0 degrees, and collapsing
            // turns it 180.
            if (binding.rvComplete.visibility == View.GONE) {
                binding.ivArrow.animate().rotation(0f)
                binding.rvComplete.visibility = View.VISIBLE
            } else {
                binding.ivArrow.animate().rotation(180f)
                binding.rvComplete.visibility = View.GONE
            }
        }
        //返回当天
        binding.tvToToday.setOnClickListener {
            // Scrolls whichever calendar the current mode shows back to today.
            if (showMode == 1) { // 月模式
                binding.calendarViewMonth.scrollToCurrent()
            } else {
                binding.calendarView.scrollToCurrent()
            }
        }
        //待办添加按钮
        binding.dfbAdd.setOnClickListener(object : DragFloatActionButton.OnClickListener {
            override fun onClick() {
                CreateTodoDialog(requireActivity()).apply {
                    this.setSelectDate(selectTime)
                    setOnCreateTodoListener(TodoEditListener(this@FragmentTodo))
                    this.showDialog()
                }
            }
        })
        // 设置 NestedScrollView 的滚动监听器
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 判断滚动方向
            if (scrollY > oldScrollY) {
                // 如果滚动方向改变且按钮当前可见，则隐藏按钮
                if (isFabVisible) {
                    binding.dfbAdd.hide()
                    isFabVisible = false
                }
            } else if (scrollY < oldScrollY) {
                // 如果滚动方向改变且按钮当前不可见，则显示按钮
                if (!isFabVisible) {
                    binding.dfbAdd.show()
                    isFabVisible = true
                }
            }
            // 更新先前的滚动位置
            previousScrollY = scrollY
        })
        // showMode() runs before the reload is sent, so getLocalData reads the new mode when the
        // remote result arrives. The choice is then saved for the next launch.
        binding.llDayMode.setOnClickListener {
            binding.calendarView.scrollToCurrent()
            showMode(0)
            viewModel.sendIntent(TodoIntent.GetRemoteTodo)
            binding.llMode.collapse()
            UserSp.instance.todoShowMode = 0
        }
        // Month mode resets the month calendar to today before switching and reloading.
        binding.llMonthMode.setOnClickListener {
            binding.calendarViewMonth.scrollToCurrent()
            showMode(1)
            viewModel.sendIntent(TodoIntent.GetRemoteTodo)
            binding.llMode.collapse()
            UserSp.instance.todoShowMode = 1
        }
        // The quadrant view uses the week calendar, so that is the one reset to today.
        binding.llFourMode.setOnClickListener {
            binding.calendarView.scrollToCurrent()
            showMode(2)
            viewModel.sendIntent(TodoIntent.GetRemoteTodo)
            binding.llMode.collapse()
            UserSp.instance.todoShowMode = 2
        }
        binding.ivShowMode.setOnClickListener {
            if (binding.llMode.visibility == View.VISIBLE) {
                binding.llMode.collapse()
            } else {
                // Opening the menu resets selectTime to today and hides the back-to-today button,
                // to match the scrollToCurrent each mode button performs. isCurrentDay is left as
                // it is here.
                selectTime = TimeUtils.date2String(Date(), "yyyy-MM-dd")
                binding.tvToToday.visibility = View.INVISIBLE
                binding.llMode.expand()
            }
        }
        /**
         * 月历日期选择事件触发
         */
        binding.calendarViewMonth.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {

            }

            // Unlike the day calendar, this asks for the month directly rather than going through
            // the remote chain.
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                selectTime = String.format(
                    "%d-%02d-%02d",
                    calendar.year,
                    calendar.month,
                    calendar.day
                )
                currentWeek = getChineseWeek(calendar.week)
                isCurrentDay = calendar.isCurrentDay
                viewModel.sendIntent(TodoIntent.GetAllTodoByMonth(selectTime))
                // The title shows only the month, padded to width two: month 3 gives " 3" followed
                // by the literal suffix.
                binding.tvDate.text = String.format("%2d月", calendar.month)
                // Only a real tap opens the day dialog; selections that come from scrolling the
                // calendar do not.
                if (isClick) {
                    DayTodoDialog(requireActivity()).apply {
                        setDayTodoClickListener(DayTodoClickListener(this@FragmentTodo))
                        showDialog()
                    }
                }
            }
        })
        // Opens the Pro screen. When it later posts EVENT_REFRESH_PRO, onReceiveMsg hides this
        // banner.
        binding.llUpgradePremium.mbUpgradePremium.setOnClickListener {
            startActivity(Intent(context, ProActivity::class.java))
        }
        // The four quadrant scroll listeners behave the same way. The calendar expands while the
        // first row is visible or the list is empty, and shrinks once the list scrolls past its
        // first row.
        binding.rvRank1.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast allows null so that a list without a layout manager takes the expand
                // branch instead of crashing.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                // 判断是否滚动到顶部 (position为0即为第一项)
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    binding.calendarLayout.expand()
                } else {
                    if (rank1Adapter.data.size != 0) {
                        binding.calendarLayout.shrink()
                    } else {
                        binding.calendarLayout.expand()
                    }
                }
            }
        })
        // Same rule for the second quadrant, checked against rank2Adapter.
        binding.rvRank2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                // 判断是否滚动到顶部 (position为0即为第一项)
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    binding.calendarLayout.expand()
                } else {
                    if (rank2Adapter.data.size != 0) {
                        binding.calendarLayout.shrink()
                    } else {
                        binding.calendarLayout.expand()
                    }
                }
            }
        })
        // Same rule for the third quadrant, checked against rank3Adapter.
        binding.rvRank3.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                // 判断是否滚动到顶部 (position为0即为第一项)
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    binding.calendarLayout.expand()
                } else {
                    if (rank3Adapter.data.size != 0) {
                        binding.calendarLayout.shrink()
                    } else {
                        binding.calendarLayout.expand()
                    }
                }
            }
        })
        // Same rule for the fourth quadrant, checked against rank4Adapter.
        binding.rvRank4.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                // 判断是否滚动到顶部 (position为0即为第一项)
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    binding.calendarLayout.expand()
                } else {
                    if (rank4Adapter.data.size != 0) {
                        binding.calendarLayout.shrink()
                    } else {
                        binding.calendarLayout.expand()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters when the fragment itself is destroyed, not when its view is.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the view can be changed directly. Sticky events stay in
     * EventBus until they are removed, so a fragment that registers again gets the last one once
     * more. Codes not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveMsg(message: EventMessage) {
        when (message.code) {
            "REFRESH_TODO_LIST" -> {
                // A list refresh from another screen reloads through the remote chain and also
                // updates the widget at once.
                viewModel.sendIntent(TodoIntent.GetRemoteTodo)
                updateWidget()
                return
            }

            "EVENT_REFRESH_PRO" -> {
                // The banner is only hidden here, never shown again.
                if (CheckUtil.isV()){
                    binding.llUpgradePremium.llParent.visibility = View.GONE
                }
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, which covers coming back from the detail, Pro
        // and dialog flows, then matches the background to the theme.
        getData()
        updateHomeBackground()
    }

    class DiffCallback : DiffUtil.ItemCallback<ToDoEntity>() {
        override fun areItemsTheSame(oldItem: ToDoEntity, newItem: ToDoEntity) =
            oldItem.todoId == newItem.todoId

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ToDoEntity, newItem: ToDoEntity) =
            oldItem == newItem //可根据需要自己定制content是否相同
    }

    // 定义模式配置
    data class ModeConfig(
        val monthVisible: Int = View.GONE,
        val calendarVisible: Int = View.VISIBLE,
        val listVisible: Int = View.VISIBLE,
        val fourVisible: Int = View.GONE,
        val isDayActive: Boolean = false,
        val isMonthActive: Boolean = false,
        val isFourActive: Boolean = false
    )
}
