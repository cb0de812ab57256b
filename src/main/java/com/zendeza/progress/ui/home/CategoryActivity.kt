/*
 * Lists collection-box categories in a swipeable, draggable RecyclerView, in either a manage mode
 * or a select mode taken from the launching Intent. initView reads the extras, sets up swipe menus
 * and the adapter, then asks TaskViewModel for all categories. initObservers answers every insert,
 * update, delete or change result with another full GetAllCategory request, so the shown list is
 * always rebuilt from a fresh load rather than edited in place. In select mode a tap returns the
 * chosen entity as the activity result. In manage mode, drag sorting renumbers and saves the whole
 * list, and the swipe menus open edit and delete dialogs.
 */
package com.zendeza.progress.ui.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.module.BaseDraggableModule
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.zendeza.base.R as BaseR
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.adapter.CategoryAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityCategoryBinding
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.dialog.CreateCategoryDialog
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.Vibrate
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.widget.SpacesItemDecoration

import com.chad.library.adapter.base.listener.OnItemDragListener

import org.greenrobot.eventbus.EventBus

class CategoryActivity : ViewBindingActivity<ActivityCategoryBinding>() {

    /**
     * Assigned in initRecyclerView; the swipe menu creator, click handlers and drag listener all
     * read it later, so that setup must have run first.
     */
    internal lateinit var categoryAdapter: CategoryAdapter
    /**
     * Internal rather than private, so other classes in the same module can reach these fields.
     */
    internal val taskViewModel: TaskViewModel by viewModels()
    /**
     * Holds the list from the last load; its size decides whether the empty view appears and
     * whether swipe menus are enabled.
     */
    internal var categorylist: MutableList<CategoryEntity> = ArrayList()
    /**
     * Taken from the category_id extra, or "-1" when the extra is absent; passed to the adapter
     * and checked when a drag ends.
     */
    private var categoryId: String = "-1"
    /**
     * Replaced in initView by the mode extra. A missing extra becomes the text "null", which
     * matches neither mode, so drag is off, taps do nothing and the title stays unchanged.
     */
    private var mode: String = "mode_manage"
    private fun initRecyclerView() {
        // 创建适配器
        categoryAdapter = CategoryAdapter(R.layout.item_category)
        // The draggable module wraps the adapter, and dragging is enabled only when the mode is
        // manage.
        val moduleAdapter = BaseDraggableModule(categoryAdapter)
        moduleAdapter.isDragEnabled = mode == "mode_manage"
        // 添加长按拖动
        moduleAdapter.setOnItemDragListener(listener)
        // 实现了拖拽的CallBack类

        moduleAdapter.itemTouchHelperCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        // The module is passed to ItemTouchHelperCallback, and that callback is attached through
        // ItemTouchHelper to srvCategory.
        val callBack = ItemTouchHelperCallback(moduleAdapter)
        //创建 相应实例
        val touchHelper = ItemTouchHelper(callBack)
        //关联recyclerView
        touchHelper.attachToRecyclerView(binding.srvCategory)
        // 创建布局管理器
        val layoutManager = LinearLayoutManager(this)
        // 设置布局管理器
        binding.srvCategory.layoutManager = layoutManager
        // 设置适配器
        binding.srvCategory.adapter = categoryAdapter
        categoryAdapter.setCategoryId(categoryId)
        categoryAdapter.setMode(mode)

        (binding.srvCategory.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // initSwipeRecyclerView runs first and already adds the decoration, so this check keeps
        // the spacing from being applied twice.
        if (binding.srvCategory.itemDecorationCount == 0) {
            binding.srvCategory.addItemDecoration(SpacesItemDecoration(25, 1))
        }
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            // position 参数是该项在适配器中的位置
            val entity = adapter.data[position] as CategoryEntity

            if (mode == "mode_select") {
                // The "-1" entry is given the no-collection-box text as its title before being
                // returned, so the caller receives a readable name for it.
                if (entity.categoryId == "-1") {
                    entity.title = this.getString(R.string.no_collection_box)
                }

                // The entity goes back under the "data" key with RESULT_OK, and the screen closes.
                val intent = Intent().apply {
                    putExtra("data", entity)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Returning true consumes the long press. Outside manage mode a toast is shown in its
        // place.
        categoryAdapter.setOnItemLongClickListener { _, _, _ ->
            // 返回 true 表示你已经处理了该事件，防止其他监听器继续处理；返回 false 表示事件处理继续传递
            if (mode != "mode_manage") {
                showShort(R.string.current_not_support_drag)
            }
            true
        }
    }

    private fun initSwipeRecyclerView() {
        // Runs for each row as it is laid out. Rows of an empty list and the "-1" row get no menu;
        // every other row gets edit and then delete on the right, which fixes their menu positions
        // as 0 and 1.
        val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, position ->
            if (categorylist.size == 0) {
                return@SwipeMenuCreator
            }
            if (categoryAdapter.data[position].categoryId == "-1") {
                return@SwipeMenuCreator
            }

            val editItem = SwipeMenuItem(this).setText(this.getString(R.string.edit)).apply {
                setHeight(-1)
                setTextSize(16)
                setTextColor(ContextCompat.getColor(this@CategoryActivity, BaseR.color.colorTextWhite))
                setBackground(R.drawable.shape_solid_radius20_primary_padding)
            }
            rightMenu.addMenuItem(editItem)

            val itemDel = SwipeMenuItem(this).setText(this.getString(R.string.delete)).apply {
                setTextSize(16)
                setHeight(-1)
                setTextColor(ContextCompat.getColor(this@CategoryActivity, BaseR.color.colorTextWhite))
                setBackground(R.drawable.shape_solid_radius20_red_padding)
            }
            rightMenu.addMenuItem(itemDel)
        }
        if (binding.srvCategory.itemDecorationCount == 0) {
            binding.srvCategory.addItemDecoration(SpacesItemDecoration(25, 1))
        }
        binding.srvCategory.setSwipeMenuCreator(swipeMenuCreator)
        // The bridge closes the menu first. getPosition() is the index of the tapped item within
        // the row's menu, so 0 opens the edit dialog and 1 opens the delete confirmation, matching
        // the order in the creator.
        binding.srvCategory.setOnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()
            val categoryEntity = categoryAdapter.data[position]
            val direction = menuBridge.getPosition()
            when (direction) {
                0 -> {
                    val dialog = CreateCategoryDialog().setTitle(getString(R.string.edit_collection_box))
                        .setContent(categoryEntity.title)
                    // The edit listener receives the entity itself, while the delete listener only
                    // receives the row position.
                    dialog.setOnButtonClickListener(EditCategoryListener(this, categoryEntity))
                    dialog.showDialog(supportFragmentManager)
                }
                1 -> {
                    val dialog = CommonDialog().setTitle(getString(R.string.do_you_want_delete_category))
                    dialog.setOnButtonClickListener(DeleteCategoryListener(this, position))
                    dialog.showDialog(supportFragmentManager)
                }
            }

        }

    }

    private fun setEmptyView() {

        // With no categories, the empty layout is inflated only once and swipe menus are switched
        // off; any data switches them back on.
        if (categorylist.size == 0) {
            if (!categoryAdapter.hasEmptyView()) {
                val inflater = LayoutInflater.from(this)
                val emptyView = inflater.inflate(R.layout.layout_empty, null)
                emptyView.findViewById<TextView>(R.id.tv_tips).text =
                    getString(R.string.empty_tips2)
                categoryAdapter.setEmptyView(emptyView)
            }
            binding.srvCategory.setSwipeItemMenuEnabled(false)
        } else {
            binding.srvCategory.setSwipeItemMenuEnabled(true)
        }

    }

    override fun initObservers() {
        taskViewModel.collectState(this) {
            when (it) {
                is TaskState.GetAllCategoryListResult -> {
                    // toMutableList makes a separate list, so dropping rows here leaves the
                    // state's own list untouched.
                    val categories = it.categories.toMutableList()
                    if (mode == "mode_manage") {
                        // Walking backwards keeps indices valid while removing. For [A, "-1", B],
                        // i=2 keeps B, i=1 removes the "-1" row and i=0 keeps A, leaving [A, B].
                        for (i in categories.size - 1 downTo 0) {
                            if (categories[i].categoryId == "-1") {
                                categories.removeAt(i)
                            }
                        }
                    }
                    categorylist = categories
                    categoryAdapter.setNewInstance(categorylist)
                    // 设置空数据页面
                    setEmptyView()

                }
                is TaskState.InsertCategoryResult -> {
                    // 获取所有分类
                    taskViewModel.sendIntent(TaskIntent.GetAllCategory(true))
                }
                is TaskState.UpdateCategoryResult -> {
                    taskViewModel.sendIntent(TaskIntent.GetAllCategory(true))
                }
                is TaskState.DeleteCategoryResult -> {
                    // 获取所有分类
                    taskViewModel.sendIntent(TaskIntent.GetAllCategory(true))
                    // After a delete, an EventMessage keyed CHOOSE_CATEGORY_DELETE is also posted
                    // on the default EventBus, alongside the reload.
                    EventBus.getDefault()
                        .post(EventMessage("CHOOSE_CATEGORY_DELETE", true))
                }
                is TaskState.CategoryChangeState -> {
                    taskViewModel.sendIntent(TaskIntent.GetAllCategory(true))
                }
                else -> {}
            }

        }

    }

    override fun initView() {
        categoryId = intent.getStringExtra("category_id") ?: "-1"
        mode = intent.getStringExtra("mode").toString()
        // Swipe setup runs before the adapter exists. This works because its creator reads
        // categoryAdapter only when rows are laid out, after initRecyclerView has assigned it.
        initSwipeRecyclerView()
        initRecyclerView()
        taskViewModel.sendIntent(TaskIntent.GetAllCategory(true))

        if (mode == "mode_manage") {
            title = this.getString(R.string.manage_collection_box)
        } else if (mode == "mode_select") {
            title = this.getString(R.string.select_collection_box)
        }
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Opens the create dialog with empty content. CreateCategoryListener is given this
        // activity.
        binding.llCreate.setOnClickListener {
            // 点击事件处理逻辑
            val dialog = CreateCategoryDialog().setTitle(getString(R.string.create_collection_box))
                .setContent("")
            dialog.setOnButtonClickListener(CreateCategoryListener(this))
            dialog.showDialog(supportFragmentManager)

        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // 加载菜单资源
        menuInflater.inflate(R.menu.menu_right_about_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 处理菜单项点击事件
        when (item.itemId) {
            // The about item shows the category tips in a dialog, and the method still returns the
            // superclass result.
            R.id.item_about -> CommonDialog().setTitle(getString(R.string.category_tips))
                .showDialog(supportFragmentManager)
        }
        return super.onOptionsItemSelected(item)
    }

    private val listener: OnItemDragListener = object : OnItemDragListener {
        override fun onItemDragStart(
            viewHolder: RecyclerView.ViewHolder, pos: Int
        ) {
            // A short vibration and a toast mark the start of a drag, and each move step vibrates
            // again.
            Vibrate(10)
            showShort(R.string.start_drag_sort)

        }

        override fun onItemDragMoving(
            sourceViewHolder: RecyclerView.ViewHolder?,
            fromPos: Int,
            targetViewHolder: RecyclerView.ViewHolder?,
            toPos: Int
        ) {
            Vibrate(10)
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            // Either branch renumbers the adapter's current order with 1-based sortIndex values,
            // marks each row UPDATE_NO_SYNC and stamps the client update time. After dragging [A,
            // B, C] into [C, A, B], C gets 1, A gets 2 and B gets 3.
            if (categoryId == "-1") {
                categoryAdapter.data.forEachIndexed { index, categoryEntity ->
                    categoryEntity.sortIndex = index + 1
                    categoryAdapter.data[index].syncStatus = UPDATE_NO_SYNC
                    categoryAdapter.data[index].clientUpdateTime = System.currentTimeMillis()
                }
            } else {
                categoryAdapter.data.forEachIndexed { index, categoryEntity ->
                    categoryEntity.sortIndex = index + 1
                    categoryAdapter.data[index].syncStatus = UPDATE_NO_SYNC
                    categoryAdapter.data[index].clientUpdateTime = System.currentTimeMillis()
                }
            }
            // The whole reordered list is sent in one request, not only the moved row.
            taskViewModel.sendIntent(TaskIntent.UpdateCategoryList(categoryAdapter.data))
        }
    }
}
