/*
 * Activities and Fragments both fetch AppEventViewModel from the application-wide provider on
 * App.instance, so every screen shares one event model instance.
 */
package com.zendeza.progress.common

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zendeza.progress.base.App
import com.zendeza.progress.viewmodels.AppEventViewModel

/**
 * 获取AppEventViewModel
 */
fun Activity.getEventViewModel(): AppEventViewModel {
    return App.instance.getAppViewModelProvider().get(AppEventViewModel::class.java)
}

/**
 * 获取AppEventViewModel
 */
fun Fragment.getEventViewModel(): AppEventViewModel {
    return App.instance.getAppViewModelProvider().get(AppEventViewModel::class.java)
}
