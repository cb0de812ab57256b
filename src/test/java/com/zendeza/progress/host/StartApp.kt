package com.zendeza.progress.host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import appserver.AppServerStub
import com.zendeza.progress.R
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the app as Android does, here under Robolectric, against the
 * server stand-in, and shows what a new user sees.
 *
 *   mvn -B verify -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * The application class is the manifest's (Robolectric creates it); the first activity is the
 * one the manifest's launcher entry resolves to; every activity it starts is followed until one
 * stays. The texts on screen (dialogs included) are printed, and screenshots are written to
 * app/target/start-*.png. The terms a new user is asked to accept are accepted, as the user would,
 * and the main screen is shown after that.
 *
 * It is a launcher, not a test of the suite: the build's test run leaves it out (app/pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        AppServerStub.start()

        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest declares no launcher entry")
        val launcher = app.packageManager.resolveActivity(launch, 0)?.activityInfo
            ?: error("the launcher entry resolves to no activity")
        // A launcher alias names its activity as targetActivity.
        val launcherClass = launcher.targetActivity ?: launcher.name
        println("start: ${launch.component?.className} -> $launcherClass")

        var controller = start(launcherClass, launch)
        // Follow the screens the app starts (splash -> lock screen or main) until one stays.
        while (true) {
            val next = shadowOf(controller.get()).nextStartedActivity ?: break
            val className = next.component?.className ?: break
            println("start: ${controller.get().javaClass.name} started $className")
            controller = start(className, next)
        }
        val activity = controller.get()
        show(activity, "first")

        // A new user is asked to accept the terms first.
        val terms = openDialogs(activity).firstOrNull {
            it.javaClass.simpleName == "TermsAndConditionsDialog"
        }
        if (terms != null) {
            println("start: accepting the terms")
            terms.dialog!!.findViewById<View>(R.id.mb_sure)!!.performClick()
            idle()
            show(activity, "main")
        }
    }

    private fun start(className: String, intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(className) as Class<Activity>
        val controller = Robolectric.buildActivity(clazz, intent).setup()
        idle()
        return controller
    }

    /** Lets posted work, frames and the server's answers run. */
    private fun idle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    private fun openDialogs(activity: Activity): List<DialogFragment> =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()
            ?.filter { it.dialog?.isShowing == true }
            .orEmpty()

    /** Prints the texts of the activity and of its open dialogs, and saves a screenshot. */
    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("==== ${activity.javaClass.simpleName} ($name) ====")
        texts(root).forEach { println(it) }
        val dialogs = openDialogs(activity).mapNotNull { fragment -> fragment.dialog?.let { fragment to it } }
        dialogs.forEach { (fragment, dialog) ->
            println("---- ${fragment.javaClass.simpleName} ----")
            dialog.window?.decorView?.let { texts(it) }?.forEach { println(it) }
        }
        screenshot(root, dialogs.map { it.second }, name)
    }

    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val children = (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { texts(group.getChildAt(it)) }
        }.orEmpty()
        return listOfNotNull(own) + children
    }

    /** Draws the activity's window, and each open dialog's window centred on top of it. */
    private fun screenshot(root: View, dialogs: List<Dialog>, name: String) {
        if (root.width == 0 || root.height == 0) {
            println("start: no screenshot, the window was not laid out")
            return
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        dialogs.forEach { dialog ->
            val decor = dialog.window?.decorView ?: return@forEach
            if (decor.width == 0 || decor.height == 0) return@forEach
            canvas.drawColor(Color.argb(96, 0, 0, 0))
            canvas.save()
            canvas.translate((root.width - decor.width) / 2f, (root.height - decor.height) / 2f)
            decor.draw(canvas)
            canvas.restore()
        }
        val dir = File(System.getProperty("basedir") ?: ".", "target")
        dir.mkdirs()
        val file = File(dir, "start-$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: screenshot ${file.absolutePath}")
    }
}
