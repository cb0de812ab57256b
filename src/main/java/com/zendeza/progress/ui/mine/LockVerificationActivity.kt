/*
 * Only inflates the lock verification layout; no input is read or checked in this activity.
 */
package com.zendeza.progress.ui.mine

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zendeza.progress.R

class LockVerificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_verification)
    }
}
