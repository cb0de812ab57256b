/*
 * Base activity that inflates its view binding by reflection, scales fonts from the user's setting
 * and colors its views with the theme's primary color. setupContent builds the binding and sets it
 * as content; binding throws before that and after onDestroy clears it, so initObservers and
 * onResume rely on setupContent having run. Colors reach the views on each themeState change
 * (animated) and on each resume (forced, not animated), both posted to the root view. onCreate
 * picks the status bar icon style before the base onCreate runs.
 */
package com.zendeza.progress.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.zendeza.base.ui.BaseActivity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.theme.ThemeViewModelProviderHolder
import com.zendeza.progress.theme.ViewThemeUpdater
import com.zendeza.progress.utilities.DarkMode
import com.zendeza.progress.utilities.DarkModeUtils
import me.jessyan.autosize.AutoSizeConfig
import java.lang.reflect.ParameterizedType

abstract class ViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    var _binding: VB? = null
    val binding: VB get() = _binding!!
    
    /**
     * Runs on every resource lookup; for fontSizeType 2, the configuration gets fontScale 1.1 and
     * is applied with updateConfiguration. A type of 0 or less leaves the resources as they are.
     */
    override fun getResources(): Resources {
        val userSp: UserSp = UserSp.instance
        val type = userSp.fontSizeType
        val res: Resources = super.getResources()
        val config: Configuration = res.configuration
        if (type > 0) {
            val scale: Float = sizeType(type)
            config.fontScale = scale
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }

    /**
     * Maps setting values 1, 2 and 3 to font scales 0.8, 1.1 and 1.4.
     */
    private fun sizeType(type: Float): Float {
        return when (type) {
            1f -> {
                0.8f
            }
            2f -> {
                1.1f
            }
            3f -> {
                1.4f
            }
            else -> 0f
        }
    }

    override fun initObservers() {
        super.initObservers()
        ThemeViewModelProviderHolder.get().themeState.observe(this) { state ->
            val root = binding.root
            root.post {
                ViewThemeUpdater.updateViewTree(root, state.primaryColor, true)
            }
        }
    }

     override fun onCreate(savedInstanceState: Bundle?) {
         if (isTabletWindow){
             //平板上停用 AutoSize
             AutoSizeConfig.getInstance().stop(this);
         }else {
             requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
         }

         //根据深色模式设置状态栏图标
         val config = DarkModeUtils.getInstance(this).darkMode
         // configBarIcon gets true in light mode and false in dark mode. In follow-system mode, it
         // gets the inverse of whether the night uiMode bit is set. Timer mode leaves the icons
         // alone.
         when (config) {
             DarkMode.MODE_DARK -> configBarIcon(false, false)
             DarkMode.MODE_LIGHT -> configBarIcon(true, false)
             DarkMode.MODE_FOLLOW_SYSTEM -> {
                 val isDarkMode =
                     resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                             Configuration.UI_MODE_NIGHT_YES
                 configBarIcon(!isDarkMode, false)
             }
             DarkMode.MODE_TIMER -> {}
         }
         super.onCreate(savedInstanceState)
     }

     override fun onDestroy() {
         super.onDestroy()
         this._binding = null
    }

    override fun onResume() {
        super.onResume()
        // 获取当前主题色
        val currentPrimaryColor = ThemeViewModelProviderHolder.get().themeState.value?.primaryColor?.let {
            // A missing state or a primary color of 0 falls back to the theme color resource from
            // UserSp.
            if (it != 0) it else ContextCompat.getColor(this, UserSp.instance.getThemeColorRes())
        } ?: ContextCompat.getColor(this, UserSp.instance.getThemeColorRes())

        // 应用到当前 Activity
        val root = binding.root
        root.post {
            ViewThemeUpdater.updateViewTree(root, currentPrimaryColor, animate = false, forceUpdate = true)
        }
    }

    override fun setupContent() {
        this._binding = createBindingByReflection()
        setContentView(binding.root)
    }

    private fun createBindingByReflection(): VB {
        // Works only when the concrete class directly extends ViewBindingActivity with a concrete
        // binding type; it then calls that class's static inflate(LayoutInflater).
        return (this.javaClass
            .genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
            .let { it as Class<*> }
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }
}
