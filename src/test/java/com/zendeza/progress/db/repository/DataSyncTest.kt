package com.zendeza.progress.db.repository

import appserver.AppServerStub
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.network.getApiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.ui.StartTestHost
import com.zendeza.progress.utilities.convertRecordToMap
import com.zendeza.progress.utilities.convertTaskToMap
import com.zendeza.progress.utilities.getTodayTimestamp
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** A member's new tasks go up to the server after each change; not for non-members, not while sync is paused. */
@RunWith(RobolectricTestRunner::class)
class DataSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private val email = "reader@mail.example"

    @Before
    fun setUp() {
        Utils.init(app)
        UserSp.instance.sp.edit().clear().putBoolean("migration_done", true).commit()
        CheckUtil.clearCache()
        AppServerStub.start()
        AppServerStub.reset()
        AppServerStub.addAccount(email, "secret1")
        UserSp.instance.setLoginInfo(runBlocking { getApiService().login(hashMapOf("email" to email, "password" to "secret1")).data })
    }

    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Adds a task as the app's screens do; the repository schedules the upload. */
    private fun addTask(id: String) = onIo { DataRepository.insertTask(TaskEntity(id = id, itemType = 0, title = id, unit = "次")) }

    /** What the server holds for this account (the local database may hold other tasks too). */
    private fun uploaded() = AppServerStub.records(email, "task").map { it.get("clientId").asString }.sorted()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    @Test
    fun tasksUploadForMembersOnlyAndNotWhilePaused() {
        addTask("plain")
        Thread.sleep(1500) // past the upload's debounce
        assertFalse("plain" in uploaded())

        AppServerStub.makeMember(email)
        UserSp.instance.pro = runBlocking { getApiService().vipUserInfo(UserSp.instance.loginInfo!!.id).data }
        CheckUtil.clearCache()
        addTask("member")
        // the task kept back while not a member goes up with it
        waitUntil { uploaded().containsAll(listOf("member", "plain")) }

        UserSp.instance.syncPaused = true
        addTask("paused")
        Thread.sleep(1500)
        assertFalse("paused" in uploaded())
    }

    @Test
    fun pullToRefreshBringsAnotherDevicesTaskHome() {
        StartTestHost.reset()
        UserSp.instance.termsAndConditionsVersion = MainActivity.TERMS_AND_CONDITIONS_VERSION
        UserSp.instance.cloudSyncRepairCode = MainActivity.CLOUD_SYNC_REPAIR_CODE
        StartTestHost.becomeMember("synced@mail.example")
        // Another device of the same account uploads a task and a record of it, as the app does.
        runBlocking {
            getApiService().batchTaskList(hashMapOf("records" to listOf(convertTaskToMap(
                TaskEntity(id = "far", itemType = 0, title = "Far", unit = "页", goalTotal = BigDecimal(10))))))
            getApiService().batchTaskRecordList(hashMapOf("records" to listOf(convertRecordToMap(
                RecordEntity(taskId = "far", count = BigDecimal(4), recordDate = getTodayTimestamp())))))
        }
        val main = StartTestHost.launch() as MainActivity
        main.syncAllData() // what home's pull-to-refresh calls
        StartTestHost.idleUntil("the other device's task on home with its record") {
            main.fragmentHome.myTaskAdapter.data.any { it.id == "far" && it.totalCount.compareTo(BigDecimal(4)) == 0 }
        }
    }
}
