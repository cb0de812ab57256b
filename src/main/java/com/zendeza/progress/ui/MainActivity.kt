/*
 * Hosts the bottom-tab pager, whose pages follow the user's menu settings, along with the
 * collection-box drawer and the bulk edit bar for the home tab's task list. Results arrive through
 * collectState on TaskViewModel and CommonViewModel and lead to follow-ups such as ending edit
 * mode, posting EVENT_REFRESH_HOME on EventBus, or storing membership. initView registers with
 * EventBus, onDestroy unregisters, and an EVENT_REFRESH_BOTTOM message rebuilds the pager.
 * initData holds back all start-up work until the current terms version is accepted. Bulk actions
 * read the selection from fragmentHome's adapter, whose lookup throws when no FragmentHome is
 * attached.
 */
package com.zendeza.progress.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.umeng.commonsdk.UMConfigure
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.adapter.CategoryAdapter
import com.zendeza.progress.backup.AliBackup
import com.zendeza.progress.backup.ICloudBackup
import com.zendeza.progress.backup.WebDAVBackup
import com.zendeza.progress.base.App
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EVENT_REFRESH_BOTTOM
import com.zendeza.progress.common.EVENT_REFRESH_HOME
import com.zendeza.progress.common.EVENT_SELECT_CATEGORY
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityMainBinding
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.BottomAnnouncementDialog
import com.zendeza.progress.dialog.BottomSelectDialog
import com.zendeza.progress.dialog.CloudSyncRepairDialog
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.dialog.CreateCategoryDialog
import com.zendeza.progress.dialog.LoadingDialog
import com.zendeza.progress.dialog.TermsAndConditionsDialog
import com.zendeza.progress.dialog.UpdateContentDialog
import com.zendeza.progress.dialog.UpdateDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.analysis.FragmentAnalysis
import com.zendeza.progress.ui.common.SplashActivity
import com.zendeza.progress.ui.home.CategoryActivity
import com.zendeza.progress.ui.home.FragmentHome
import com.zendeza.progress.ui.mine.FragmentSetting
import com.zendeza.progress.ui.todo.FragmentTodo
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.CommonIntent
import com.zendeza.progress.viewmodels.CommonState
import com.zendeza.progress.viewmodels.CommonViewModel
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.widget.CustomBottomNavView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * 主页：底部导航的四个页面（任务、待办、统计、我的）、左侧收集箱抽屉、任务批量编辑，以及启动时的各项检查
 */
class MainActivity : ViewBindingActivity<ActivityMainBinding>() {
    companion object {
        /** Version of the terms the user must accept; a stored lower version asks again. */
        const val TERMS_AND_CONDITIONS_VERSION = 1

        /** Raised when the cloud data needs one more repair pass on every device. */
        const val CLOUD_SYNC_REPAIR_CODE = 1
    }

    val taskViewModel: TaskViewModel by viewModels()
    val commonViewModel: CommonViewModel by viewModels()

    /**
     * The home tab's fragment, looked up in the fragment manager so it is found also after the
     * pager restored it.
     */
    val fragmentHome: FragmentHome
        get() = supportFragmentManager.fragments.filterIsInstance<FragmentHome>().first()

    /** Tags of the tabs in their bottom-menu order ("task", "todo", "analysis", "me"). */
    private val tabTags = mutableListOf<String>()
    /**
     * Created in initDrawer; it is filled by GetAllCategoryListResult.
     */
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Set through isEditMode and read by the back handler, which ends edit mode before leaving.
     */
    private var inEditMode = false

    /** Set while a bulk archive or move to a collection box runs, so its result ends edit mode. */
    private var endEditModeOnResult = false
    /**
     * Non-null only while the repair dialog is shown or its sync runs. The progress handler uses
     * it to tell a repair from a pull-to-refresh sync.
     */
    private var cloudSyncRepairDialog: CloudSyncRepairDialog? = null

    /** Set while the pull-to-refresh sync runs, so its last step reloads home. */
    private var syncingAll = false

    /**
     * Registered in a field initializer, since the Activity Result API requires registration
     * before the activity is started.
     */
    private val chooseCategoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            @Suppress("DEPRECATION")
            val category = result.data?.getSerializableExtra("data") as? CategoryEntity
                ?: return@registerForActivityResult
            // The selection is read again when the result arrives; if it has become empty, nothing
            // is sent.
            val selected = selectedTasks()
            if (selected.isEmpty()) return@registerForActivityResult
            // apply sets categoryId on the same TaskEntity objects the adapter holds; map only
            // collects them into the list that is sent.
            val tasks = selected.map { it.apply { categoryId = category.categoryId } }
            // Set before sending, so UpdateTaskCateGoryResult ends edit mode.
            endEditModeOnResult = true
            taskViewModel.sendIntent(TaskIntent.UpdateTasksCateGory(tasks))
            // The toast is shown as soon as the update is sent, before its result arrives.
            showShort(getString(R.string.main_moved_to_collection_box, category.title))
        }

    override fun initView() {
        EventBus.getDefault().register(this)
        initPager()
        initDrawer()
        // The bulk bar starts hidden and appears only through isEditMode(true).
        binding.llBottomEditView.visibility = View.GONE

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back first closes the drawer, then ends edit mode, and only otherwise falls
                // through to the default.
                when {
                    binding.drawerLayout.isDrawerOpen(GravityCompat.START) ->
                        binding.drawerLayout.closeDrawer(GravityCompat.START)

                    inEditMode -> endEditMode()
                    else -> {
                        // The callback is disabled while the back press is dispatched again, so
                        // the next handler or the activity's default (finishing) takes it. It is
                        // then re-enabled so that later presses reach this handler again.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        })
    }

    override fun listener() {
        // Replaces the selection with every row or with none, and redraws all rows so their
        // checkboxes match.
        binding.checkAll.setOnClickListener {
            val adapter = fragmentHome.myTaskAdapter
            adapter.selectedTasks.clear()
            if (binding.checkAll.isChecked) {
                adapter.selectedTasks.addAll(adapter.data)
            }
            adapter.notifyDataSetChanged()
        }

        binding.mbDelete.setOnClickListener {
            if (selectedTasks().isEmpty()) {
                showShort(R.string.main_please_select_task)
                return@setOnClickListener
            }
            val dialog = CommonDialog().setTitle(getString(R.string.do_you_want_delete))
            // The deletion itself runs in DeleteTasksListener; its DeleteMultipleTaskResult always
            // ends edit mode.
            dialog.setOnButtonClickListener(DeleteTasksListener(this))
            dialog.showDialog(supportFragmentManager)
        }

        binding.mbArchive.setOnClickListener {
            val selected = selectedTasks()
            if (selected.isEmpty()) {
                showShort(R.string.main_please_select_task)
                return@setOnClickListener
            }
            val dialog = CommonDialog().setTitle(getString(R.string.do_you_want_archive))
            dialog.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                override fun onSure() {
                    // Archived by hand: status 0, as a single task's archive does.
                    val tasks = selected.map { it.apply { status = 0 } }
                    // Set so that UpdateTaskListResult ends edit mode once the archive is saved.
                    endEditModeOnResult = true
                    taskViewModel.sendIntent(TaskIntent.UpdateTaskList(tasks))
                }
            })
            dialog.showDialog(supportFragmentManager)
        }

        binding.mbMoveToCategory.setOnClickListener {
            if (selectedTasks().isEmpty()) {
                showShort(R.string.main_please_select_task)
                return@setOnClickListener
            }
            // The current box is passed so the picker can mark it. The choice comes back to
            // chooseCategoryLauncher.
            chooseCategoryLauncher.launch(Intent(this, CategoryActivity::class.java).apply {
                putExtra("category_id", UserSp.getInstance().cateGorySelect)
                putExtra("mode", "mode_select")
            })
        }

        binding.mbMoveToParent.setOnClickListener {
            val selected = selectedTasks()
            if (selected.isEmpty()) {
                showShort(R.string.main_please_select_task)
                return@setOnClickListener
            }
            BottomSelectDialog().apply {
                // The selection is captured now and handed to MoveTasksListener, which acts on the
                // chosen parent.
                setSureClickListener(MoveTasksListener(selected, this@MainActivity))
            }.showDialog(supportFragmentManager)
        }
    }

    override fun initObservers() {
        super.initObservers()
        taskViewModel.collectState(this) { state ->
            when (state) {
                is TaskState.GetAllCategoryListResult -> {
                    // The selected id is set before the list, so rows are bound with the current
                    // mark.
                    categoryAdapter.setCategoryId(UserSp.getInstance().cateGorySelect)
                    categoryAdapter.setList(state.categories)
                }

                is TaskState.InsertCategoryResult -> {
                    // A new box is added by re-querying every category, so the drawer shows it.
                    taskViewModel.sendIntent(TaskIntent.GetAllCategory(true))
                }

                is TaskState.DeleteMultipleTaskResult -> {
                    // A bulk delete ends edit mode unconditionally, unlike the update results
                    // below.
                    endEditMode()
                    EventBus.getDefault().post(EventMessage(EVENT_REFRESH_HOME, true))
                }

                is TaskState.UpdateTaskListResult,
                is TaskState.UpdateTaskCateGoryResult -> {
                    // The flag is consumed once, so results of updates not started by the bulk bar
                    // only refresh home.
                    if (endEditModeOnResult) {
                        endEditModeOnResult = false
                        endEditMode()
                    }
                    EventBus.getDefault().post(EventMessage(EVENT_REFRESH_HOME, true))
                }

                is TaskState.SyncAllDataProgressState -> {
                    // The dialog's progress bar is driven by these sync progress states.
                    cloudSyncRepairDialog?.setProgress(state.progress)
                    if (state.progress >= 100.0) {
                        // A non-null dialog means the repair finished, so its code is stored and
                        // the dialog is not offered again. A pull-to-refresh sync also ends here,
                        // clearing syncingAll.
                        if (cloudSyncRepairDialog != null) {
                            UserSp.getInstance().cloudSyncRepairCode = CLOUD_SYNC_REPAIR_CODE
                            cloudSyncRepairDialog?.dismissAllowingStateLoss()
                            cloudSyncRepairDialog = null
                            showShort(R.string.main_sync_completed)
                        }
                        syncingAll = false
                        EventBus.getDefault().post(EventMessage(EVENT_REFRESH_HOME, true))
                    }
                }

                else -> {}
            }
        }

        commonViewModel.collectState(this) { state ->
            when (state) {
                is CommonState.CheckUpdateState -> showUpdate(state)
                is CommonState.GetAnnouncementState -> {
                    // A null announcement shows nothing.
                    val announcement = state.announcement ?: return@collectState
                    BottomAnnouncementDialog.newInstance(announcement)
                        .setOnButtonClickListener(AnnouncementSureListener(announcement, this))
                        .showDialog(supportFragmentManager)
                }

                is CommonState.VipUserInfoState -> {
                    // The membership is stored first, then CheckUtil's cache is cleared.
                    UserSp.getInstance().pro = state.info
                    CheckUtil.clearCache()
                }
            }
        }
    }

    override fun initData() {
        // A stored version lower than the constant shows the terms dialog; start-up runs only
        // after it is accepted.
        if (UserSp.getInstance().termsAndConditionsVersion < TERMS_AND_CONDITIONS_VERSION) {
            TermsAndConditionsDialog().setOnButtonClickListener(object :
                TermsAndConditionsDialog.OnButtonClickListener {
                override fun onSure() {
                    UserSp.getInstance().termsAndConditionsVersion = TERMS_AND_CONDITIONS_VERSION
                    // The first start shows no what's-new.
                    UserSp.getInstance().updateContentVersion = AppUtils.getAppVersionCode()
                    startUp()
                }

                override fun onCancel() {
                    // Declining closes every activity in this task.
                    finishAffinity()
                }
            }).showDialog(supportFragmentManager)
        } else {
            startUp()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the new one, so a backup shared while the app
        // is open is imported too.
        setIntent(intent)
        importBackupFromIntent(intent)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(msg: EventMessage) {
        // The bottom menu changed, so the tabs and their order are rebuilt.
        if (msg.code == EVENT_REFRESH_BOTTOM) {
            initPager()
        }
    }

    /**
     * Runs once the terms are accepted: analytics, a shared backup to import, and the checks that
     * nothing else starts.
     */
    private fun startUp() {
        // Analytics start only here, after the terms are accepted.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "")
        // Handles a backup shared on the launch intent; later intents arrive through onNewIntent.
        importBackupFromIntent(intent)
        commonViewModel.sendIntent(CommonIntent.CheckUpdate)
        commonViewModel.sendIntent(CommonIntent.GetAnnouncement)
        refreshVip()
        autoBackup()
        showCloudSyncRepair()
        showUpdateContent()
    }

    // ---------------- 底部导航 ----------------

    /**
     * The tabs shown and their order come from the bottom menu the user set (UserSp.getHomeMenu).
     */
    private fun initPager() {
        val items = UserSp.getInstance().getHomeMenu()
            .filter { it.isDisplay == 1 }
            .sortedBy { it.menuIndex }
            .mapNotNull { menuItem(it.tag) }
        val tags = items.map { it.tag }
        val selectedTag = tabTags.getOrNull(binding.viewPager2.currentItem)
        tabTags.clear()
        tabTags.addAll(tags)

        // Swiping is off, so tabs change only through the bottom navigation.
        binding.viewPager2.isUserInputEnabled = false
        // PagerAdapter reads tabTags live, so the adapter object can be reused after the list is
        // replaced.
        val adapter = binding.viewPager2.adapter as? PagerAdapter
        if (adapter == null) {
            binding.viewPager2.adapter = PagerAdapter()
            binding.viewPager2.offscreenPageLimit = 1
        } else {
            // Set again rather than notified: notifyDataSetChanged on this FragmentStateAdapter
            // after its pages moved throws "Design assumption violated." on the next layout.
            binding.viewPager2.adapter = adapter
        }
        binding.bottomNav.setMenuItems(items)
        // When the previous tab is gone (indexOf gives -1), the first tab is selected.
        val index = tags.indexOf(selectedTag).takeIf { it >= 0 } ?: 0
        binding.bottomNav.setSelectedItem(index)
        binding.viewPager2.setCurrentItem(index, false)
        binding.bottomNav.setOnItemSelectedListener { _, position ->
            binding.viewPager2.setCurrentItem(position, false)
            // Returning true accepts the selection in the navigation view.
            true
        }
    }

    /**
     * A null result is how unsupported tags leave the menu.
     */
    private fun menuItem(tag: String): CustomBottomNavView.MenuItem? = when (tag) {
        "task" -> CustomBottomNavView.createTaskMenuItem(this)
        "todo" -> CustomBottomNavView.createTodoMenuItem(this)
        "analysis" -> CustomBottomNavView.createAnalysisMenuItem(this)
        "me" -> CustomBottomNavView.createMeMenuItem(this)
        else -> null
    }

    /**
     * Pages keyed by their tag, so a changed menu keeps the state of the tabs that stay.
     */
    private inner class PagerAdapter : FragmentStateAdapter(this@MainActivity) {
        override fun getItemCount(): Int = tabTags.size

        /**
         * Ids come from the tag's hashCode, so a page keeps its id when its position changes.
         */
        override fun getItemId(position: Int): Long = tabTags[position].hashCode().toLong()

        /**
         * Overriding getItemId requires this too: FragmentStateAdapter keeps the fragments of tags
         * still present and removes the others.
         */
        override fun containsItem(itemId: Long): Boolean = tabTags.any { it.hashCode().toLong() == itemId }

        /**
         * Only the four tags accepted by menuItem reach this point, so the last branch serves
         * "me".
         */
        override fun createFragment(position: Int): Fragment = when (tabTags[position]) {
            "task" -> FragmentHome()
            "todo" -> FragmentTodo()
            "analysis" -> FragmentAnalysis()
            else -> FragmentSetting()
        }
    }

    // ---------------- 左侧收集箱 ----------------

    private fun initDrawer() {
        categoryAdapter = CategoryAdapter(R.layout.item_category)
        binding.leftLayout.rvClassify.layoutManager = LinearLayoutManager(this)
        binding.leftLayout.rvClassify.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { adapter, _, position ->
            val category = adapter.data[position] as CategoryEntity
            // The choice is stored, marked in the list and broadcast with its id on
            // EVENT_SELECT_CATEGORY, and then the drawer closes.
            UserSp.getInstance().cateGorySelect = category.categoryId
            categoryAdapter.setCategoryId(category.categoryId)
            categoryAdapter.notifyDataSetChanged()
            EventBus.getDefault().post(EventMessage(EVENT_SELECT_CATEGORY, category.categoryId))
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.leftLayout.llCreateCategory.setOnClickListener {
            val dialog = CreateCategoryDialog().setTitle(getString(R.string.create_collection_box))
                .setContent("")
            // Creation runs in CategoryCreateListener; its InsertCategoryResult reloads the list.
            dialog.setOnButtonClickListener(CategoryCreateListener(this))
            dialog.showDialog(supportFragmentManager)
        }
        binding.leftLayout.llCategorySet.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            startActivity(Intent(this, CategoryActivity::class.java).apply {
                putExtra("category_id", UserSp.getInstance().cateGorySelect)
                putExtra("mode", "mode_manage")
            })
        }
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                // The boxes are reloaded on every open, so changes made elsewhere show up.
                taskViewModel.sendIntent(TaskIntent.GetAllCategory(true))
            }
        })
    }

    /**
     * Opens the drawer with the collection boxes (home's category button).
     */
    fun showLeftLayout() {
        // The list request is sent before opening. Opening also fires onDrawerOpened, which
        // requests the list a second time.
        taskViewModel.sendIntent(TaskIntent.GetAllCategory(true))
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    // ---------------- 批量编辑 ----------------

    /**
     * Home tells its edit mode here: the bottom bar gives way to the bulk actions, and the drawer
     * and tab switching are held while editing.
     */
    fun isEditMode(isEdit: Boolean) {
        inEditMode = isEdit
        // Select-all always starts unchecked when edit mode is entered or left.
        binding.checkAll.isChecked = false
        binding.llBottomEditView.visibility = if (isEdit) View.VISIBLE else View.GONE
        // INVISIBLE keeps the navigation bar's space in the layout, unlike GONE.
        binding.bottomNav.visibility = if (isEdit) View.INVISIBLE else View.VISIBLE
        // Locked closed while editing, so the drawer can neither be swiped open nor opened by
        // showLeftLayout.
        binding.drawerLayout.setDrawerLockMode(
            if (isEdit) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
        if (isEdit) {
            fragmentHome.myTaskAdapter.selectListener = object : com.zendeza.progress.adapter.TaskAdapter.SelectListener {
                override fun onCheck(data: List<TaskEntity>) {
                    val all = fragmentHome.myTaskAdapter.data
                    // Checked only when every row is selected; an empty list never shows as all
                    // selected.
                    binding.checkAll.isChecked = all.isNotEmpty() && data.size == all.size
                }
            }
        }
    }

    private fun endEditMode() {
        val home = fragmentHome
        // The selection is cleared before home leaves edit mode.
        home.myTaskAdapter.selectedTasks.clear()
        home.isEditMode = false
        home.isEditMode(false)
    }

    /**
     * This is a copy of the selection list, but its elements are the adapter's own TaskEntity
     * objects.
     */
    private fun selectedTasks(): List<TaskEntity> = fragmentHome.myTaskAdapter.selectedTasks.toList()

    // ---------------- 同步 ----------------

    /**
     * Home's pull-to-refresh: pulls and pushes every table (the repository checks membership).
     */
    fun syncAllData() {
        // Only signed-in users can sync; everyone else gets a hint.
        if (!App.isLogin) {
            showShort(R.string.main_please_login_to_sync)
            return
        }
        // A pull-to-refresh sent while one is running is dropped; the flag clears only when
        // progress reaches 100.
        if (syncingAll) return
        syncingAll = true
        taskViewModel.sendIntent(TaskIntent.SyncAllData)
    }

    // ---------------- 启动检查 ----------------

    private fun showUpdate(state: CommonState.CheckUpdateState) {
        val update = state.update
        // A version code that is not a number shows nothing.
        val versionCode = update.versionCode.toLongOrNull() ?: return
        // An update is offered only when the server marks it (isUpdate 1) and its code is newer
        // than the installed one.
        if (update.isUpdate != 1 || versionCode <= AppUtils.getAppVersionCode()) return
        // A version put off with "later" is not offered again, unless it must be installed.
        if (update.forceUpdate != 1 && versionCode == UserSp.getInstance().lastUpdateVersionCode) return
        // Choosing later is handled by UpdateLaterListener, which receives the whole state.
        UpdateDialog.newInstance(update)
            .setOnLaterUpdateListener(UpdateLaterListener(state))
            .showDialog(supportFragmentManager)
    }

    /**
     * Membership is looked up by the account id when signed in (by a kept redeem code only while
     * the stored membership has no account id of full length), and by the kept redeem code when
     * signed out, as the pro screen does.
     */
    private fun refreshVip() {
        val sp = UserSp.getInstance()
        val redeemCode = sp.redeemCode
        val userId = sp.loginInfo?.id
        // For example, when signed out the kept redeem code is used. When signed in with a kept
        // code and a stored membership whose userId is shorter than 18 characters (or missing),
        // the code is used again; otherwise the account id is. An empty key sends nothing.
        val key = when {
            userId == null -> redeemCode
            redeemCode.isNotEmpty() && (sp.pro?.userId?.length ?: 0) < 18 -> redeemCode
            else -> userId
        }
        if (key.isNotEmpty()) {
            commonViewModel.sendIntent(CommonIntent.VipUserInfo(key))
        }
    }

    /**
     * Members with automatic backup on get one cloud backup a day, to the drive they connected.
     */
    private fun autoBackup() {
        val sp = UserSp.getInstance()
        if (!sp.autoBackUp || !CheckUtil.isV()) return
        // A backup is skipped when lastBackUpTime begins with today's "yyyy/MM/dd" date, so that
        // value must be stored with the same leading date format.
        val today = TimeUtils.date2String(Date(), "yyyy/MM/dd")
        if (sp.lastBackUpTime.startsWith(today)) return
        // Aliyun takes precedence when both drives are authorized; with neither, there is no
        // backup.
        val backup: ICloudBackup = when {
            sp.isAliyunAuthorized -> AliBackup(applicationContext)
            sp.isWebDavAuthorized -> WebDAVBackup(applicationContext)
            else -> return
        }
        lifecycleScope.launch {
            // Failures reported through onFailure and exceptions thrown by the call are both only
            // logged.
            runCatching {
                backup.autoBackup(
                    onSuccess = { LogUtils.d("自动备份成功") },
                    onFailure = { LogUtils.e("自动备份失败：$it") }
                )
            }.onFailure { LogUtils.e("自动备份失败", it) }
        }
    }

    /**
     * Members who sync are asked once to re-sync with the cloud, which repairs the sync state.
     */
    private fun showCloudSyncRepair() {
        val sp = UserSp.getInstance()
        // A stored code lower than the current constant means this repair has not yet been done on
        // this device.
        if (sp.cloudSyncRepairCode >= CLOUD_SYNC_REPAIR_CODE) return
        if (!App.isLogin || !CheckUtil.isV() || sp.syncPaused) return
        val dialog = CloudSyncRepairDialog()
        dialog.setOnButtonClickListener(object : CloudSyncRepairDialog.OnButtonClickListener {
            override fun onSync() {
                taskViewModel.sendIntent(TaskIntent.RepairCloudSyncData)
            }

            override fun onLater() {
                // Dropping the reference means a later sync reaching 100 will not mark the repair
                // as done.
                cloudSyncRepairDialog = null
            }
        })
        cloudSyncRepairDialog = dialog
        dialog.showDialog(supportFragmentManager)
    }

    private fun showUpdateContent() {
        val versionCode = AppUtils.getAppVersionCode()
        if (UserSp.getInstance().updateContentVersion >= versionCode) return
        // The version is stored before showing, so the notes appear once per installed version.
        UserSp.getInstance().updateContentVersion = versionCode
        UpdateContentDialog().showDialog(supportFragmentManager)
    }

    // ---------------- 导入分享的备份 ----------------

    /**
     * A backup shared to the app arrives as extras from the splash (or the lock screen).
     */
    private fun importBackupFromIntent(intent: Intent?) {
        @Suppress("DEPRECATION")
        val uri = intent?.getParcelableExtra<Uri>("import_backup_uri") ?: return
        // Both the uri and the file name are required; missing either means no import.
        val fileName = intent.getStringExtra("import_backup_file_name") ?: return
        // Taken off the intent so a recreated screen doesn't import twice.
        intent.removeExtra("import_backup_uri")
        intent.removeExtra("import_backup_file_name")
        // The loading dialog and the uri are handed to importSharedBackup, which runs in the
        // activity's lifecycle scope.
        val loadingDialog = LoadingDialog().setMessage(getString(R.string.main_importing_backup))
        loadingDialog.showDialog(supportFragmentManager)
        lifecycleScope.launch {
            importSharedBackup(fileName, loadingDialog, uri)
        }
    }

    /**
     * Starts the app again from its launcher screen in a new task, so every screen reads the
     * restored data.
     */
    fun restartApp() {
        val intent = Intent(this, SplashActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK removes every activity of the old task, so no screen
            // survives holding data from before the restore.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish()
    }
}
