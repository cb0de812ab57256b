/*
 * A colour picker sheet for tasks. Colours load from the database on a background thread, and the
 * built-in COLOR_STRING list fills in when the table is empty. A custom colour from the picker is
 * inserted into the database and appended to the list. Two shared fields, chooseColor and isEdit,
 * drive both the clicks and the adapter: in normal mode a tap selects a colour, and in edit mode a
 * tap deletes it. Selection is matched by colour text, ignoring case.
 */
package com.zendeza.progress.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutChooseColorDialogBinding
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.utilities.COLOR_STRING
import com.zendeza.progress.utilities.getMyColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 任务颜色选择：列出颜色表里的颜色（表为空时用默认色），可用取色器新增自定义颜色；
 * "编辑"状态下点颜色即删除，删除交给监听器的 onDelete。确定后把选中的颜色交给 onClick。
 */
class ChooseColorDialog : BaseBottomDialogFragment<LayoutChooseColorDialogBinding>() {

    /**
     * An empty value means nothing is chosen, and the sure button then only closes.
     */
    private var chooseColor = ""
    private var isEdit = false
    private var onChooseListener: OnChooseListener? = null
    private val colorAdapter = ColorAdapter()

    fun setColor(color: String) {
        chooseColor = color
    }

    fun setOnChooseListener(listener: OnChooseListener) {
        onChooseListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(R.string.choose_color)
        binding.rvColor.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.rvColor.adapter = colorAdapter
        loadColors()

        colorAdapter.setOnItemClickListener { _, _, position ->
            val entity = colorAdapter.data[position]
            // This only removes the row and tells the listener. Removing the colour from storage
            // is left to onDelete.
            if (isEdit) {
                onChooseListener?.onDelete(entity)
                colorAdapter.removeAt(position)
            } else {
                // Every row is rebound so the check mark moves, because each row compares its own
                // colour to chooseColor.
                chooseColor = entity.color
                colorAdapter.notifyDataSetChanged()
            }
        }
        binding.tvEdit.setOnClickListener {
            // All rows are redrawn to swap check marks for delete marks and back.
            isEdit = !isEdit
            binding.tvEdit.setText(if (isEdit) R.string.finish_edit else R.string.edit)
            colorAdapter.notifyDataSetChanged()
        }
        binding.llCustomColor.setOnClickListener { showColorPicker() }
        binding.mbCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.mbSure.setOnClickListener {
            if (chooseColor.isNotEmpty()) {
                onChooseListener?.onClick(chooseColor)
            }
            dismissAllowingStateLoss()
        }
    }

    private fun loadColors() {
        viewLifecycleOwner.lifecycleScope.launch {
            val colors = withContext(Dispatchers.IO) { DataBaseHelper.getColors() }.toMutableList()
            if (colors.isEmpty()) {
                // Fallback colours get their index as colorId, and they are not written to the
                // database here.
                COLOR_STRING.forEachIndexed { index, color ->
                    colors.add(ColorEntity(colorId = index.toString(), color = color))
                }
            }
            colorAdapter.setNewInstance(colors)
        }
    }

    private fun showColorPicker() {
        ColorPickerDialog.Builder(requireContext())
            .setTitle(getString(R.string.custom_color))
            .setPositiveButton(getString(R.string.sure),
                ColorEnvelopeListener { envelope, _ ->
                    // The envelope's hex code is AARRGGBB; the task colours are kept as #RRGGBB.
                    val color = "#" + envelope.hexCode.takeLast(6)
                    // For example, a hex code of FF3D7CF3 becomes #3D7CF3.
                    addColor(color)
                })
            .setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ -> dialogInterface.dismiss() }
            .attachBrightnessSlideBar(true)
            .show()
    }

    private fun addColor(color: String) {
        val entity = ColorEntity(color = color)
        viewLifecycleOwner.lifecycleScope.launch {
            // The insert finishes before the colour is selected and shown. It becomes the chosen
            // colour at once, so confirming returns it.
            withContext(Dispatchers.IO) { DataBaseHelper.insertColor(entity) }
            chooseColor = color
            colorAdapter.addData(entity)
        }
    }

    private inner class ColorAdapter : BaseQuickAdapter<ColorEntity, BaseViewHolder>(R.layout.item_choose_color) {
        override fun convert(holder: BaseViewHolder, item: ColorEntity) {
            holder.getView<ImageView>(R.id.iv_color).imageTintList =
                ColorStateList.valueOf(getMyColor(item.color))
            // In edit mode no row shows a check, not even the chosen colour.
            holder.setGone(R.id.iv_check, isEdit || !item.color.equals(chooseColor, ignoreCase = true))
            holder.setGone(R.id.iv_delete, !isEdit)
        }
    }

    interface OnChooseListener {
        fun onClick(chooseColor: String)
        fun onDelete(colorEntity: ColorEntity)
    }
}
