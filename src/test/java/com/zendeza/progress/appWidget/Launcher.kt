package com.zendeza.progress.appWidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.lifecycle.ViewModelProvider
import appserver.AppServerStub
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.StartTestHost
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * What the home screen does with the app's widgets, and the state the app's tests of widgets and
 * analysis start from.
 */
object Launcher {
    val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    /** Room refuses queries on the main thread, which is the test's thread. */
    fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Runs the main looper (and waits for background work) until [done] holds, at most ~10 s. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(330) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(30)
        }
        return false
    }

    /**
     * One database for all the app's ways in: DataBaseHelper keeps the first one it opened for the
     * whole JVM, so AppDatabase is pointed at it too. Rows that tests make are removed, and view
     * models are made for this test's application.
     */
    fun freshDatabase(): AppDatabase {
        // the view-model factory keeps the first test's application
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val held = DataBaseHelper::class.java.getDeclaredField("dataBase\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>
        val db = onIo { held.value as AppDatabase }
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, db)
        onIo {
            val sql = db.openHelper.writableDatabase
            listOf("RECORD", "TASK", "TODO").forEach { sql.execSQL("DELETE FROM $it") }
        }
        return db
    }

    /** Not a member until the server says so (UserSp outlives the test's application). */
    fun notMember() {
        UserSp.getInstance().pro = null
        CheckUtil.clearCache()
    }

    /** A member made through the app's API and the server stand-in (StartTestHost.becomeMember), on a fresh stand-in. */
    fun becomeMember(email: String) {
        AppServerStub.start()
        AppServerStub.reset()
        StartTestHost.becomeMember(email)
    }

    fun place(provider: Class<out AppWidgetProvider>, widgetId: Int) {
        shadowOf(manager).bindAppWidgetId(widgetId, ComponentName(app, provider))
    }

    /**
     * The update broadcast the home screen sends to one provider. Robolectric also hands an
     * explicit broadcast to every receiver whose filter matches, so the intent carries its own URI
     * as data (as the providers' own intents do), which no provider's filter takes.
     */
    fun update(provider: Class<out AppWidgetProvider>, widgetId: Int) {
        val intent = Intent(app, provider).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        app.sendBroadcast(intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))))
    }

    /** The widget as drawn on the home screen from the provider's last RemoteViews. */
    fun view(widgetId: Int): View? = shadowOf(manager).getViewFor(widgetId)

    /** The intent the list in the widget binds its RemoteViewsService with. */
    fun serviceIntent(list: AbsListView): Intent {
        val adapter = AbsListView::class.java.getDeclaredField("mRemoteAdapter").apply { isAccessible = true }.get(list)!!
        return adapter.javaClass.getMethod("getRemoteViewsServiceIntent").invoke(adapter) as Intent
    }

    /** Binds the service as the home screen does, and asks its factory for the rows. */
    fun rows(service: Class<out RemoteViewsService>, intent: Intent): List<RemoteViews> {
        val factory = Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent)
        factory.onCreate()
        return onIo {
            factory.onDataSetChanged()
            (0 until factory.count).map { factory.getViewAt(it) }
        }
    }

    fun inflate(row: RemoteViews): View = row.apply(app, FrameLayout(app))

    /** The fill-in intent a row sets on one of its views (what the home screen merges into the list's template). */
    fun fillIn(row: RemoteViews, viewId: Int): Intent {
        val actions = RemoteViews::class.java.getDeclaredField("mActions").apply { isAccessible = true }.get(row) as List<*>
        for (action in actions) {
            if (action!!.javaClass.simpleName != "SetOnClickResponse") continue
            val id = field(action, "mViewId") as Int
            if (id != viewId) continue
            return field(field(action, "mResponse")!!, "mFillIntent") as Intent
        }
        error("no fill-in intent on view $viewId")
    }

    /** A tap on a row's view: the list's template PendingIntent sent with that view's fill-in. */
    fun tapRow(list: AbsListView, row: RemoteViews, viewId: Int) {
        (list.tag as PendingIntent).send(app, 0, fillIn(row, viewId))
    }

    private fun field(target: Any, name: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            runCatching { return type!!.getDeclaredField(name).apply { isAccessible = true }.get(target) }
            type = type.superclass
        }
        error("no field $name")
    }
}
