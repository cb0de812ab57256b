/*
 * Helpers that build an Intent from key-value pairs, start activities from a Context,
 * FragmentActivity or Fragment, and send RESULT_OK data back on finish. Each reified inline
 * overload has a KClass twin for Java callers. Result launches add a headless GhostFragment to the
 * activity's fragment manager with a fresh code from the shared sRequestCode counter, and remove
 * it once the caller's callback has run.
 */
package com.zendeza.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

object ActivityMessenger {

    private var sRequestCode: Int = 0
        set(value) {
            // Wraps instead of overflowing: from Int.MAX_VALUE - 1, += 1 gives Int.MAX_VALUE,
            // which is stored as 1.
            field = if (value >= Int.MAX_VALUE) 1
            else value
        }

    /**
     * @param params: sample - const val KEY_SAMPLE = "KEY_SAMPLE" -> 使用时的 key 与接收者的 key 应当一致
     */
    inline fun <reified TARGET : Activity> startActivity(
        starter: Context,
        vararg params: Pair<String, Any>
    ) {
        // Values here must be non-null, unlike the FragmentActivity and Fragment overloads, which
        // accept nullable values.
        starter.startActivity(Intent(starter, TARGET::class.java).putExtras(*params))
    }

    // Java 调用辅助方法
    fun startActivity(
        starter: Context,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any>
    ) {
        starter.startActivity(Intent(starter, target.java).putExtras(*params))
    }

    inline fun <reified TARGET : Activity> startActivity(
        starter: FragmentActivity,
        vararg params: Pair<String, Any?>
    ) {
        starter.startActivity(Intent(starter, TARGET::class.java).putExtras(*params))
    }

    // Java 调用辅助方法
    fun startActivity(
        starter: FragmentActivity,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any?>
    ) {
        starter.startActivity(Intent(starter, target.java).putExtras(*params))
    }

    inline fun <reified TARGET : Activity> startActivity(
        starter: Fragment,
        vararg params: Pair<String, Any?>
    ) {
        starter.startActivity(Intent(starter.context, TARGET::class.java).putExtras(*params))
    }

    // Java 调用辅助方法
    fun startActivity(
        starter: Fragment,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any?>
    ) {
        starter.startActivity(Intent(starter.context, target.java).putExtras(*params))
    }

    fun finish(src: Activity, vararg params: Pair<String, Any?>) {
        // The result code is always RESULT_OK; params become the extras of the returned Intent.
        src.setResult(Activity.RESULT_OK, Intent().putExtras(*params))
        src.finish()
    }

    /**
     * Does nothing and returns null when the fragment has no activity.
     */
    fun finish(src: Fragment, vararg params: Pair<String, Any?>) = src.activity?.let { finish(it, *params) }

    inline fun <reified TARGET : Activity> startActivityForResult(
        starter: Fragment,
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent) -> Unit
    ) {
        // A fragment with no activity starts nothing, and the callback is never invoked.
        starter.activity?.let {
            startActivityForResult(
                it,
                Intent(it, TARGET::class.java).putExtras(*params),
                callback
            )
        }
    }

    inline fun <reified TARGET : Activity> startActivityForResult(
        starter: FragmentActivity,
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent) -> Unit
    ) {
        startActivityForResult(
            starter,
            Intent(starter, TARGET::class.java).putExtras(*params),
            callback
        )
    }

    fun startActivityForResult(
        starter: FragmentActivity?,
        intent: Intent,
        callback: Intent.() -> Unit
    ) {
        // A null starter returns before any request code is used up.
        val fragmentManager = starter?.supportFragmentManager ?: return

        val fragment = GhostFragment()
        sRequestCode += 1
        // The completion lambda passes the Intent it receives to the caller's callback, then
        // removes this ghost fragment.
        fragment.init(sRequestCode, intent) {
            callback.invoke(it)
            fragmentManager.beginTransaction()
                .remove(fragment).commitAllowingStateLoss()
        }
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved; every ghost uses the same tag, the class's simple name.
        fragmentManager.beginTransaction().add(
            fragment,
            GhostFragment::class.java.simpleName
        ).commitAllowingStateLoss()
    }

    // Java 调用辅助方法
    fun startActivityForResult(
        starter: FragmentActivity?,
        target: KClass<out Activity>,
        params: Array<Pair<String, Any?>>,
        callback: Intent.() -> Unit
    ) {
        if (starter == null) return
        val intent = Intent(starter, target.java).putExtras(*params)
        val fragmentManager = starter.supportFragmentManager

        // Same steps as the Intent overload above, with the Intent built here from target and
        // params.
        val fragment = GhostFragment()
        sRequestCode += 1
        fragment.init(sRequestCode, intent) {
            callback.invoke(it)
            fragmentManager.beginTransaction()
                .remove(fragment).commitAllowingStateLoss()
        }
        fragmentManager.beginTransaction().add(
            fragment,
            GhostFragment::class.java.simpleName
        ).commitAllowingStateLoss()
    }
}
