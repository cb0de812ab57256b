/*
 * Lists the background-music names from a string array and marks the one whose index equals the
 * saved focusMusicId. A tap first stores the tapped index as the new focusMusicId, then reports
 * the name and index to the listener and dismisses. Because of that order, the listener already
 * reads the new value from UserSp. The close button dismisses without changing anything.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutBottomMusicDialogBinding
import com.zendeza.progress.preferences.UserSp

/**
 * 选择专注背景音。列表下标就是 UserSp.focusMusicId（0 为不播放）；选中后先保存，再通知监听器并关闭。
 */
class BottomMusicDialog : BaseBottomDialogFragment<LayoutBottomMusicDialogBinding>() {

    private var adapterOnClickListener: AdapterOnClickListener? = null

    fun setAdapterOnClickListener(listener: AdapterOnClickListener) {
        adapterOnClickListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(R.string.focus_music)
        binding.ibClose.setOnClickListener { dismissAllowingStateLoss() }

        val musicAdapter = MusicAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = musicAdapter
        musicAdapter.setList(resources.getStringArray(R.array.focus_music_names).toList())
        musicAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as String
            // The list position is the stored id, so the order of focus_music_names must stay
            // fixed. For example, tapping the third row saves 2.
            UserSp.instance.focusMusicId = position
            adapterOnClickListener?.onClick(data, position)
            dismissAllowingStateLoss()
        }
    }

    private class MusicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_focus_music) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_name, item)
            // The check mark shows only on the row whose position equals the saved id, and every
            // other row hides it.
            holder.setGone(R.id.iv_check, holder.layoutPosition != UserSp.instance.focusMusicId)
        }
    }

    interface AdapterOnClickListener {
        fun onClick(data: String, position: Int)
    }
}
