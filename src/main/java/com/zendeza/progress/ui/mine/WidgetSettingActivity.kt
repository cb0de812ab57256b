/*
 * Shows the widget settings menu, where each row opens a configuration screen for one widget kind,
 * and one row opens a help page through ACTION_VIEW. Each configuration screen receives a "type"
 * string extra naming the widget variant to configure.
 */
package com.zendeza.progress.ui.mine

import android.content.Intent
import android.net.Uri
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityWidgetSettingBinding

class WidgetSettingActivity : ViewBindingActivity<ActivityWidgetSettingBinding>() {
    override fun initView() {

    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Both list widget rows open ListWidgetActivity and differ only in the type extra,
        // widget_list_1 or widget_list_2.
        binding.llWidgetSet1.setOnClickListener {
            val intent = Intent(this, ListWidgetActivity::class.java)
            intent.putExtra("type","widget_list_1")
            startActivity(intent)
        }
        binding.llWidgetSet2.setOnClickListener {
            val intent = Intent(this, ListWidgetActivity::class.java)
            intent.putExtra("type","widget_list_2")
            startActivity(intent)
        }

        binding.llWidgetSet3.setOnClickListener {
            val intent = Intent(this, SingleWidgetActivity::class.java)
            intent.putExtra("type","widget_single_1")
            startActivity(intent)
        }
        binding.llWidgetSet4.setOnClickListener {
            val intent = Intent(this, SingleWidgetActivity::class.java)
            intent.putExtra("type","widget_single_2")
            startActivity(intent)
        }

        binding.llSetTodo.setOnClickListener {
            val intent = Intent(this, TodoWidgetSetActivity::class.java)
            intent.putExtra("type","widget_single_2")
            startActivity(intent)
        }
        // ACTION_VIEW with an https Uri hands the page to whatever app handles web links; if no
        // such app exists, startActivity throws ActivityNotFoundException.
        binding.llHowToAddWidget.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://help.example/docs/home_widget/android-home-widgets")
                )
            )
        }
    }
}
