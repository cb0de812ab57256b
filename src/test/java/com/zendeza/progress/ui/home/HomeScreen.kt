package com.zendeza.progress.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import appserver.AppServerStub
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import java.time.Duration
import java.util.Date
import java.util.concurrent.Executors
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper for the home tab tests: the main screen started as the splash screen starts it, with
 * the home tab (FragmentHome) in it, and the rows of its list.
 */
internal class HomeScreen {
    val app = RuntimeEnvironment.getApplication().also {
        it.getSharedPreferences("app_info", 0).edit().putBoolean("migration_done", true).commit()
        Utils.init(it)
    }
    val dao get() = database.taskDao()

    /**
     * The database the app reads through DataBaseHelper, which keeps the first one it opened for
     * the whole run; AppDatabase.getInstance is pointed at the same one.
     */
    private val database: AppDatabase =
        (DataBaseHelper::class.java.getDeclaredField("dataBase\$delegate").apply { isAccessible = true }
            .get(DataBaseHelper) as Lazy<*>).value as AppDatabase
    lateinit var activity: MainActivity
    val home: FragmentHome get() = activity.fragmentHome

    /** A returning user (terms accepted, no what's new) with no membership, no tasks, today selected. */
    fun reset() {
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, database)
        onIo {
            listOf("TASK", "RECORD", "RECORD_NOTE").forEach { database.openHelper.writableDatabase.execSQL("DELETE FROM $it") }
        }
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        AppServerStub.start()
        AppServerStub.reset()
        UserSp.getInstance().apply {
            termsAndConditionsVersion = MainActivity.TERMS_AND_CONDITIONS_VERSION
            updateContentVersion = AppUtils.getAppVersionCode()
            cateGorySelect = "-1"
            pro = null
        }
        CheckUtil.clearCache()
        FragmentHome.selectTime = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    fun insert(vararg tasks: TaskEntity) = onIo { tasks.forEach { dao.insertTask(it) } }

    fun start(): HomeScreen {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle()
        return this
    }

    /** Runs what is due, and the next frames (layout binds the list rows). */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Polls while the app works on background threads. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(300) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        idle()
        assertTrue(what, condition())
    }

    fun ids() = home.myTaskAdapter.data.map { it.id }

    /** The bound row of a task on the home list. */
    fun row(taskId: String): View {
        waitUntil("row $taskId listed") { taskId in ids() }
        val position = ids().indexOf(taskId)
        val list = home.binding.swipeRecyclerView
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun click(taskId: String, viewId: Int) {
        row(taskId).findViewById<View>(viewId)!!.performClick()
        idle()
    }

    fun longClick(taskId: String, viewId: Int) {
        row(taskId).findViewById<View>(viewId)!!.performLongClick()
        idle()
    }

    inline fun <reified T : DialogFragment> dialog(): T {
        waitUntil("${T::class.java.simpleName} shown") {
            activity.supportFragmentManager.fragments.filterIsInstance<T>().any { it.dialog?.isShowing == true }
        }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().last { it.dialog?.isShowing == true }
    }
}
