/*
 * Shows one parent task, picked by the "task_id" extra, with its title, note, date range and a
 * progress bar summed over its child tasks. It lists those children either in a draggable,
 * editable list or in a plain list chosen by the tab. initView builds both lists and the tabs,
 * then asks TaskViewModel for the parent. The observer in initObservers stores the parent, draws
 * the header and asks for the children twice: once unfiltered for the progress sum, and once
 * filtered by selectStatus for the visible list. Clicks, long presses, drags, dialogs and the
 * EventBus message all send intents to the view model, and each write result the observer handles
 * asks for the parent again, so the screen redraws through that one chain.
 */
package com.zendeza.progress.ui.home

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.zendeza.base.ext.collectState
import com.zendeza.base.ext.util.dp2px
import com.zendeza.progress.R
import com.zendeza.progress.adapter.ArchiveAdapter
import com.zendeza.progress.adapter.TaskAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityParentProgressBinding
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.AnimFinishDialog
import com.zendeza.progress.dialog.BottomMenuDialog
import com.zendeza.progress.dialog.BottomSelectDialog
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.dialog.MainMenuDialog
import com.zendeza.progress.dialog.MakeUpFocusDialog
import com.zendeza.progress.dialog.NoteDialog
import com.zendeza.progress.dialog.NumOperateDialog
import com.zendeza.progress.dialog.ProgressFinishDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.ui.home.new_.NewAnimActivity
import com.zendeza.progress.ui.home.new_.NewCountActivity
import com.zendeza.progress.ui.home.new_.NewCountDayActivity
import com.zendeza.progress.ui.home.new_.NewFocusActivity
import com.zendeza.progress.ui.home.new_.NewParentProgressActivity
import com.zendeza.progress.ui.home.new_.NewProgressActivity
import com.zendeza.progress.utilities.*
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.widget.CustomPagerTitleView
import com.zendeza.progress.widget.SpacesItemDecoration
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Date
import kotlin.math.abs
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.ThreadMode
import com.chad.library.adapter.base.listener.OnItemDragListener
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * State here lives across the round trips to TaskViewModel. The adapters and taskId are set in
 * initView before the first request goes out, while taskEntity waits for the first answer.
 */
class ParentProgressActivity : ViewBindingActivity<ActivityParentProgressBinding>() {
    /**
     * Read from the "task_id" extra in initView through toString(), so a missing extra becomes the
     * text "null" rather than a Kotlin null. Every reload request sends this id.
     */
    private lateinit var taskId: String
    /**
     * Set only when a GetTaskInfoByIdResult carries a non-null task. bottomDialog, the progress
     * sum and the list handlers read it, and touching it before that first result throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var taskEntity: TaskEntity
    private lateinit var taskAdapter: TaskAdapter
    private lateinit var archiveAdapter: ArchiveAdapter
    /**
     * Taken from the "is_archive" extra. When true, setParentInfo hides the add button, so the
     * parent can be viewed but gets no new children from here.
     */
    private var isArchive = false
    private val viewModel: TaskViewModel by viewModels()
    private val mTitles = ArrayList<String>()
    /**
     * Status sent with GetTaskListByParentIdAndStatus and also the switch for where that result
     * goes: 1 fills taskAdapter, and -1 or 0 fill archiveAdapter. The tab clicks set it to 1, -1
     * and 0 for tabs 0, 1 and 2.
     */
    private var selectStatus = 1

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. A RESULT_OK return reloads the parent and, through the
     * observer, both child lists.
     */
    private val launcherEditActivity =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {

                viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))

            }
        }
    /**
     * Day key in yyyy-MM-dd form, fixed when the activity is created. It is sent with both
     * child-list queries and compared in onResume to notice that the calendar day has changed.
     */
    private var currentTime = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    /**
     * The lists and the tab bar are set up before the first request, so the observer's results
     * always find their adapters in place.
     */
    override fun initView() {
        EventBus.getDefault()
            .register(this)
        initRecyclerView()
        initArchiveRecyclerView()
        initTabLayout()
        taskId = intent.getStringExtra("task_id").toString()
        isArchive= intent.getBooleanExtra("is_archive",false)
        viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
    }

    /**
     * Wires the back arrow, the draggable add button and the scroll-driven hiding of that button
     * for both lists.
     */
    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // These three locals are captured by the touch lambda, so they persist from one
        // MotionEvent to the next within a gesture. They are reset on each ACTION_DOWN.
        var downX = 0f
        var downY = 0f
        var isDragging = false
        // One touch listener handles both tap and drag, so there is no separate click listener.
        // Returning true for down, move and up keeps the whole gesture here, and a gesture that
        // never crossed the slop is treated as a tap on ACTION_UP.
        binding.fabAdd.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    isDragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Because downX and downY are moved to the latest raw point after every move,
                    // dx and dy are the step since the previous event, not the distance from the
                    // press. With a slop of 16 px, for example, a finger creeping 5 px per event
                    // stays below the threshold.
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY

                    // 滑动超过阈值才算拖动
                    if (!isDragging && (abs(dx) > ViewConfiguration.get(view.context).scaledTouchSlop || abs(
                            dy
                        ) > ViewConfiguration.get(view.context).scaledTouchSlop)
                    ) {
                        // Once set, the flag stays true for the rest of the gesture, so later
                        // small steps still move the button.
                        isDragging = true
                    }

                    if (isDragging) {
                        // view.x and view.y are relative to the parent, so the clamp keeps the
                        // whole button inside it. With a parent 1080 px wide and a button 168 px
                        // wide, x stays in 0..912.
                        val parent = view.parent as View
                        val newX = (view.x + dx).coerceIn(
                            0f,
                            (parent.width - view.width).toFloat()
                        )
                        val newY = (view.y + dy).coerceIn(
                            0f,
                            (parent.height - view.height).toFloat()
                        )

                        view.x = newX
                        view.y = newY
                    }

                    // Moving the reference point to this event means the next move applies only
                    // the new distance. Without this, each event would add the whole distance from
                    // the press again and the button would run ahead of the finger.
                    downX = event.rawX
                    downY = event.rawY
                    true
                }

                MotionEvent.ACTION_UP -> {
                    if (isDragging) {
                        // 吸附到较近的一侧边缘
                        val parent = view.parent as View
                        val margin = dp2px(this@ParentProgressActivity, 15).toFloat()
                        val toX =
                            if (view.x + view.width / 2 < parent.width / 2) margin else (parent.width - view.width - margin)
                        // Only x is animated over 500 ms. The vertical position stays wherever the
                        // finger left it.
                        view.animate().x(toX).setDuration(500).start()
                    }else{
                        // A press that never turned into a drag counts as a tap and opens the
                        // create-or-add menu.
                        bottomDialog()
                    }
                    true
                }

                else -> false
            }
        }
        // Scrolling down (dy > 0) hides the add button and scrolling up (dy < 0) shows it again. A
        // zero dy, such as the call after a layout pass, leaves it unchanged. The isShown checks
        // avoid calling hide or show when the button is already in that state.
        binding.swipeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    if (binding.fabAdd.isShown) {
                        binding.fabAdd.hide()
                    }
                } else if (dy < 0) {
                    if (!binding.fabAdd.isShown) {
                        binding.fabAdd.show()
                    }
                }
            }
        })
        // Same hide and show rule for the second list, so the button reacts whichever list the tab
        // has made visible.
        binding.archiveRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    if (binding.fabAdd.isShown) {
                        binding.fabAdd.hide()
                    }
                } else if (dy < 0) {
                    if (!binding.fabAdd.isShown) {
                        binding.fabAdd.show()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so no EventBus delivery reaches an activity
        // that has been destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky and on the main thread: a matching event posted before registration is delivered
     * during register in initView, and later ones arrive as posted. Only the code
     * "REFRESH_PARENT_PROGRESS" is acted on, by reloading the parent. Any other code is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: EventMessage) {
        when (message.code) {
            "REFRESH_PARENT_PROGRESS" ->
                viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
        }
    }
    /**
     * Reloads only when the formatted date differs from the stored one, for example when the
     * screen is resumed after midnight. currentTime is updated first, so the child queries sent
     * from the observer carry the new day.
     */
    override fun onResume() {
        super.onResume()
        if (currentTime != TimeUtils.date2String(Date(), "yyyy-MM-dd")) {
            currentTime = TimeUtils.date2String(Date(), "yyyy-MM-dd")
            viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
        }
    }


    /**
     * Two-entry menu matched on the label text the dialog hands back. "Create" opens
     * MainMenuDialog with category "-1" and this parent's id, so the new task starts as a child.
     * "Add" lets the user pick existing tasks that are then attached to this parent. Both branches
     * read taskEntity, so the parent must already have loaded.
     */
    private fun bottomDialog() {
        val dialog = BottomMenuDialog()
        dialog.setItem(arrayOf(getString(R.string.create_task), getString(R.string.add_task)))
        dialog.setAdapterOnClickListener(object : BottomMenuDialog.AdapterOnClickListener {
            override fun onClick(data: String, position: Int) {
                if (data == getString(R.string.create_task)) {
                    MainMenuDialog().setCategoryId("-1").setParentId(taskEntity.id)
                        .showDialog(supportFragmentManager)
                } else if (data == getString(R.string.add_task)) {
                    BottomSelectDialog().apply {
                        setSureClickListener(object : BottomSelectDialog.OnSureClickListener {
                            override fun onSure(selectTasks: ArrayList<TaskEntity>) {
                                // An empty pick sends nothing. Otherwise the picked entities are
                                // changed in place and saved in one UpdateTaskList, whose result
                                // triggers the reload that shows them in the list.
                                if (selectTasks.isNotEmpty()) {
                                    // The picked tasks become this parent's children.
                                    selectTasks.forEach { it.parentId = this@ParentProgressActivity.taskEntity.id }
                                    this@ParentProgressActivity.viewModel.sendIntent(
                                        TaskIntent.UpdateTaskList(selectTasks)
                                    )
                                }
                            }
                        })
                    }.showDialog(supportFragmentManager)

                }
            }
        })
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Sets up the list used by tabs 1 and 2. A row tap opens the detail screen for the task's
     * type, and the row buttons delete, restore or open it. Turning off supportsChangeAnimations
     * stops the cross-fade a RecyclerView plays on changed rows, and the decoration count check
     * keeps a second call from stacking spacing.
     */
    private fun initArchiveRecyclerView() {
        archiveAdapter = ArchiveAdapter(R.layout.item_archive)
        val mLayoutManager = LinearLayoutManager(this@ParentProgressActivity)
        binding.apply {
            archiveRecyclerView.layoutManager = mLayoutManager
            //设置适配器
            archiveRecyclerView.adapter = archiveAdapter
            archiveAdapter.animationEnable = true
            (binding.archiveRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            if (binding.archiveRecyclerView.itemDecorationCount == 0) {
                binding.archiveRecyclerView.addItemDecoration(
                    SpacesItemDecoration(
                        25,
                        1
                    )
                )
            }
            val activity = this@ParentProgressActivity
            // Dispatches on itemType. Type 9 opens another ParentProgressActivity with is_archive
            // true, so the nested screen hides its add button. Types 0, 1, 2, 3 and 6 go to
            // AnimDetailActivity and 4 or 5 to FocusDetailActivity, each with the task status. Any
            // other type, 7 and 8 included, does nothing here.
            archiveAdapter.setOnItemClickListener { adapter, _, position ->
                val task = adapter.data[position] as TaskEntity
                when (task.itemType) {
                    9 -> {
                        val intent = Intent(activity, ParentProgressActivity::class.java)
                        intent.putExtra("task_id", task.id)
                        intent.putExtra("is_archive",true)
                        activity.startActivity(intent)
                        return@setOnItemClickListener
                    }

                    0, 6 -> {
                        val intent = Intent(activity, AnimDetailActivity::class.java)
                        intent.putExtra("task_id", task.id)
                        intent.putExtra("task_status", task.status)
                        activity.startActivity(intent)
                    }

                    1 -> {
                        val intent = Intent(activity, AnimDetailActivity::class.java)
                        intent.putExtra("task_id", task.id)
                        intent.putExtra("task_status", task.status)
                        activity.startActivity(intent)
                    }

                    2, 3 -> {
                        val intent = Intent(activity, AnimDetailActivity::class.java)
                        intent.putExtra("task_id", task.id)
                        intent.putExtra("task_status", task.status)
                        activity.startActivity(intent)
                    }

                    4, 5 -> {
                        val intent = Intent(activity, FocusDetailActivity::class.java)
                        intent.putExtra("task_id", task.id)
                        intent.putExtra("task_status", task.status)
                        activity.startActivity(intent)
                    }

                    else -> return@setOnItemClickListener
                }
            }
            archiveAdapter.addChildClickViewIds(
                R.id.tvDelete,
                R.id.tvRestore,
                R.id.cl_contentView,
                R.id.tvEdit
            )

            // The task is read from adapter.data at the moment of the click. The confirm buttons
            // below read archiveAdapter.data[position] again when pressed, so they act on whatever
            // row holds that position then.
            archiveAdapter.setOnItemChildClickListener { adapter, view, position ->
                val task = adapter.data[position] as TaskEntity
                when (view.id) {
                    // Delete asks for confirmation and only sends DeleteTask. The row leaves the
                    // screen through the reload that GetDeleteTaskResult triggers, not by a local
                    // removal.
                    R.id.tvDelete -> {
                        CommonDialog().setTitle(activity.getString(R.string.do_you_want_delete))
                            .apply {
                                setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                                    override fun rightButtonClick() {
                                        val data = activity.archiveAdapter.data[position]
                                        activity.viewModel.sendIntent(TaskIntent.DeleteTask(data.id))
                                    }

                                    override fun leftButtonClick() {
                                    }
                                })
                            }.showDialog(activity.supportFragmentManager)

                        return@setOnItemChildClickListener

                    }
                    // Restoring sets status 1 and parentId "-1", which both reactivates the task
                    // and detaches it from this parent. The row is removed locally at once and the
                    // empty view appears after the last one, ahead of the reload that
                    // UpdateTaskResult brings.
                    R.id.tvRestore -> {
                        CommonDialog().setTitle(activity.getString(R.string.do_you_want_restore))
                            .apply {
                                setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                                    override fun rightButtonClick() {
                                        val data = activity.archiveAdapter.data[position]
                                        data.status = 1
                                        data.parentId = "-1"
                                        activity.viewModel.sendIntent(TaskIntent.UpdateTask(data))
                                        activity.archiveAdapter.removeAt(position)

                                        if (activity.archiveAdapter.data.isEmpty()) {
                                            activity.setArchiveEmptyView(R.layout.layout_empty, R.string.empty_tips)
                                        }
                                    }

                                    override fun leftButtonClick() {
                                    }
                                })
                            }.showDialog(activity.supportFragmentManager)


                        return@setOnItemChildClickListener
                    }
                    // Same dispatch as a row tap, except that a type 9 child opens with is_archive
                    // false, so its add button stays available.
                    R.id.tvEdit->{
                        when (task.itemType) {
                            9 -> {
                                val intent = Intent(activity, ParentProgressActivity::class.java)
                                intent.putExtra("is_archive",false)
                                intent.putExtra("task_id", task.id)
                                activity.startActivity(intent)
                                return@setOnItemChildClickListener
                            }

                            0, 6 -> {
                                val intent = Intent(activity, AnimDetailActivity::class.java)
                                intent.putExtra("task_id", task.id)
                                intent.putExtra("task_status", task.status)
                                activity.startActivity(intent)
                            }

                            1 -> {
                                val intent = Intent(activity, AnimDetailActivity::class.java)
                                intent.putExtra("task_id", task.id)
                                intent.putExtra("task_status", task.status)
                                activity.startActivity(intent)
                            }

                            2, 3 -> {
                                val intent = Intent(activity, AnimDetailActivity::class.java)
                                intent.putExtra("task_id", task.id)
                                intent.putExtra("task_status", task.status)
                                activity.startActivity(intent)
                            }

                            4, 5 -> {
                                val intent = Intent(activity, FocusDetailActivity::class.java)
                                intent.putExtra("task_id", task.id)
                                intent.putExtra("task_status", task.status)
                                activity.startActivity(intent)
                            }

                            else -> return@setOnItemChildClickListener
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the list for tab 0. setDiffNewData with DiffCallback updates only the rows that
     * changed, and item animations are off. Rows can be dragged through BaseDraggableModule, whose
     * drag listener is the listener property; that property is initialized during construction, so
     * it is set by the time initView runs.
     */
    private fun initRecyclerView() {
        taskAdapter = TaskAdapter()
        taskAdapter.setDiffCallback(DiffCallback())
        taskAdapter.animationEnable = false
        taskAdapter.isChild = true

        val draggableModule: BaseDraggableModule = BaseDraggableModule(taskAdapter).apply {
            this.isDragEnabled = true
            setOnItemDragListener(listener)
        }
        if (binding.swipeRecyclerView.itemDecorationCount == 0) {
            binding.swipeRecyclerView.addItemDecoration(SpacesItemDecoration(25, 1))
        }
        // Sets start and end as the swipe directions the module's callback works with.
        draggableModule.itemTouchHelperCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        // 拖拽事件交给 draggableModule 的回调处理
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun isLongPressDragEnabled(): Boolean {
                return draggableModule.itemTouchHelperCallback.isLongPressDragEnabled
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                return draggableModule.itemTouchHelperCallback.getMovementFlags(recyclerView, viewHolder)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return draggableModule.itemTouchHelperCallback.onMove(recyclerView, viewHolder, target)
            }

            override fun onMoved(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                fromPos: Int,
                target: RecyclerView.ViewHolder,
                toPos: Int,
                x: Int,
                y: Int
            ) {
                draggableModule.itemTouchHelperCallback.onMoved(
                    recyclerView, viewHolder, fromPos, target, toPos, x, y
                )
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                draggableModule.itemTouchHelperCallback.onSwiped(viewHolder, direction)
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                draggableModule.itemTouchHelperCallback.onSelectedChanged(viewHolder, actionState)
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                draggableModule.itemTouchHelperCallback.clearView(recyclerView, viewHolder)
            }
        })
        itemTouchHelper.attachToRecyclerView(binding.swipeRecyclerView)
        val mLayoutManager = LinearLayoutManager(this@ParentProgressActivity)
        binding.apply {
            swipeRecyclerView.layoutManager = mLayoutManager
            //设置适配器
            swipeRecyclerView.adapter = taskAdapter
            (binding.swipeRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            if (binding.swipeRecyclerView.itemDecorationCount == 0) {
                binding.swipeRecyclerView.addItemDecoration(SpacesItemDecoration(25, 1))
            }
            // Long presses on these three views open the amount dialogs or send ReduceAimRecord,
            // and short taps on the same views are handled separately below.
            taskAdapter.addChildLongClickViewIds(
                R.id.rl_add,
                R.id.rl_reduce,
                R.id.arcProgressView
            )
            // Returning true marks the long press as consumed. All three branches date their
            // change with FragmentHome.selectTime, so changes land on the day selected on the home
            // screen, which may be a past day.
            taskAdapter.setOnItemChildLongClickListener { adapter, v, position ->
                var task = adapter.data[position] as TaskEntity
                val activity = this@ParentProgressActivity
                when (v.id) {
                    // For type 6 the add button is labelled as a reduction and asks for a reduce
                    // value, and other types ask for an added value. The second title and hint let
                    // the user enter a new total instead.
                    R.id.rl_add -> {
                        val title = if (task.itemType == 6)
                            activity.getString(R.string.reduce2) else activity.getString(R.string.add2)
                        val hint = if (task.itemType == 6)
                            activity.getString(R.string.input_reduce_value) else activity.getString(R.string.input_add_value)
                        NumOperateDialog().setTaskData(task).setTitle(
                            arrayOf(title, activity.getString(R.string.total)),
                            arrayOf(hint, activity.getString(R.string.change_progress))
                        ).apply {
                            setOnButtonClickListener(object : NumOperateDialog.OnButtonClickListener {
                                override fun onCancelClick() {
                                }

                                // A negative biggerValue is refused with a message and nothing is
                                // stored. Zero or more is saved as one record, so typing 5 inserts
                                // a record with count 5, then the device vibrates, a notification
                                // is raised and the note prompt may appear.
                                override fun onConfirmClick(biggerValue: BigDecimal, smallerValue: BigDecimal) {
                                    if (biggerValue < 0.toBigDecimal()) {
                                        showLong(activity.getString(R.string.wrong_input_amount))
                                        return
                                    } else {
                                        activity.viewModel.sendIntent(
                                            TaskIntent.InsertRecord(
                                                RecordEntity(
                                                    taskId = task.id,
                                                    count = biggerValue,
                                                    recordDate = FragmentHome.selectTime.getDateTimestamp(),
                                                    clientUpdateTime = TimeUtils.getNowMills()
                                                )
                                            )
                                        )
                                    }
                                    Vibrate(10)
                                    notification(1)
                                    activity.showNoteTipsSnackBar(task)
                                }
                            })
                        }.showDialog(activity.supportFragmentManager)
                    }

                    R.id.rl_reduce -> {
                        val title = if (task.itemType == 6)
                            activity.getString(R.string.added_value) else activity.getString(R.string.reduced_value)
                        val hint = if (task.itemType == 6)
                            activity.getString(R.string.input_add_value) else activity.getString(R.string.input_reduce_value)
                        NumOperateDialog().setTaskData(task).setTitle(
                            arrayOf(title, activity.getString(R.string.total)),
                            arrayOf(hint, activity.getString(R.string.change_progress))
                        ).apply {
                            setOnButtonClickListener(object : NumOperateDialog.OnButtonClickListener {
                                override fun onCancelClick() {
                                }

                                override fun onConfirmClick(biggerValue: BigDecimal, smallerValue: BigDecimal) {
                                    // smallerValue is the change the reduce dialog asks for: the typed amount as a
                                    // decrease, or the difference to a typed total. Only a decreasing progress (type 6)
                                    // takes an increase here; the others refuse anything but a decrease.
                                    if (task.itemType != 6 && smallerValue >= 0.toBigDecimal()) {
                                        showLong(activity.getString(R.string.reduce_input_error))
                                        return
                                    }
                                    if (smallerValue > 0.toBigDecimal()) {
                                        activity.viewModel.sendIntent(
                                            TaskIntent.InsertRecord(
                                                RecordEntity(
                                                    taskId = task.id,
                                                    count = smallerValue,
                                                    recordDate = FragmentHome.selectTime.getDateTimestamp(),
                                                    clientUpdateTime = TimeUtils.getNowMills()
                                                )
                                            )
                                        )
                                    } else if (smallerValue < 0.toBigDecimal()) {
                                        activity.viewModel.sendIntent(
                                            TaskIntent.DeleteLastRecord(task.id, smallerValue.negate().toFloat(), FragmentHome.selectTime)
                                        )
                                    }
                                    Vibrate(10)
                                    notification(1)
                                }
                            })
                        }.showDialog(activity.supportFragmentManager)
                    }

                    // A long press on the ring sends ReduceAimRecord with one increment for the
                    // selected day and gives the same vibration and notification feedback.
                    R.id.arcProgressView -> {
                        activity.viewModel.sendIntent(
                            TaskIntent.ReduceAimRecord(
                                task.id, task.increment.toFloat(), FragmentHome.selectTime
                            )
                        )
                        Vibrate(10)
                        notification(1)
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
                R.id.tv_archive,
                R.id.tv_removeOut,
                R.id.tv_top
            )
            // Short taps on a child row. The task is taken from adapter.data at this position, and
            // several branches change that object in place before sending it to the view model.
            taskAdapter.setOnItemChildClickListener { adapter, view, position ->
                val task = adapter.data[position] as TaskEntity
                val activity = this@ParentProgressActivity

                when (view.id) {
                    // One tap records exactly one increment for the selected day, with createDate
                    // and clientUpdateTime both set to now. Afterwards the note prompt may appear,
                    // depending on the task's note flags.
                    R.id.rl_add -> {
                        activity.viewModel.sendIntent(
                            TaskIntent.InsertRecord(
                                RecordEntity(
                                    taskId = task.id,
                                    count = task.increment,
                                    recordDate = FragmentHome.selectTime.getDateTimestamp(),
                                    clientUpdateTime = TimeUtils.getNowMills(),
                                    createDate = TimeUtils.getNowMills()
                                )
                            )
                        )
                        Vibrate(10)
                        notification(1)
                        activity.showNoteTipsSnackBar(task)
                    }

                    // Takes back one increment through DeleteLastRecord for the selected day.
                    // Unlike adding, no note prompt follows.
                    R.id.rl_reduce -> {
                        activity.viewModel.sendIntent(
                            TaskIntent.DeleteLastRecord(
                                task.id, task.increment.toFloat(), FragmentHome.selectTime
                            )
                        )
                        Vibrate(10)
                        notification(1)
                    }

                    // The timer only opens when the selected day is today. It uses a
                    // shared-element transition from iv_startFocus under the name "shareFocus". A
                    // past day opens the make-up dialog instead, and a future day does nothing.
                    R.id.rl_startFocus -> {
                        if (FragmentHome.selectTime.getDateTimestamp() == getTodayTimestamp()) {
                            val ivRing = view.findViewById<ImageView>(R.id.iv_startFocus)
                            Intent(activity, TimerActivity::class.java).apply {
                                putExtra("task_id", task.id)
                                val options: ActivityOptions =
                                    ActivityOptions.makeSceneTransitionAnimation(
                                        activity,
                                        ivRing,
                                        "shareFocus"
                                    )
                                activity.startActivity(this, options.toBundle())
                            }
                        } else if (FragmentHome.selectTime.getDateTimestamp() < getTodayTimestamp()) {
                            // The make-up dialog builds the record of the chosen day, start and end; it is
                            // saved like a timed focus record.
                            MakeUpFocusDialog().apply {
                                setTime(FragmentHome.selectTime, task.id)
                                setOnSaveClickListener(object : MakeUpFocusDialog.OnSaveClickListener {
                                    override fun onSure(record: RecordEntity) {
                                        activity.viewModel.sendIntent(TaskIntent.InsertRecord(record))
                                        notification(2)
                                        showShort(R.string.save_success)
                                    }

                                    // A note written in the make-up dialog is stamped with the
                                    // record's endTime, so it belongs to the made-up session
                                    // rather than to the moment of writing.
                                    override fun onNote(record: RecordEntity, content: String) {
                                        activity.viewModel.sendIntent(
                                            TaskIntent.InsertRecordNote(
                                                RecordNotesEntity(taskId = record.taskId, time = record.endTime, content = content)
                                            )
                                        )
                                    }
                                })
                                showDialog(activity.supportFragmentManager)
                            }
                        }
                    }

                    // Tapping the ring records one increment exactly like the add button,
                    // including the note prompt.
                    R.id.arcProgressView -> {
                        activity.viewModel.sendIntent(
                            TaskIntent.InsertRecord(
                                RecordEntity(
                                    taskId = task.id,
                                    count = task.increment,
                                    recordDate = FragmentHome.selectTime.getDateTimestamp(),
                                    clientUpdateTime = TimeUtils.getNowMills(),
                                    createDate = TimeUtils.getNowMills()
                                )
                            )
                        )
                        Vibrate(10)
                        notification(1)
                        activity.showNoteTipsSnackBar(task)

                    }

                    // Same type dispatch as the archive list, plus types 7 and 8, which open
                    // CountDayDetailActivity without a status extra. Type 9 opens a nested parent
                    // screen with is_archive false.
                    R.id.content_view -> {
                        when (task.itemType) {
                            9 -> {
                                val intent = Intent(activity, ParentProgressActivity::class.java)
                                intent.putExtra("is_archive",false)
                                intent.putExtra("task_id", task.id)
                                activity.startActivity(intent)
                                return@setOnItemChildClickListener
                            }

                            0, 6 -> {
                                val intent = Intent(activity, AnimDetailActivity::class.java)
                                intent.putExtra("task_id", task.id)
                                intent.putExtra("task_status", task.status)
                                activity.startActivity(intent)
                            }

                            1 -> {
                                val intent = Intent(activity, AnimDetailActivity::class.java)
                                intent.putExtra("task_id", task.id)
                                intent.putExtra("task_status", task.status)
                                activity.startActivity(intent)
                            }

                            2, 3 -> {
                                val intent = Intent(activity, AnimDetailActivity::class.java)
                                intent.putExtra("task_id", task.id)
                                intent.putExtra("task_status", task.status)
                                activity.startActivity(intent)
                            }

                            4, 5 -> {
                                val intent = Intent(activity, FocusDetailActivity::class.java)
                                intent.putExtra("task_id", task.id)
                                intent.putExtra("task_status", task.status)
                                activity.startActivity(intent)
                            }

                            7, 8 -> {
                                val intent = Intent(activity, CountDayDetailActivity::class.java)
                                intent.putExtra("task_id", task.id)
                                activity.startActivity(intent)
                            }

                            else -> return@setOnItemChildClickListener
                        }
                    }

                    // Deletes without confirmation. The row disappears when GetDeleteTaskResult
                    // triggers the reload.
                    R.id.tv_delete -> {
                        activity.viewModel.sendIntent(TaskIntent.DeleteTask(task.id))
                    }

                    // Each type opens its own editor with just the task id. A type with no branch
                    // here does nothing, because this when has no else.
                    R.id.tv_edit -> when (task.itemType) {
                        0, 6 -> {
                            Intent(activity, NewProgressActivity::class.java).apply {
                                putExtra("task_id", task.id)
                                activity.startActivity(this)
                            }
                        }

                        1 -> {
                            Intent(activity, NewCountActivity::class.java).apply {
                                putExtra("task_id", task.id)
                                activity.startActivity(this)
                            }
                        }

                        2, 3 -> {
                            Intent(activity, NewAnimActivity::class.java).apply {
                                putExtra("task_id", task.id)
                                activity.startActivity(this)
                            }
                        }

                        4, 5 -> {
                            Intent(activity, NewFocusActivity::class.java).apply {
                                putExtra("task_id", task.id)
                                activity.startActivity(this)
                            }
                        }

                        7, 8 -> {
                            Intent(activity, NewCountDayActivity::class.java).apply {
                                putExtra("task_id", task.id)
                                activity.startActivity(this)
                            }
                        }
                        9 -> {
                            Intent(activity,NewParentProgressActivity::class.java).apply {
                                putExtra("task_id", task.id)
                                activity.startActivity(this)
                            }
                        }
                    }

                    // After confirmation the task gets status 0 and parentId "-1", so it leaves
                    // this parent as well as the active list. The row is removed at once and the
                    // empty view is set when none are left.
                    R.id.tv_archive -> {
                        CommonDialog().setTitle(activity.getString(R.string.do_you_want_archive))
                            .apply {
                                setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                                    override fun rightButtonClick() {
                                        task.status = 0
                                        task.parentId="-1"
                                        activity.viewModel.sendIntent(TaskIntent.UpdateTask(task))
                                        activity.taskAdapter.removeAt(position)
                                        if (activity.taskAdapter.data.isEmpty()) {
                                            activity.setEmptyView(R.layout.layout_empty, R.string.empty_tips)
                                        }
                                    }

                                    override fun leftButtonClick() {
                                    }
                                })
                            }.showDialog(activity.supportFragmentManager)

                    }
                    // Only detaches the task from this parent, keeping its status, and removes the
                    // row locally. UpdateTaskResult then reloads the parent, and with it the
                    // progress sum.
                    R.id.tv_removeOut->{
                        task.parentId="-1"
                        activity.viewModel.sendIntent(TaskIntent.UpdateTask(task))
                        activity.taskAdapter.removeAt(position)
                    }

                    R.id.tv_copy -> {

                        activity.viewModel.sendIntent(TaskIntent.CopyTask(task))
                    }
                    // An empty toppingDateTime means the task is not pinned. Pinning stores the
                    // current time as text and needs CheckUtil.isV() to be true; otherwise the
                    // user sees please_upgrade_membership. Clearing an existing pin works either
                    // way.
                    R.id.tv_top -> {
                        if (CheckUtil.isV()) {
                            if(task.toppingDateTime==""){
                                task.toppingDateTime=TimeUtils.date2String(Date())
                                activity.viewModel.sendIntent(TaskIntent.UpdateTask(task))
                            }else{
                                task.toppingDateTime=""
                                activity.viewModel.sendIntent(TaskIntent.UpdateTask(task))
                            }
                        }else{
                            if(task.toppingDateTime==""){
                                showShort(R.string.please_upgrade_membership)
                            }else{
                                task.toppingDateTime=""
                                activity.viewModel.sendIntent(TaskIntent.UpdateTask(task))
                            }

                        }
                    }
                }
            }

            // Called by TaskAdapter with a child it reports as finished. Type 7 is saved as handed
            // over, with a message that its countdown ended and it was archived. Any other type
            // that has autoArchive 1 shows the finish dialog, then gets status −1 and is saved.
            taskAdapter.taskFinishListener = object : TaskAdapter.TaskFinishListener {
                override fun onTaskFinish(taskEntity: TaskEntity) {
                    if (taskEntity.itemType == 7) {
                        viewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
                        showLong("${taskEntity.title} 倒计时已结束，自动归档")

                    } else {
                        if (taskEntity.autoArchive == 1) {
                            showFinishDialog(taskEntity)
                            taskEntity.status = -1
                            viewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
                            showLong(getString(R.string.all_done))
                            Vibrate(10)
                            notification(2)
                        } else if (taskEntity.exceeding == 0) {
                            taskEntity.exceeding = 1
                            viewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
                            Vibrate(10)
                            showFinishDialog(taskEntity)
                            showLong(getString(R.string.all_done2))
                            notification(2)
                        }
                    }
                }

            }
        }
    }

    /**
     * Three tabs. The tab index sets selectStatus (1, −1, 0) and which list is shown: tab 0 shows
     * the draggable list, and tabs 1 and 2 share the archive list. A click then reloads the
     * parent, whose result re-queries the children with the new status. Adjust mode spreads the
     * titles evenly across the bar.
     */
    private fun initTabLayout() {
        mTitles.add("进行中")
        mTitles.add("已完成")
        mTitles.add("已归档")

        val fragmentContainerHelper = FragmentContainerHelper()

        val mCommonNavigator =
            CommonNavigator(this@ParentProgressActivity)
        mCommonNavigator.isAdjustMode = true
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            // A 5 dp wide, 5 dp high line with a 5 dp corner radius in the primary colour, so the
            // indicator is a small round mark rather than an underline. The accelerate and
            // decelerate interpolators shape its slide between tabs.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(this@ParentProgressActivity, 5.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(this@ParentProgressActivity, 5.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(this@ParentProgressActivity, 5.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(
                    ContextCompat.getColor(
                        this@ParentProgressActivity,
                        com.zendeza.base.R.color.colorPrimary
                    )
                )
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CustomPagerTitleView(context)
                commonPagerTitleView.text = mTitles[index]
                commonPagerTitleView.textSize = 13f
                // Normal and selected colours are the same, so the title colour does not change
                // with selection and only the indicator marks the current tab.
                commonPagerTitleView.normalColor = ContextCompat.getColor(
                    this@ParentProgressActivity,
                    com.zendeza.base.R.color.colorPrimary
                )
                commonPagerTitleView.selectedColor = ContextCompat.getColor(
                    this@ParentProgressActivity,
                    com.zendeza.base.R.color.colorPrimary
                )
                val activity = this@ParentProgressActivity
                commonPagerTitleView.setOnClickListener {
                    when (index) {
                        0 -> {
                            activity.selectStatus = 1
                            activity.binding.swipeRecyclerView.visibility = View.VISIBLE
                            activity.binding.archiveRecyclerView.visibility = View.GONE
                        }

                        1 -> {
                            activity.selectStatus = -1
                            activity.binding.swipeRecyclerView.visibility = View.GONE
                            activity.binding.archiveRecyclerView.visibility = View.VISIBLE
                        }
                        2->{
                            activity.selectStatus = 0
                            activity.binding.swipeRecyclerView.visibility = View.GONE
                            activity.binding.archiveRecyclerView.visibility = View.VISIBLE
                        }
                    }
                    // Moves the indicator to the clicked tab. No pager is attached, so this helper
                    // is the only thing driving the indicator.
                    fragmentContainerHelper.handlePageSelected(index)
                    activity.viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
                }
                return commonPagerTitleView
            }

        }

        binding.tabLayout.navigator = mCommonNavigator
        fragmentContainerHelper.attachMagicIndicator(binding.tabLayout)
    }

    /**
     * Does nothing while the archive list has rows. When it is empty, the given layout is inflated
     * without a parent and handed to the adapter as its empty view.
     */
    private fun setArchiveEmptyView(layoutId: Int, titleId: Int) {
        if (archiveAdapter.data.size == 0) {
            val emptyView = LayoutInflater.from(this).inflate(layoutId, null)
            if (archiveAdapter.emptyLayout != emptyView)
                archiveAdapter.setEmptyView(emptyView)
        }
    }

    /**
     * Same as the archive version, for the draggable list.
     */
    private fun setEmptyView(layoutId: Int, titleId: Int) {
        if (taskAdapter.data.size == 0) {
            val emptyView = LayoutInflater.from(this).inflate(layoutId, null)
            if (taskAdapter.emptyLayout != emptyView)
                taskAdapter.setEmptyView(emptyView)
        }
    }

    /**
     * Results from TaskViewModel are handled here. Fetches feed the header, the progress bar or
     * the visible list. Every listed write result triggers a fresh parent request.
     */
    override fun initObservers() {
        viewModel.collectState(this) { state ->
            when (state) {
                is TaskState.GetTaskInfoByIdResult -> {
                    val task = state.task
                    // A null task leaves the screen as it was and sends no child queries. With a
                    // task, the two follow-up queries share currentTime; the unfiltered one feeds
                    // the progress bar and the status-filtered one feeds whichever list
                    // selectStatus picks.
                    if (task != null) {
                        taskEntity = task
                        setParentInfo(task)
                        LogUtils.d("时间：$currentTime")
                        viewModel.sendIntent(TaskIntent.GetTaskListByParentId(taskId, currentTime))
                        viewModel.sendIntent(
                            TaskIntent.GetTaskListByParentIdAndStatus(taskId, selectStatus, currentTime)
                        )
                    }
                }

                is TaskState.GetTaskListByParentIdInProgressResult -> {
                    // With parentCalculation 0 the bar compares absolute amounts. Types 0 and 6
                    // count goalTotal, type 2 counts days, and every other type adds nothing.
                    // Example: child A (type 0, goal 10, total 4, status 1) and child B (type 2,
                    // 30 days, status −1) give target 40 and current 34, which is 85%. A child
                    // whose status is neither 1 nor −1 raises the target only.
                    if (taskEntity.parentCalculation == 0) {
                        // 按子任务的目标总量与完成量累计
                        var targetTotal = BigDecimal(0)
                        var currentTotal = BigDecimal(0)
                        for (i in 0 until state.tasks.size) {
                            val task = state.tasks[i]
                            when (task.itemType) {
                                0, 6 -> {
                                    targetTotal = targetTotal.addNum(task.goalTotal)
                                    if (task.status == -1) {
                                        currentTotal = currentTotal.addNum(task.goalTotal)
                                    } else if (task.status == 1) {
                                        currentTotal = currentTotal.addNum(task.totalCount)
                                    }
                                }

                                2 -> {
                                    targetTotal = targetTotal.addNum(BigDecimal.valueOf(task.targetDay.toLong()))
                                    if (task.status == -1) {
                                        currentTotal = currentTotal.addNum(BigDecimal.valueOf(task.targetDay.toLong()))
                                    } else if (task.status == 1) {
                                        currentTotal = currentTotal.addNum(BigDecimal.valueOf(task.completeDayCount.toLong()))
                                    }
                                }
                            }
                        }
                        setHorizontalProgress(binding.progressView, targetTotal, currentTotal, taskEntity.colorInt)
                    } else {
                        // 每个子任务按百分比计入，满分 100
                        var currentTotal = BigDecimal(0)
                        // Each child is worth 100 points whatever its type, so the target is the
                        // child count times 100. Example: A at 4 of 10 gives 40, finished B gives
                        // 100, and a type 4 child C gives 0, so the bar shows 140 of 300, about
                        // 46.7%.
                        val targetTotal = BigDecimal.valueOf((state.tasks.size * 100).toLong())
                        for (i in 0 until state.tasks.size) {
                            val task = state.tasks[i]
                            var percent = 0.0
                            when (task.itemType) {
                                0, 6 -> {
                                    // Dividing by a goalTotal of 0 gives NaN or Infinity, and the
                                    // check on goalTotal keeps the percent at 0 in both cases. The
                                    // percent is not capped, so a total of 15 against a goal of 10
                                    // counts 150.
                                    val progress = task.totalCount.toDouble() * 100.0f / task.goalTotal.toDouble()
                                    if (!progress.isNaN() && task.goalTotal.toDouble() != 0.0) {
                                        percent = progress
                                    }
                                    if (task.status == -1) {
                                        currentTotal = currentTotal.addNum(BigDecimal.valueOf(100))
                                    } else if (task.status == 1) {
                                        currentTotal = currentTotal.addNum(percent.toBigDecimal())
                                    }
                                }

                                2 -> {
                                    // A targetDay of 0 short-circuits to 0.0, because BigDecimal
                                    // division by zero throws ArithmeticException. Otherwise the
                                    // quotient keeps the dividend's scale of one decimal place: 7
                                    // of 30 days gives 700.0 / 30, which is 23.3 under HALF_EVEN.
                                    val progress = if (task.targetDay == 0) 0.0 else BigDecimal.valueOf(task.completeDayCount.toLong())
                                        .multiply(100.0f.toBigDecimal())
                                        .divide(BigDecimal.valueOf(task.targetDay.toLong()), RoundingMode.HALF_EVEN)
                                        .toDouble()
                                    if (!progress.isNaN() && task.targetDay != 0) {
                                        percent = progress
                                    }
                                    if (task.status == -1) {
                                        currentTotal = currentTotal.addNum(BigDecimal.valueOf(100))
                                    } else if (task.status == 1) {
                                        currentTotal = currentTotal.addNum(percent.toBigDecimal())
                                    }
                                }
                            }
                        }
                        setHorizontalProgress(binding.progressView, targetTotal, currentTotal, taskEntity.colorInt)
                    }
                }

                is TaskState.GetTaskListByParentIdAndStatusResult -> {
                    // Only the list selected by selectStatus is filled. The active list goes
                    // through setDiffNewData so the DiffCallback can keep unchanged rows, while
                    // the archive list is replaced outright with setNewInstance. Each is followed
                    // by its empty-view check.
                    if (selectStatus == 1) {
                        taskAdapter.setDiffNewData(state.tasks.toMutableList())
                        setEmptyView(R.layout.layout_empty, R.string.empty_tips)
                    } else {
                        archiveAdapter.setNewInstance(state.tasks.toMutableList())
                        setArchiveEmptyView(R.layout.layout_empty, R.string.empty_tips)
                    }
                }

                is TaskState.TaskInsertState -> {
                    // Every write result from here down answers by re-fetching the parent, which
                    // re-runs the header, the progress sum and the visible list.
                    viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
                }

                is TaskState.InsertRecordResult -> {
                    viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
                }

                is TaskState.GetDeleteTaskResult -> {
                    viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
                }

                is TaskState.UpdateTaskResult -> {
                    viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
                }

                is TaskState.UpdateTaskListResult -> {
                    viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
                }

                is TaskState.UpdateTaskCateGoryResult -> {
                    viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
                }

                is TaskState.DeleteLastRecordResult -> {
                    viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
                }

                is TaskState.ReduceAimRecordResult -> {
                    viewModel.sendIntent(TaskIntent.GetTaskInfoById(taskId))
                }

                else -> {}
            }
        }
    }

    /**
     * The percentage is current × 100 / target as a double, and a NaN from 0 / 0 becomes 0. For
     * example, 34 of 40 is 85.0. The bar and its background text take the task's hex colour
     * through getMyColor, the progress text is white, and the bar is made visible here.
     */
    private fun setHorizontalProgress(
        progressView: RoundedProgressBar,
        targetCount: BigDecimal,
        currentCount: BigDecimal,
        colorHexCode: String,
    ) {
        val currentProgress = (currentCount.toDouble() * 100.0f / targetCount.toDouble()).let {
            if (it.isNaN()) 0.0 else it
        }
        progressView.progressDrawableColor = colorHexCode.getMyColor()
        progressView.setProgressPercentage(currentProgress)
        progressView.backgroundTextColor = colorHexCode.getMyColor()
        progressView.progressTextColor = ContextCompat.getColor(this, com.zendeza.base.R.color.colorWhite)
        progressView.visibility = View.VISIBLE
        progressView.textSize = 30f
    }

    /**
     * Draws the parent header. An empty content string hides the note block. The date row appears
     * only when both startDate and endDate are non-zero.
     */
    private fun setParentInfo(taskEntity: TaskEntity){
        binding.apply {
            tvTitle.text=taskEntity.title
            if(taskEntity.content==""){
                flContent.visibility=View.GONE

            }else{
                flContent.visibility=View.VISIBLE
                tvContent.text=taskEntity.content
            }

            if (taskEntity.startDate != 0L && taskEntity.endDate != 0L ) {
                llTime.visibility = View.VISIBLE
                tvStarDate.text =
                    "${taskEntity.startDate.millisToString()} ~ ${taskEntity.endDate.millisToString()} "
                // Exact equality with getTodayTimestamp marks the final day in red. An endDate
                // before today shows an overdue label with the day count from betweenDayString. A
                // later endDate shows the days remaining. Each label is built with SpanUtils as 13
                // dp text, a 25 dp number and 13 dp unit text.
                if (getTodayTimestamp() == taskEntity.endDate) {
                    tvTextDay.text = getString(R.string.today)

                    tvTextDay.setTextColor(
                        ContextCompat.getColor(
                            this@ParentProgressActivity,
                            com.zendeza.base.R.color.colorRed
                        )
                    )
                } else if (getTodayTimestamp() > taskEntity.endDate) {
                    var day = betweenDayString(getTodayTimestamp(), taskEntity.endDate)
                    SpanUtils.with(tvTextDay)
                        .append("已逾期").setFontSize(dp2px(this@ParentProgressActivity, 13)).setBold()
                        .setForegroundColor(
                            ContextCompat.getColor(
                                this@ParentProgressActivity,
                                com.zendeza.base.R.color.colorRed
                            )
                        )
                        .append("${day}").setFontSize(dp2px(this@ParentProgressActivity, 25)).setBold()
                        .setForegroundColor(
                            ContextCompat.getColor(
                                this@ParentProgressActivity,
                                com.zendeza.base.R.color.colorRed
                            )
                        )
                        .append(this@ParentProgressActivity.getString(R.string.day)).setFontSize(
                            dp2px(this@ParentProgressActivity, 13)
                        ).setBold()
                        .setForegroundColor(
                            ContextCompat.getColor(
                                this@ParentProgressActivity,
                                com.zendeza.base.R.color.colorRed
                            )
                        )
                        .create()
                } else {
                    var day = betweenDayString(getTodayTimestamp(), taskEntity.endDate)
                    SpanUtils.with(tvTextDay)
                        .append("结束还剩").setFontSize(dp2px(this@ParentProgressActivity, 13)).setBold()
                        .setForegroundColor(
                            ContextCompat.getColor(
                                this@ParentProgressActivity,
                                com.zendeza.base.R.color.colorHint
                            )
                        )
                        .append("${day}").setFontSize(dp2px(this@ParentProgressActivity, 25)).setBold()
                        .setForegroundColor(
                            ContextCompat.getColor(
                                this@ParentProgressActivity,
                                com.zendeza.base.R.color.colorPrimary
                            )
                        )
                        .append(this@ParentProgressActivity.getString(R.string.day)).setFontSize(
                            dp2px(
                                this@ParentProgressActivity,
                                13
                            )
                        ).setBold()
                        .setForegroundColor(
                            ContextCompat.getColor(
                                this@ParentProgressActivity,
                                com.zendeza.base.R.color.colorHint
                            )
                        )
                        .create()
                }
            } else {
                llTime.visibility = View.GONE
            }
            // On a screen opened as archived, the add button is hidden on every header redraw.
            if(isArchive){
                binding.fabAdd.visibility=View.GONE
            }

        }
    }


    /**
     * Rows are matched by task id. Their contents are compared with TaskEntity's equals, which
     * decides whether a matched row is rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<TaskEntity>() {
        override fun areItemsTheSame(oldItem: TaskEntity, newItem: TaskEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TaskEntity, newItem: TaskEntity): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Each step of a drag vibrates briefly. When the drag ends, the current adapter order is saved
     * as homeSortIndex starting at 1: rows reordered to C, A, B get 1, 2 and 3. Each row is also
     * marked UPDATE_NO_SYNC with a new clientUpdateTime, and the whole list is saved in one
     * UpdateTaskList.
     */
    private val listener = object : OnItemDragListener {
        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
            Vibrate(10)
        }

        override fun onItemDragStart(
            viewHolder: RecyclerView.ViewHolder,
            pos: Int
        ) {
            LogUtils.d("开始拖拽")
        }

        override fun onItemDragEnd(
            viewHolder: RecyclerView.ViewHolder,
            pos: Int
        ) {
            //在数据库中存放集合
            for (i in 0 until taskAdapter.data.size) {
                taskAdapter.data[i].homeSortIndex = i + 1
                taskAdapter.data[i].syncStatus = UPDATE_NO_SYNC
                taskAdapter.data[i].clientUpdateTime = System.currentTimeMillis()
            }
            viewModel.sendIntent(TaskIntent.UpdateTaskList(taskAdapter.data))
        }
    }
    /**
     * Types 0 and 6 get the progress finish dialog and types 2 and 3 the animated one. Any other
     * type finishes without a dialog.
     */
    private fun showFinishDialog(taskEntity: TaskEntity){
        when(taskEntity.itemType){
            0,6->{
                ProgressFinishDialog().apply {
                    setTaskEntity(taskEntity)
                    showDialog(supportFragmentManager)
                }
            }
            2,3->{
                AnimFinishDialog().apply {
                    setTaskEntity(taskEntity)
                    showDialog(supportFragmentManager)
                }
            }
        }
    }
    /**
     * Notes written here are stamped with the time of confirming. showNow with the tag "note"
     * commits the dialog at once instead of queuing the transaction.
     */
    private fun showNoteDialog(data :TaskEntity){
        NoteDialog().apply {
            setTitle(this@ParentProgressActivity.getString(R.string.add_idea))
            setTime(TimeUtils.getNowMills())
            setOnButtonClickListener(object : NoteDialog.OnButtonClickListener {
                override fun onCancelClick() {
                }

                override fun onConfirmClick(content: String) {
                    this@ParentProgressActivity.viewModel.sendIntent(
                        TaskIntent.InsertRecordNote(RecordNotesEntity(taskId = data.id, time = TimeUtils.getNowMills(), content = content))
                    )
                }
            })
        }.showNow(supportFragmentManager, "note")
    }
    /**
     * A task with recordNote 0 gets no prompt. With autoShowRecordNote 1 the note dialog opens
     * straight away. Otherwise a transparent snackbar with a custom layout offers it, and tapping
     * the snackbar opens the same dialog.
     */
    private fun showNoteTipsSnackBar(data: TaskEntity) {
        if (data.recordNote == 0)
            return
        else if (data.autoShowRecordNote == 1) {
            showNoteDialog(data)
        } else {
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // setDuration(0) is Snackbar.LENGTH_LONG. addView fills the snackbar that was just
            // shown, so it has to come after show(), and getView is null-checked because there may
            // be no current snackbar to fill.
            SnackbarUtils.with(binding.swipeRecyclerView)
                .setBottomMargin(100)
                .setBgColor(android.graphics.Color.TRANSPARENT)
                .setDuration(0)
                .show()
            SnackbarUtils.addView(R.layout.layout_snackbar, params)
            SnackbarUtils.getView()?.apply {
                val tv = findViewById<TextView>(R.id.tv_title)
                val tv2 = findViewById<TextView>(R.id.tv_title2)
                tv.text = getString(R.string.operate_note_tips)
                tv2.text = getString(R.string.click_me_write)
                this.setOnClickListener {
                    showNoteDialog(data)
                }
            }
        }
    }
}
