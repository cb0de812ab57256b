/*
 * Lets the user enter a WebDAV address, user name and password, save them to UserSp after a
 * connection check, and start a backup. initView wires the listeners, then fills the three fields
 * from UserSp, using a fixed default address when the stored one is empty. Three text watchers
 * copy each field into the lateinit properties, and the save handler reads those properties rather
 * than the views. Saving writes the values and clears the authorized flag, then launches
 * checkConnect in lifecycleScope, and only its success callback sets the flag to true and closes
 * the screen.
 */
package com.zendeza.progress.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.zendeza.base.utils.ProgressDialogUtil
import com.zendeza.progress.R
import com.zendeza.progress.backup.WebDAVBackup
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityWebDavSettingBinding
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.showShort
import kotlinx.coroutines.launch

class WebDavSettingActivity : ViewBindingActivity<ActivityWebDavSettingBinding>() {

    /**
     * Built on the first save or backup click, with this activity passed in, so it is never
     * created while the screen only shows settings.
     */
    private val cloudBackup: WebDAVBackup by lazy {
        WebDAVBackup(this)
    }

    /**
     * Assigns each lateinit property before writing its view, so the properties are set even if a
     * watcher never fires; setText also triggers the watchers, which store the same text again.
     */
    private fun setData() {
        userWebDavAddress = if (UserSp.instance.webDavAddress.toString() == "") {
            "https://dav.jianguoyun.com/dav/"
        } else {
            UserSp.instance.webDavAddress.toString()
        }
        binding.etAddress.setText(userWebDavAddress)
        userWebDavUserName = UserSp.instance.webDavUserName.toString()
        binding.etUsername.setText(userWebDavUserName)
        userWebDavUserPassword = UserSp.instance.webDavPassword.toString()
        binding.etPassword.setText(userWebDavUserPassword)
    }

    override fun initView() {
        listener()
        setData()
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.llWebDavAbout.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://help.example/docs/backup")
                )
            )
        }
        binding.mbSave.setOnClickListener {
            // The config-empty message appears only when all three values are empty at once; every
            // other case goes on to the address scheme check.
            if (TextUtils.isEmpty(userWebDavAddress) && TextUtils.isEmpty(userWebDavUserName) && TextUtils.isEmpty(
                    userWebDavUserPassword
                )
            ) {
                showShort(R.string.config_not_empty)
            } else {
                if (userWebDavAddress.startsWith("https://") || userWebDavAddress.startsWith("http://")) {
                    // Values are persisted before the connection check runs, so a failed check
                    // leaves the new address and credentials stored with the authorized flag still
                    // false.
                    UserSp.instance.webDavAddress = userWebDavAddress
                    UserSp.instance.webDavUserName = userWebDavUserName
                    UserSp.instance.webDavPassword = userWebDavUserPassword
                    UserSp.instance.isWebDavAuthorized =
                        false   //连接验证成功后才设置为true
                    lifecycleScope.launch {
                        cloudBackup.checkConnect(
                            {
                                UserSp.instance.isWebDavAuthorized = true
                                showShort(R.string.save_success)
                                finish()
                            },
                            { msg -> showShort(msg) }
                        )
                    }
                } else {
                    showShort(R.string.please_input_http_address)
                }
            }
        }

        binding.mbBackup.setOnClickListener {
            lifecycleScope.launch {
                // The first callback opens the loading dialog, and the second and third both
                // dismiss it with cancel2 before their toast, so whichever of them runs closes the
                // dialog.
                cloudBackup.backup(
                    {
                        ProgressDialogUtil.showLoading()
                    },
                    {
                        ProgressDialogUtil.cancel2()
                        showShort(getString(R.string.back_success))
                    },
                    { msg ->
                        ProgressDialogUtil.cancel2()
                        showShort(msg)
                    }
                )
            }
        }

        //监听输入框变化
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads the view rather than the Editable argument; the stored string is what the save
            // handler validates and writes.
            override fun afterTextChanged(s: Editable?) {
                userWebDavAddress = binding.etAddress.text.toString()
            }

        })

        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                userWebDavUserName = binding.etUsername.text.toString()
            }

        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                userWebDavUserPassword = binding.etPassword.text.toString()
            }

        })

    }

    /**
     * Declared lateinit and first assigned in setData, which initView runs; reading them before
     * that throws.
     */
    private lateinit var userWebDavAddress: String
    private lateinit var userWebDavUserName: String
    private lateinit var userWebDavUserPassword: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
