/*
 * Lets the user pick one task to bind to a home-screen widget instance. initView reads the widget
 * id and list mode from the launching intent, builds the list, and asks TaskViewModel for the
 * tasks of selectTime. initObservers loads the returned tasks into the adapter, which initView
 * must have created before any state arrives. Tapping a task stores its id under the widget id,
 * redraws both single-task widget providers, and finishes with RESULT_OK.
 */
package com.zendeza.progress.ui.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.adapter.ChooseTaskAdapter
import com.zendeza.progress.appWidget.general.WidgetGeneralSingle
import com.zendeza.progress.appWidget.simple.WidgetSimpleSingle
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityWidgetChooseTaskBinding
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.widget.SpacesItemDecoration
import java.util.Date

class WidgetChooseTaskActivity : ViewBindingActivity<ActivityWidgetChooseTaskBinding>() {
    private lateinit var chooseTaskAdapter: ChooseTaskAdapter
    private val taskViewModel: TaskViewModel by viewModels()

    /** 查询任务的日期 */
    var selectTime: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")

    /**
     * Stays 0 until initView replaces it; its decimal string is the preference key for the chosen
     * task.
     */
    private var appWidgetId = 0

    /**
     * Only the value "choose_multiple_data" turns on the check views; initView overwrites it with
     * the "type" extra, or "null" when the extra is absent.
     */
    private var chooseType = "choose_single_data"

    private fun initRecyclerView() {
        chooseTaskAdapter =
            (chooseType == "choose_multiple_data").let {
                ChooseTaskAdapter(R.layout.item_choose_task).apply {
                    setShowCheckVew(it) // 显示多选按钮
                }
            }
        binding.rvTask.layoutManager = LinearLayoutManager(this)
        binding.rvTask.adapter = chooseTaskAdapter
        chooseTaskAdapter.animationEnable = true
        // 点击任务后绑定到当前桌面组件并刷新
        chooseTaskAdapter.setOnItemClickListener { adapter, _, position ->
            val task = adapter.getItem(position) as TaskEntity
            // For example, widget 42 with task "abc" stores "42" -> "abc"; choosing again for the
            // same widget overwrites the earlier task.
            UserSp.getInstance().sp.edit().putString(appWidgetId.toString(), task.id).apply()
            notifyWidget()
            val resultIntent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The result carries the widget id, as the app widget configuration flow expects when
            // the host waits for this activity.
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        // Guard keeps repeated setup from stacking spacing decorations.
        if (binding.rvTask.itemDecorationCount == 0) {
            binding.rvTask.addItemDecoration(SpacesItemDecoration(25, 1))
        }
        chooseTaskAdapter.setCheckViewClickListener(object :
            ChooseTaskAdapter.CheckViewClickListener {
            override fun onCheck(data: TaskEntity, position: Int, checked: Boolean) {
            }
        })
    }

    /**
     * Redraws every placed instance of both providers, not only the one just configured, by
     * calling onUpdate on a new provider object with all ids found for that provider class.
     */
    private fun notifyWidget() {
        AppWidgetManager.getInstance(this)
            .getAppWidgetIds(
                ComponentName(
                    this,
                    WidgetGeneralSingle::class.java
                )
            )
            .apply {
                WidgetGeneralSingle().onUpdate(this@WidgetChooseTaskActivity, AppWidgetManager.getInstance(this@WidgetChooseTaskActivity), this)
            }
        AppWidgetManager.getInstance(this)
                .getAppWidgetIds(
                        ComponentName(
                                this,
                                WidgetSimpleSingle::class.java
                        )
                )
                .apply {
                    WidgetSimpleSingle().onUpdate(this@WidgetChooseTaskActivity, AppWidgetManager.getInstance(this@WidgetChooseTaskActivity), this)
                }
    }


    /**
     * 设置空页面提醒信息
     * @param layoutId int
     */
    private fun setEmptyView(layoutId: Int) {
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(layoutId, null) // 加载空页面布局
        if (!layout.equals(chooseTaskAdapter.emptyLayout))
            chooseTaskAdapter.setEmptyView(layout)
    }

    override fun initObservers() {
        taskViewModel.collectState(this) {
            when (it) {
                is TaskState.SelectDateProgressState -> {
                    chooseTaskAdapter.setNewInstance(it.tasks.toMutableList())
                    // Set after each result so the placeholder shows whenever the task list is
                    // empty.
                    setEmptyView(R.layout.layout_empty)
                }
                else -> {}
            }
        }
    }

    override fun initView() {
        chooseType = intent.getStringExtra("type") ?: "null"
        // Falls back to INVALID_APPWIDGET_ID when the extra is missing, and to 0 when the intent
        // or its extras are null.
        appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: 0
        initRecyclerView()
        // The tasks come back asynchronously as SelectDateProgressState, handled in initObservers.
        taskViewModel.sendIntent(
            TaskIntent.GetAllSelectDateProgress(
                1,
                selectTime,
                false
            )
        )
    }

    override fun listener() {
        // Leaving by the toolbar finishes without setting a result.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }


}
