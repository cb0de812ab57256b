/*
 * Shows the activity_search layout and adds no behaviour beyond what AppCompatActivity provides.
 */
package com.zendeza.progress.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zendeza.progress.R

class SearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
    }
}
