/*
 * Builds the theme settings screen: grids for app icons, theme colors and backgrounds, plus
 * follow-system, light and dark mode buttons. initView fills each grid from UserSp and ThemeColor,
 * then wires the clicks. Icon and color clicks at positions 0 and 1 switch at once, while later
 * positions must first pass a CheckUtil token check or a membership toast is shown. Color switches
 * push the color into the shared theme view model and repaint the view tree, and dark-mode
 * switches repaint with the stored color after AppCompat reapplies day/night.
 */
package com.zendeza.progress.ui.mine

import android.content.res.ColorStateList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendeza.base.util.BindViewUtils
import com.zendeza.progress.R
import com.zendeza.base.R as BaseR
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.bean.ThemeBean
import com.zendeza.progress.databinding.ActivityThemeBinding
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.theme.ThemeColor
import com.zendeza.progress.theme.ThemeViewModelProviderHolder
import com.zendeza.progress.theme.ViewThemeUpdater
import com.zendeza.progress.ui.mine.adapter.ThemeColorAdapter
import com.zendeza.progress.utilities.DarkMode
import com.zendeza.progress.utilities.DarkModeUtils
import com.zendeza.progress.utilities.IconManager
import com.zendeza.progress.utilities.showShort

class ThemeActivity : ViewBindingActivity<ActivityThemeBinding>() {

    private val mIconAdapter by lazy { ThemeIconAdapter() }
    private val mColorAdapter by lazy { ThemeColorAdapter() }
    private val mBgAdapter by lazy { ThemeBgAdapter() }

    /**
     * Lazily created preference wrapper used for the icon choice; the color methods create their
     * own UserSp instances instead.
     */
    private val userSp by lazy { UserSp() }

    private fun initBg() {
        binding.rvBg.run {
            layoutManager = GridLayoutManager(this@ThemeActivity, 2)
            adapter = mBgAdapter
        }
        // The background grid gets an empty list here, so it shows nothing and has no item to
        // click.
        mBgAdapter.setList(arrayListOf())
    }

    private fun initColor() {
        binding.rvColor.run {
            layoutManager = GridLayoutManager(this@ThemeActivity, 2)
            adapter = mColorAdapter
        }
        // Every ThemeColor becomes an unselected ThemeBean in ThemeColor.all() order, so a list
        // index is the same number that is saved as userThemeIndex.
        val list = ThemeColor.all().map { ThemeBean(it.displayName, it.colorRes, false)}.toMutableList()
        
        // 初始化选中状态
        val currentIndex = UserSp().userThemeIndex
        // The saved index is turned into a color and forced into the shared theme state, so the
        // screen opens in the stored color before any click.
        val colorRes = UserSp().getThemeColorRes(currentIndex)
        val color = ContextCompat.getColor(this, colorRes)
        ThemeViewModelProviderHolder.get().setThemeColorForce(color)
        
        // Only the entry at the saved index is marked selected; if that index is outside the list,
        // no entry is.
        list.forEachIndexed { index, themeBean ->
            themeBean.isSelected = index == currentIndex
        }
        mColorAdapter.setList(list)
    }

    private fun initIcon() {
        val list = mutableListOf<ThemeBean>()
        binding.rvIcon.run {
            layoutManager = GridLayoutManager(this@ThemeActivity, 4)
            adapter = mIconAdapter
        }
        val userAppIcon = userSp.userAppIcon
        // Each selected flag compares against the stored userAppIcon, so a list position is the
        // icon number; for example, a stored 2 selects the third entry.
        list.add(ThemeBean("默认", R.drawable.ic_app_icon1, userAppIcon == 0))
        list.add(ThemeBean("春节", R.drawable.ic_app_icon2, userAppIcon == 1))
        list.add(ThemeBean("元宵", R.drawable.ic_app_icon3, userAppIcon == 2))
        list.add(ThemeBean("科技", R.drawable.ic_app_icon4, userAppIcon == 3))
        mIconAdapter.setList(list)
    }

    private fun initListener() {
        val activity = this
        // Any position other than 0 or 1 builds a token from the current time,
        // CheckUtil.expectedValue and BindViewUtils.isV(), and switches only if CheckUtil accepts
        // that token.
        mIconAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == 0 || position == 1) {
                doSwitchIcon(adapter, activity, position)
            } else {
                val serverTime = CheckUtil.checkV(System.currentTimeMillis())
                val magicNumber = CheckUtil.expectedValue
                // If isV throws, false is used so the check still runs instead of crashing the
                // click.
                val validationSource = try { BindViewUtils.isV() } catch (e: Exception) { false }
                val token = CheckUtil.generateExecToken(serverTime, magicNumber, validationSource)
                if (CheckUtil.validateToken(token)) {
                    doSwitchIcon(adapter, activity, position)
                } else {
                    showShort(R.string.please_upgrade_membership)
                }
            }
        }

        // Colors use the same gating as icons: the first two switch at once.
        mColorAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == 0 || position == 1) {
                doSwitchColor(adapter, position, activity)
            } else {
                val serverTime = CheckUtil.checkV(System.currentTimeMillis())
                val magicNumber = CheckUtil.expectedValue
                val validationSource = try { BindViewUtils.isV() } catch (e: Exception) { false }
                val token = CheckUtil.generateExecToken(serverTime, magicNumber, validationSource)
                if (CheckUtil.validateToken(token)) {
                    doSwitchColor(adapter, position, activity)
                } else {
                    showShort(R.string.please_upgrade_membership)
                }
            }
        }

        // Background clicks only move the selection mark; nothing is saved or applied.
        mBgAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.data.forEachIndexed { i, any ->
                (any as ThemeBean).isSelected = i == position
            }
            // A full refresh is used because both the old and the new selected rows change.
            adapter.notifyDataSetChanged()
        }
        binding.ivAuto.setOnClickListener { 
            switchDarkMode(DarkMode.MODE_FOLLOW_SYSTEM) 
        }
        binding.ivDay.setOnClickListener { 
            switchDarkMode(DarkMode.MODE_LIGHT) 
        }
        binding.ivNight.setOnClickListener { 
            switchDarkMode(DarkMode.MODE_DARK)
        }
    }

    // 切换主题色
    private fun doSwitchColor(adapter: BaseQuickAdapter<*, *>, position: Int, activity: ThemeActivity) {
        // Every flag is rewritten so that only the clicked item shows a check after the refresh.
        adapter.data.forEachIndexed { i, any ->
            (any as ThemeBean).isSelected = i == position
        }
        adapter.notifyDataSetChanged()
        val themeBean = adapter.data[position] as ThemeBean
        // The resource is resolved through the activity, so it follows the current day/night
        // configuration.
        val color = ContextCompat.getColor(activity, themeBean.res)
        ThemeViewModelProviderHolder.get().setThemeColorForce(color)
        val rootView = activity.binding.root
        // The repaint is posted to run on a later main-thread pass, after this click handler
        // returns.
        rootView.post {
            ViewThemeUpdater.updateViewTree(rootView, color, true)
        }
        // initColor reads this index back to pick the preselected color next time.
        UserSp().userThemeIndex = position
    }

    // 切换应用图标
    private fun doSwitchIcon(adapter: BaseQuickAdapter<*, *>, activity: ThemeActivity, position: Int) {
        adapter.data.forEachIndexed { i, any ->
            (any as ThemeBean).isSelected = i == position
        }
        adapter.notifyDataSetChanged()
        // The position is passed as the icon number, then saved so that initIcon reselects it.
        IconManager.switchIcon(activity, position)
        activity.userSp.userAppIcon = position
    }

    private fun switchDarkMode(mode: DarkMode) {
        val darkModeUtils = DarkModeUtils.getInstance(this)
        // The mode is stored first because updateIconSelectionUI reads it back from DarkModeUtils.
        darkModeUtils.darkMode = mode

        updateIconSelectionUI()

        // Any other DarkMode value falls back to following the system.
        val targetNightMode = when (mode) {
            DarkMode.MODE_DARK -> AppCompatDelegate.MODE_NIGHT_YES
            DarkMode.MODE_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            DarkMode.MODE_FOLLOW_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // Sets both the process-wide default and this activity's local mode, then applyDayNight
        // applies it to this activity right away.
        AppCompatDelegate.setDefaultNightMode(targetNightMode)
        delegate.localNightMode = targetNightMode
        delegate.applyDayNight() 

        // Cleared before the repaint below so that nothing cached from the previous mode is
        // reused.
        ViewThemeUpdater.clearCache()

        // The primary color is reread from theme state; a null or 0 color, or a missing decor
        // view, skips the repaint.
        val currentThemeColor = ThemeViewModelProviderHolder.get().themeState.value?.primaryColor
        val rootView = window?.decorView

        if (currentThemeColor != null && currentThemeColor != 0 && rootView != null) {
            // Posted so it runs after the day/night change, force-setting the same color again and
            // repainting from the decor view rather than the binding root.
            rootView.post {
                ThemeViewModelProviderHolder.get().setThemeColorForce(currentThemeColor)
                ViewThemeUpdater.updateViewTree(rootView, currentThemeColor, false, true)
            }
        }
    }

    private fun updateIconSelectionUI() {
        // Both colors come from base resources, so they follow the active day/night setting.
        val activeColor = ContextCompat.getColor(this, BaseR.color.c_text)
        val normalColor = ContextCompat.getColor(this, BaseR.color.c_text_hint)

        val currentMode = DarkModeUtils.getInstance(this).darkMode

        // For the three known modes only one flag is true: that button gets the active tint and
        // the rounded white background, and the others get the hint tint and resource 0, which
        // clears the background.
        val isAuto = currentMode == DarkMode.MODE_FOLLOW_SYSTEM
        val isDay = currentMode == DarkMode.MODE_LIGHT
        val isNight = currentMode == DarkMode.MODE_DARK

        binding.ivAuto.imageTintList = ColorStateList.valueOf(if (isAuto) activeColor else normalColor)
        binding.ivDay.imageTintList = ColorStateList.valueOf(if (isDay) activeColor else normalColor)
        binding.ivNight.imageTintList = ColorStateList.valueOf(if (isNight) activeColor else normalColor)

        val selectedBg = R.drawable.shape_radius10_white

        binding.ivAuto.setBackgroundResource(if (isAuto) selectedBg else 0)
        binding.ivDay.setBackgroundResource(if (isDay) selectedBg else 0)
        binding.ivNight.setBackgroundResource(if (isNight) selectedBg else 0)
    }

    /**
     * The grids are filled before their listeners are set, and the mode buttons are highlighted
     * last from the stored mode.
     */
    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        initIcon()
        initColor()
        initBg()
        initListener()
        updateIconSelectionUI()
    }
}
