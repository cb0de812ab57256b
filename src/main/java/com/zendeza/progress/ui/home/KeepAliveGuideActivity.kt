/*
 * Shows a two-column grid fed by an integer list passed in the intent. start packs the list under
 * "IMAGE_LIST" and initView reads that same key back, so both places must agree on it.
 */
package com.zendeza.progress.ui.home

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.zendeza.progress.adapter.KeepAliveGuideAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityKeepAliveGuideBinding

class KeepAliveGuideActivity : ViewBindingActivity<ActivityKeepAliveGuideBinding>() {

    private lateinit var mAdapter: KeepAliveGuideAdapter

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        mAdapter = KeepAliveGuideAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = mAdapter

        // Receive image list from intent
        intent.getIntegerArrayListExtra("IMAGE_LIST")?.let {
            if (it.isNotEmpty()) {
                mAdapter.setList(it)
            }
        }
    }

    override fun listener() {
    }

    companion object {
        fun start(context: Context, imageList: ArrayList<Int>) {
            val intent = Intent(context, KeepAliveGuideActivity::class.java)
            intent.putIntegerArrayListExtra("IMAGE_LIST", imageList)
            context.startActivity(intent)
        }
    }
}
