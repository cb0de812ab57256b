/*
 * Tracks the app's activities in creation order as soft references, once sApplication is assigned
 * and its setter registers activity lifecycle callbacks. Created activities are appended to a
 * shared list. Destroyed ones are removed, along with entries whose referents have been cleared.
 * getTopValidActivity reads that list back to front to find the newest usable activity.
 * sApplication must be set before its getter is read.
 */
package com.zendeza.base.ext

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import java.lang.ref.SoftReference

var application: Application? = null

/**
 * Reading before any assignment throws NullPointerException through the !! on application.
 */
var sApplication: Application
    get() = application!!
    set(value) {
        application = value
        value.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private val cb = object : FragmentManager.FragmentLifecycleCallbacks() {}

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityStack.add(SoftReference(activity))
                if (activity is AppCompatActivity) {
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(cb, true)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is AppCompatActivity) {
                    activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(cb)
                }
                // Removes only the first entry whose referent is this activity.
                activityStack.find { it.get() == activity }?.let { activityStack.remove(it) }
                // Drop references whose activity has already been collected
                activityStack.removeAll { it.get() == null }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }
        })
    }

/**
 * Ordered oldest to newest, and shared by the callbacks and getTopValidActivity.
 */
private val activityStack = mutableListOf<SoftReference<Activity>>()

// Most recently created activity (optionally of the given class) that is neither destroyed nor finishing
fun getTopValidActivity(clazz: Class<*>? = null): Activity? {
    var topActivityWeakReference: SoftReference<Activity>? = null
    // Class match is exact equality, so instances of subclasses of clazz are skipped.
    val activityWeakReferences = activityStack
        .filter { activityWeakReference ->
            activityWeakReference.get() != null &&
                (if (clazz == null) true else clazz == activityWeakReference.get()?.javaClass)
        }
        .toMutableList()
    // Walks newest first: if A then B pass the filter and B is finishing, A is returned; with none
    // left the result is null.
    for (i in activityWeakReferences.indices.reversed()) {
        val temp = activityWeakReferences[i].get()
        val b = temp != null && !temp.isDestroyed
        if (b && activityWeakReferences[i].get()?.isFinishing == false) {
            topActivityWeakReference = activityWeakReferences[i]
            break
        }
    }
    return topActivityWeakReference?.get()
}
