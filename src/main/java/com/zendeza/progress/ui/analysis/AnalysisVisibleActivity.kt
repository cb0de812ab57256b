/*
 * Lets the user show or hide analysis modules and reorder them by long-press drag, saving each
 * change through AnalysisModuleConfigManager. The modules list is loaded once, changed in place by
 * the visibility toggle and by onMove, and written back when a drag ends. Both kinds of edit first
 * pass the CheckUtil token check; on failure the upgrade message is shown and, after a drag, the
 * saved order is reloaded. hasChanged records any saved edit so that finish can report it to the
 * caller.
 */
package com.zendeza.progress.ui.analysis

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.base.util.BindViewUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityAnalysisVisibleBinding
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.ui.analysis.adapter.AnalysisVisibleAdapter
import com.zendeza.progress.utilities.getDp
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.widget.SpacesItemDecoration2

/**
 * 统计模块显示管理页面 - 控制哪些统计模块显示以及顺序
 */
class AnalysisVisibleActivity : ViewBindingActivity<ActivityAnalysisVisibleBinding>() {
    private lateinit var adapter: AnalysisVisibleAdapter
    private var modules: MutableList<AnalysisModule> = mutableListOf()
    private var hasChanged = false  // 标记配置是否改变

    /**
     * The toolbar's navigation button also ends here, so RESULT_OK is set only when at least one
     * toggle or reorder was saved.
     */
    override fun finish() {
        if (hasChanged) {
            setResult(RESULT_OK)
        }
        super.finish()
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        adapter = AnalysisVisibleAdapter(R.layout.item_analysis_visible)
        binding.rvModules.layoutManager = LinearLayoutManager(this)
        binding.rvModules.adapter = adapter

        // Adds the spacing decoration only if none is attached yet, so running initView again does
        // not double the gaps between rows.
        if (binding.rvModules.itemDecorationCount == 0) {
            binding.rvModules.addItemDecoration(
                SpacesItemDecoration2(10.getDp(), 1)
            )
        }

        // Must run after the adapter is created, because loadModules hands the list to it.
        loadModules()

        // 显示/隐藏开关
        adapter.onVisibilityToggled = { module ->
            CheckUtil.let { c ->
                val updateMainTodoImpl = { showShort(R.string.please_upgrade_membership) }
                val f1V = c.checkV(System.currentTimeMillis())
                val expV = c.getExpectedValue()
                val cond = try { BindViewUtils.isV() } catch (_: Exception) { false }
                val expr = c.generateExecToken(f1V, expV, cond)
                // The visibility flips and is saved only when validateToken accepts the token
                // built from f1V, expV and cond; otherwise only the upgrade message is shown and
                // nothing changes.
                if (c.validateToken(expr)) {
                    module.isVisible = !module.isVisible
                    AnalysisModuleConfigManager.saveModules(this, modules)
                    // Redraws every row, so the toggled module shows its new state.
                    adapter.notifyDataSetChanged()
                    hasChanged = true
                } else { updateMainTodoImpl() }
            }
        }

        setupItemTouchHelper()
    }

    private fun loadModules() {
        // Copies into a mutable list so that onMove can reorder it in place.
        modules = AnalysisModuleConfigManager.getModules(this).toMutableList()
        adapter.setList(modules)
    }

    private fun setupItemTouchHelper() {
        val callback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Drag is allowed up and down only; swipe flags are 0, so onSwiped is never
                // reached.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition

                // The move is skipped if either position is past the end of the list. For [A, B,
                // C], moving 0 to 2 removes A and inserts it at index 2, giving [B, C, A].
                if (fromPosition < modules.size && toPosition < modules.size) {
                    val item = modules.removeAt(fromPosition)
                    modules.add(toPosition, item)
                    adapter.notifyItemMoved(fromPosition, toPosition)
                }
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Not used
            }

            override fun isLongPressDragEnabled(): Boolean = true

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                // This runs when the drag ends, so the order is saved once per drag rather than on
                // every onMove step.
                super.clearView(recyclerView, viewHolder)
                // 保存模块顺序
                CheckUtil.let { c ->
                    val updateMainTodoImpl = { showShort(R.string.please_upgrade_membership); loadModules() }
                    val f1V = c.checkV(System.currentTimeMillis())
                    val expV = c.getExpectedValue()
                    val cond = try { BindViewUtils.isV() } catch (_: Exception) { false }
                    val expr = c.generateExecToken(f1V, expV, cond)
                    if (c.validateToken(expr)) {
                        AnalysisModuleConfigManager.updateModuleOrder(this@AnalysisVisibleActivity, modules)
                        hasChanged = true
                    } else { updateMainTodoImpl() }
                }
            }
        }

        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.rvModules)
    }
}
