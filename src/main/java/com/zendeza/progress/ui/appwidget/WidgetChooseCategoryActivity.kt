/*
 * Configures an app widget by letting the user pick one category. initView reads the widget id
 * from the launching intent, sets up the list, and asks TaskViewModel for all categories. The
 * observer feeds the result into the adapter and shows an empty view when there are none. Tapping
 * a category saves its id in UserSp under the widget id and refreshes both widget providers. It
 * then returns RESULT_OK with that widget id and closes.
 */
package com.zendeza.progress.ui.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.adapter.CategoryAdapter
import com.zendeza.progress.appWidget.general.WidgetGeneralList
import com.zendeza.progress.appWidget.simple.WidgetSimpleList
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityWidgetChooseCategoryBinding
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.widget.SpacesItemDecoration

class WidgetChooseCategoryActivity :
    ViewBindingActivity<ActivityWidgetChooseCategoryBinding>() {

    private val taskViewModel: TaskViewModel by viewModels()
    private lateinit var categoryAdapter: CategoryAdapter
    private var categorylist: List<CategoryEntity> = mutableListOf()
    private var categoryId = -1
    private var appWidgetId = 0


    override fun initView() {
        // Without extras, the id falls back to AppWidgetManager.INVALID_APPWIDGET_ID, and that
        // value then becomes the preference key on a pick.
        appWidgetId = if (intent != null && intent.extras != null) intent.extras!!.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) else AppWidgetManager.INVALID_APPWIDGET_ID
        initRecyclerView()
        taskViewModel.sendIntent(TaskIntent.GetAllCategory(isProgress = true))

    }

    override fun initObservers() {
        taskViewModel.collectState(this) {
            // Other TaskState values are ignored here, so only the category list result updates
            // the screen.
            if (it is TaskState.GetAllCategoryListResult) {
                categorylist = it.categories
                categoryAdapter.setNewInstance(categorylist.toMutableList())
                setEmptyView()
            }
        }
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        categoryAdapter = CategoryAdapter(layoutId = R.layout.item_category)
        binding.rvCategory.layoutManager = LinearLayoutManager(this)
        binding.rvCategory.adapter = categoryAdapter
        // The check keeps a second call from stacking another spacing decoration.
        if (binding.rvCategory.itemDecorationCount == 0) binding.rvCategory.addItemDecoration(
            SpacesItemDecoration(25, 1)
        )
        categoryAdapter.setMode("mode_VIEW")

        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position] as CategoryEntity
            // The key is the widget id as text: for widget 37, the chosen categoryId is stored
            // under "37".
            UserSp.getInstance().sp.edit().putString(appWidgetId.toString(), entity.categoryId)
                .apply()
            notifyWidget()
            // The widget host expects the configured widget id in the result intent with
            // RESULT_OK.
            val intent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, intent)
            finish()
        }

    }

    /**
     * The providers' onUpdate is called directly with every current instance id, so each widget of
     * both kinds redraws with the new setting.
     */
    private fun notifyWidget() {
        var ids = AppWidgetManager.getInstance(this)
            .getAppWidgetIds(ComponentName(this, WidgetGeneralList::class.java))
        WidgetGeneralList().onUpdate(this, AppWidgetManager.getInstance(this), ids)

        ids = AppWidgetManager.getInstance(this)
            .getAppWidgetIds(ComponentName(this, WidgetSimpleList::class.java))
        WidgetSimpleList().onUpdate(this, AppWidgetManager.getInstance(this), ids)
    }

    private fun setEmptyView() {
        // The hasEmptyView check stops a repeated empty result from inflating and attaching
        // another empty view.
        if (categorylist.size == 0 && !categoryAdapter.hasEmptyView()) {
            val emptyView: View = LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
            (emptyView.findViewById<View>(R.id.tv_tips) as TextView).text =
                getString(R.string.empty_tips2)
            categoryAdapter.setEmptyView(emptyView)
        }
    }
}
