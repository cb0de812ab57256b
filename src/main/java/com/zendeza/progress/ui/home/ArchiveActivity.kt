/*
 * Shows archived tasks for a date string and a category, loaded page by page. Requests go to
 * TaskViewModel as TaskIntent objects, and answers come back as TaskState values handled in
 * initObservers. onResume, a category tap and load-more all change page and categoryId before
 * calling loadData, so those fields must be set before each request is sent. A page-1 result
 * replaces the list, and any later page is appended. Delete and restore confirm in a CommonDialog,
 * send an intent and remove the row locally, while search swaps the list for keyword results.
 */
package com.zendeza.progress.ui.home

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.adapter.ArchiveAdapter
import com.zendeza.progress.adapter.CategorySimpleAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityArchiveBinding
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.ui.home.new_.NewAnimActivity
import com.zendeza.progress.ui.home.new_.NewCountActivity
import com.zendeza.progress.ui.home.new_.NewCountDayActivity
import com.zendeza.progress.ui.home.new_.NewFocusActivity
import com.zendeza.progress.ui.home.new_.NewParentProgressActivity
import com.zendeza.progress.ui.home.new_.NewProgressActivity
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.widget.SearchLayout
import com.zendeza.progress.widget.SpacesItemDecoration
import java.util.Date

class ArchiveActivity : ViewBindingActivity<ActivityArchiveBinding>() {

    /**
     * Assigned in initCategoryRecyclerView. That must run before a GetAllCategoryListResult is
     * handled, or this lateinit access throws.
     */
    private lateinit var categorySimpleAdapter: CategorySimpleAdapter
    private val taskViewModel by viewModels<TaskViewModel>()
    /**
     * Stays false until the first page-1 or GetArchiveTaskState result. It decides whether page 1
     * is installed outright or diffed against the rows already shown.
     */
    private var hasLoadedArchive = false
    /**
     * Today's date as yyyy-MM-dd, fixed when the activity is created. No shown code changes it,
     * and it goes with every archive and search request.
     */
    private var selectTime = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    /**
     * Starts as "-1" and is replaced by the id of whichever category is tapped. It is sent with
     * every paged and unpaged archive request.
     */
    private var categoryId = "-1"
    /**
     * A 1-based page number. It is reset to 1 on resume and on category change, and raised by one
     * on each load-more.
     */
    private var page = 1
    /**
     * Page size, and also the end test: a page with fewer than 20 tasks stops further load-more.
     */
    private val limit = 20

    lateinit var archiveAdapter: ArchiveAdapter

    private fun initCategoryRecyclerView() {
        categorySimpleAdapter = CategorySimpleAdapter(R.layout.item_category_simple)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvClassify.layoutManager = layoutManager
        binding.rvClassify.adapter = categorySimpleAdapter
        if (binding.rvClassify.itemDecorationCount == 0) {
            binding.rvClassify.addItemDecoration(SpacesItemDecoration(25, 0))
        }
        // Tapping a category selects it and reloads from page 1. resetNoMoreData re-enables
        // load-more, which an earlier short page may have switched off.
        categorySimpleAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as CategoryEntity
            categorySimpleAdapter.setCategoryId(item.categoryId)
            categoryId = item.categoryId
            // Redraws every row so each one is bound again against the category id just given to
            // the adapter.
            categorySimpleAdapter.notifyDataSetChanged()
            page = 1
            loadData()
            binding.smartRefresh.resetNoMoreData()
        }
    }

    private fun initRecyclerView() {
        archiveAdapter = ArchiveAdapter(R.layout.item_archive)
        // Lets setDiffNewData match rows through DiffCallback instead of replacing the whole list.
        archiveAdapter.setDiffCallback(DiffCallback())
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = archiveAdapter
        archiveAdapter.animationEnable = false
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpacesItemDecoration(25, 1))
        }
        // Only these four child views report to the click listener below.
        archiveAdapter.addChildClickViewIds(R.id.cl_contentView, R.id.tvDelete, R.id.tvRestore, R.id.tvEdit)
        archiveAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cl_contentView -> {
                    val item = adapter.data[position] as TaskEntity
                    // Opens a detail screen by item type: 0, 6, 1, 2 and 3 open
                    // AnimDetailActivity; 4 and 5 open FocusDetailActivity; 7 and 8 open
                    // CountDayDetailActivity. Type 9 opens ParentProgressActivity with is_archive
                    // set to true and no status. Any other type does nothing.
                    when (item.itemType) {
                        0, 6 -> {
                            val intent = Intent(this, AnimDetailActivity::class.java)
                            intent.putExtra("task_id", item.id)
                            intent.putExtra("task_status", item.status)
                            startActivity(intent)
                        }

                        1 -> {
                            val intent = Intent(this, AnimDetailActivity::class.java)
                            intent.putExtra("task_id", item.id)
                            intent.putExtra("task_status", item.status)
                            startActivity(intent)
                        }

                        2, 3 -> {
                            val intent = Intent(this, AnimDetailActivity::class.java)
                            intent.putExtra("task_id", item.id)
                            intent.putExtra("task_status", item.status)
                            startActivity(intent)
                        }

                        4, 5 -> {
                            val intent = Intent(this, FocusDetailActivity::class.java)
                            intent.putExtra("task_id", item.id)
                            intent.putExtra("task_status", item.status)
                            startActivity(intent)
                        }

                        7, 8 -> {
                            val intent = Intent(this, CountDayDetailActivity::class.java)
                            intent.putExtra("task_id", item.id)
                            intent.putExtra("task_status", item.status)
                            startActivity(intent)
                        }

                        9 -> {
                            val intent = Intent(this, ParentProgressActivity::class.java)
                            intent.putExtra("task_id", item.id)
                            intent.putExtra("is_archive", true)
                            startActivity(intent)
                        }
                    }
                }

                R.id.tvDelete -> {
                    val dialog = CommonDialog().setTitle(getString(R.string.do_you_want_delete))
                    dialog.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                        override fun onSure() {
                            // Uses the position captured when the row was clicked. The row is
                            // removed at once, without waiting for GetDeleteTaskResult.
                            val taskEntity = archiveAdapter.data[position] as TaskEntity
                            taskViewModel.sendIntent(TaskIntent.DeleteTask(taskEntity.id))
                            archiveAdapter.data.remove(taskEntity)
                            archiveAdapter.notifyItemRemoved(position)
                        }

                        override fun onCancel() {}
                    })
                    dialog.showDialog(supportFragmentManager)
                }

                R.id.tvEdit -> {
                    // Picks the editor by item type and passes only the task id: 0 and 6 open
                    // NewProgressActivity, 1 opens NewCountActivity, 2 and 3 open NewAnimActivity,
                    // 4 and 5 open NewFocusActivity, 7 and 8 open NewCountDayActivity, and 9 opens
                    // NewParentProgressActivity.
                    when ((archiveAdapter.data[position] as TaskEntity).itemType) {
                        0, 6 -> {
                            val intent = Intent(this, NewProgressActivity::class.java)
                            intent.putExtra("task_id", (archiveAdapter.data[position] as TaskEntity).id)
                            startActivity(intent)
                        }

                        1 -> {
                            val intent = Intent(this, NewCountActivity::class.java)
                            intent.putExtra("task_id", (archiveAdapter.data[position] as TaskEntity).id)
                            startActivity(intent)
                        }

                        2, 3 -> {
                            val intent = Intent(this, NewAnimActivity::class.java)
                            intent.putExtra("task_id", (archiveAdapter.data[position] as TaskEntity).id)
                            startActivity(intent)
                        }

                        4, 5 -> {
                            val intent = Intent(this, NewFocusActivity::class.java)
                            intent.putExtra("task_id", (archiveAdapter.data[position] as TaskEntity).id)
                            startActivity(intent)
                        }

                        7, 8 -> {
                            val intent = Intent(this, NewCountDayActivity::class.java)
                            intent.putExtra("task_id", (archiveAdapter.data[position] as TaskEntity).id)
                            startActivity(intent)
                        }

                        9 -> {
                            val intent = Intent(this, NewParentProgressActivity::class.java)
                            intent.putExtra("task_id", (archiveAdapter.data[position] as TaskEntity).id)
                            startActivity(intent)
                        }
                    }
                }

                R.id.tvRestore -> {
                    val dialog = CommonDialog().setTitle(getString(R.string.do_you_want_restore))
                    dialog.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                        override fun onSure() {
                            val taskEntity = archiveAdapter.data[position] as TaskEntity
                            // A task archived with status -1 is restored as exceeding and no longer auto-archived
                            if (taskEntity.status == -1) {
                                taskEntity.exceeding = 1
                                taskEntity.autoArchive = 0
                            }
                            // Every restored task gets status 1. For example, a task with status
                            // -1 ends with exceeding 1, autoArchive 0 and status 1, while a task
                            // with any other status keeps its exceeding and autoArchive values.
                            // The row then leaves the archive list locally.
                            taskEntity.status = 1
                            taskViewModel.sendIntent(TaskIntent.UpdateTask(taskEntity))
                            archiveAdapter.data.remove(taskEntity)
                            archiveAdapter.notifyItemRemoved(position)
                        }

                        override fun onCancel() {}
                    })
                    dialog.showDialog(supportFragmentManager)
                }
            }
        }
    }

    private fun initSearch() {
        binding.searchLayout.setOnSearchListener(object : SearchLayout.OnSearchListener {

            // Closing search hides the overlay and asks for the unpaged archive list, which
            // arrives as GetArchiveTaskState and is diffed into the adapter.
            override fun onCancel() {
                binding.searchLayout.visibility = View.GONE
                taskViewModel.sendIntent(TaskIntent.GetArchiveTask(selectTime, categoryId))
            }

            // Opening search clears the list, so only keyword results or the empty view are shown.
            override fun onClick() {
                archiveAdapter.setNewInstance(null)
                setEmptyView()
            }

            override fun onEditChange(keyword: String) {
                if (TextUtils.isEmpty(keyword)) {
                    archiveAdapter.setNewInstance(null)
                    setEmptyView()
                } else {
                    // The search filters by keyword and selectTime only, so categoryId does not
                    // narrow the results.
                    taskViewModel.sendIntent(TaskIntent.SearchArchive(keyword, selectTime))
                }
            }
        })
    }

    private fun loadData() {
        // Sends the current selectTime, categoryId, page and limit. The answer is handled in the
        // GetArchiveTaskPageResult branch.
        taskViewModel.sendIntent(TaskIntent.GetArchiveTaskPage(selectTime, categoryId, page, limit))
    }

    private fun setEmptyView() {
        // Runs only while the list is empty. The empty layout is inflated once and reused later,
        // because hasEmptyView blocks a second inflate.
        if (archiveAdapter.data.size == 0) {
            if (!archiveAdapter.hasEmptyView()) {
                val rootView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
                rootView.findViewById<TextView>(R.id.tv_tips).text = getString(R.string.empty_tips2)
                archiveAdapter.setEmptyView(rootView)
            }
        }
    }

    override fun initObservers() {
        taskViewModel.collectState(this) {
            when (it) {
                is TaskState.GetArchiveTaskPageResult -> {
                    // The first page-1 result is installed outright. Later page-1 results, such as
                    // on returning from an editor, are diffed so only changed rows rebind.
                    if (it.page == 1) {
                        if (hasLoadedArchive) {
                            archiveAdapter.setDiffNewData(it.tasks.toMutableList())
                        } else {
                            archiveAdapter.setNewInstance(it.tasks.toMutableList())
                        }
                        hasLoadedArchive = true
                    } else {
                        // Pages after the first are appended to the rows already loaded.
                        archiveAdapter.addData(it.tasks)
                    }
                    // With 45 archived tasks, pages 1 and 2 return 20 each and page 3 returns 5,
                    // which is below 20, so load-more ends. With exactly 40, page 3 returns 0 and
                    // ends it.
                    if (it.tasks.size < limit) {
                        binding.smartRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.smartRefresh.finishLoadMore()
                    }
                    setEmptyView()
                }

                is TaskState.GetArchiveTaskState -> {
                    archiveAdapter.setDiffNewData(it.tasks.toMutableList())
                    hasLoadedArchive = true
                    setEmptyView()
                }

                is TaskState.SearchArchiveResult -> {
                    archiveAdapter.setDiffNewData(it.tasks.toMutableList())
                    setEmptyView()
                }

                is TaskState.GetDeleteTaskResult -> {
                    // After a delete the category list is fetched again, and the empty view is
                    // shown if that was the last row.
                    taskViewModel.sendIntent(TaskIntent.GetAllCategory(false))
                    setEmptyView()
                }

                is TaskState.UpdateTaskResult -> {
                    setEmptyView()
                }

                is TaskState.GetAllCategoryListResult -> {
                    // A result holding exactly one category is ignored, so the strip keeps
                    // whatever it showed before.
                    if (it.categories.size != 1) {
                        categorySimpleAdapter.setNewInstance(it.categories.toMutableList())
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun initView() {
        initRecyclerView()
        initCategoryRecyclerView()
        initSearch()

        binding.ivSearch.setOnClickListener {
            binding.searchLayout.visibility = View.VISIBLE
            binding.searchLayout.requestSearchFocus()
        }
        // Pull-to-refresh is disabled, so the only refresh gesture is load-more at the bottom.
        // Reloading page 1 happens in onResume.
        binding.smartRefresh.setEnableRefresh(false)
        binding.smartRefresh.setOnLoadMoreListener {
            // The page number is raised before the request, so the request asks for the next page.
            page++
            loadData()
        }
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including coming back from a detail or edit screen.
        // It restarts paging at page 1, re-enables load-more and refreshes the categories.
        page = 1
        loadData()
        binding.smartRefresh.resetNoMoreData()
        taskViewModel.sendIntent(TaskIntent.GetAllCategory(false))
    }

    /**
     * Rows count as the same item when their ids match. Their contents are compared with
     * TaskEntity's equals, and a mismatch rebinds the row.
     */
    class DiffCallback : DiffUtil.ItemCallback<TaskEntity>() {
        override fun areItemsTheSame(oldItem: TaskEntity, newItem: TaskEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TaskEntity, newItem: TaskEntity): Boolean {
            return oldItem == newItem
        }
    }
}
