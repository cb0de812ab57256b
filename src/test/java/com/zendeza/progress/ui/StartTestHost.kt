package com.zendeza.progress.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import appserver.AppServerStub
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.repository.DataRepository
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.network.getApiService
import com.zendeza.progress.preferences.UserSp
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking

/**
 * For the start tests (start, main screen duties and the task data path): puts back what survives between Robolectric
 * tests in one JVM, and starts the app from its launcher entry as Android does.
 */
internal object StartTestHost {

    /** Each test gets a new Application and data folder; the app's singletons keep the old ones. */
    fun reset() {
        val app = RuntimeEnvironment.getApplication()
        // utilcode's own provider does this at start on a device (library manifests are not merged here)
        Utils.init(app)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        UserSp::class.java.getDeclaredField("sp").apply { isAccessible = true }
            .set(UserSp.instance, app.getSharedPreferences("app_info", 0))
        CheckUtil.clearCache()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // DataBaseHelper keeps the first database it opened: every test shares that one (as the
        // other tests' Launcher.freshDatabase does), AppDatabase and DataRepository are pointed at
        // it and its rows are cleared.
        val held = DataBaseHelper::class.java.getDeclaredField("dataBase\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>
        val db = onIo { held.value as AppDatabase }
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, db)
        DataRepository.javaClass.declaredFields.filter { it.name.endsWith("\$delegate") }.forEach { field ->
            field.isAccessible = true
            val lazy = field.get(null) as? Lazy<*> ?: return@forEach
            if (!lazy.isInitialized()) return@forEach
            val value: Any = when (field.name.removeSuffix("\$delegate")) {
                "database" -> db
                "taskDao" -> db.taskDao()
                else -> return@forEach
            }
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, value)
        }
        onIo {
            val sql = db.openHelper.writableDatabase
            listOf("RECORD", "RECORD_NOTE", "TASK", "TODO", "ANNOUNCEMENT").forEach { sql.execSQL("DELETE FROM $it") }
            sql.execSQL("DELETE FROM CATEGORY WHERE categoryId <> '-1'")
        }
        AppServerStub.start()
        AppServerStub.reset()
    }

    /** Registers an account, makes it a member in the server stand-in, refreshes as the app does. */
    fun becomeMember(email: String) = runBlocking {
        Utils.init(RuntimeEnvironment.getApplication())
        AppServerStub.start()
        getApiService().sendEmailCode(hashMapOf("email" to email)).data
        val login = getApiService().register(
            hashMapOf("email" to email, "code" to AppServerStub.emailCode(email)!!, "password" to "secret1", "register_type" to "email")
        ).data
        UserSp.getInstance().setLoginInfo(login)
        AppServerStub.makeMember(email)
        UserSp.getInstance().pro = getApiService().vipUserInfo(login.id).data
        CheckUtil.clearCache()
    }

    /** Room refuses queries on the main thread, which is the test's thread here. */
    fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Lets posted work, frames and background answers run until [condition] holds. */
    fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(1000) {
            // the main looper's clock moves on too, so animations and delayed posts run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("waited in vain for $what (last toast: ${ShadowToast.getTextOfLatestToast()})", condition())
    }

    /** Lets the app work for a while (server answers included) when nothing can be waited for. */
    fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starts the launcher entry of the manifest (or [intent], sent to it) and follows the screens
     * it starts until one stays; returns that one.
     */
    fun launch(intent: Intent? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        val first = intent ?: launch
        var activity = start(info.targetActivity ?: info.name, first)
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = start(next.component!!.className, next)
        }
        return activity
    }

    fun start(className: String, intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(className) as Class<Activity>
        val activity = Robolectric.buildActivity(clazz, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    inline fun <reified T : DialogFragment> shownDialog(activity: Activity): T? {
        shadowOf(Looper.getMainLooper()).idle()
        return (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }
    }
}
