/*
 * Lists open-source libraries and opens a tapped entry's link through a browser chooser. initView
 * builds the list, wires the adapter and layout manager, and sets the toolbar back arrow; listener
 * adds nothing. Each entry is one string of three comma-separated fields. OpenSourceAdapter
 * displays the strings, and the click handler splits the tapped one to get the URL.
 */
package com.zendeza.progress.ui.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendeza.progress.R
import com.zendeza.progress.adapter.OpenSourceAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityOpenSourceBinding
import com.zendeza.progress.widget.SpacesItemDecoration

/**
 * 开源地址
 */
class OpenSourceActivity : ViewBindingActivity<ActivityOpenSourceBinding>() {

    /**
     * Assigned only in initRecyclerView, which must run before anything touches the adapter.
     */
    private lateinit var quickAdapter: OpenSourceAdapter

    override fun initView() {
        initRecyclerView()
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun listener() {

    }

    private fun initRecyclerView() {
        // Each item needs exactly three comma-separated fields with the URL last and no commas
        // inside a field, because the click handler reads index 2 after split; "Name,owner,url"
        // gives [Name, owner, url].
        val list = ArrayList<String>()
        list.add("CalendarView,haibin,https://github.com/huanghaibin-dev/CalendarView")
        list.add("AndroidAutoSize,jessyan,https://github.com/JessYanCoding/AndroidAutoSize")
        list.add("Lottie-android,airbnb,https://github.com/airbnb/lottie-android")
        list.add("ImmersionBar,gyf-dev,https://github.com/gyf-dev/ImmersionBar")
        list.add("BasePopup,Razerdp,https://github.com/razerdp/BasePopup")
        list.add("BaseRecyclerViewAdapterHelper,CymChad,https://github.com/CymChad/BaseRecyclerViewAdapterHelper")
        list.add("AndroidUtilCode,blankj,https://github.com/Blankj/AndroidUtilCode/")
        list.add("LoadSir,KingJA,https://github.com/KingJA/LoadSir")
        list.add("Glide,bumptech,https://github.com/bumptech/glide")
        list.add("Retrofit2,square,https://github.com/square/retrofit")
        list.add("SwipeRecyclerView,yanzhenjie,https://github.com/yanzhenjie/SwipeRecyclerView")
        list.add("Moshi,square,https://github.com/square/moshi")
        list.add("Roundedimageview,vinc3m1,https://github.com/vinc3m1/RoundedImageView")
        list.add("Sardine-android,thegrizzlylabs,https://github.com/thegrizzlylabs/sardine-android")
        list.add("RoundedProgressBar,MackHartley,https://github.com/MackHartley/RoundedProgressBar")
        val manager = LinearLayoutManager(this)
        // The count check stops a repeated call from stacking a second spacing decoration on the
        // same RecyclerView.
        if (binding.recyclerview.itemDecorationCount == 0) {
            binding.recyclerview.addItemDecoration(
                SpacesItemDecoration(
                    25,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        quickAdapter = OpenSourceAdapter(R.layout.item_open_source)
        binding.recyclerview.adapter = quickAdapter
        binding.recyclerview.layoutManager = manager
        quickAdapter.setOnItemClickListener { adapter, view, position ->
            val url = adapter.data[position].toString()
            val urlList = url.split(",")
            openBrowser(this, urlList[2])
        }
        quickAdapter.setNewInstance(list)
    }

    /**
     * Builds a VIEW intent for the URL and starts it only when some activity can handle it. On a
     * device with no matching app, the tap does nothing. The chooser lets the user pick which app
     * opens the link.
     */
    fun openBrowser(context: Context, url: String?) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(url)
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.resolveActivity(context.packageManager)
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        }
    }

}
