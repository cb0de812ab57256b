/*
 * Drives the settings screen: it shows account and membership status read from UserSp and opens
 * the backup, theme, widget, sound, safety, display, help, feedback and about screens on click.
 * initView sets up the insets listener, registers with EventBus, attaches click handlers, then
 * fills the account and membership views. Membership display goes through setUserVipInfo, which
 * also writes the value it receives back into UserSp, so the shown and stored membership stay the
 * same. Sticky EventMessage codes for login, logout and membership changes re-run those fill
 * methods on the main thread until onDestroy unregisters the fragment.
 */
package com.zendeza.progress.ui.mine

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingFragment
import com.zendeza.progress.bean.MyVipInfoBean
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.FragmentSettingBinding
import com.zendeza.progress.dialog.ContactUsDialog
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.common.WebViewActivity
import com.zendeza.progress.ui.login.LoginActivity
import com.zendeza.progress.ui.vip.ProActivity
import com.zendeza.progress.utilities.formatDate2
import com.zendeza.progress.utilities.maskEmail
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FragmentSetting : ViewBindingFragment<FragmentSettingBinding>() {

    private fun resetNormal() {
        UserSp.getInstance()!!.autoBackUp = false
        UserSp.getInstance()!!.setDefaultHomeMenu()
        UserSp.getInstance()!!.fingerprintLock = false
        UserSp.getInstance()!!.setTodoWidgetAlpha(255)
        UserSp.getInstance()!!.todoWidgetTextColor = "#000000"
    }

    private fun setData() {
        UserSp.getInstance()!!.lastBackUpTime
    }

    /**
     * A stored loginInfo means signed in, so the title shows the masked email and the account hint
     * is hidden. Otherwise the title falls back to the account-setup string. The stored membership
     * is redrawn in both cases.
     */
    private fun setLoginInfo() {
        val loginInfo = UserSp.getInstance()!!.loginInfo
        if (loginInfo != null) {
            binding.tvTitleAccount.setText(maskEmail(loginInfo.email))
            binding.tvAccount.visibility = View.GONE
        } else {
            binding.tvTitleAccount.setText(R.string.account_set)
            binding.tvAccount.visibility = View.VISIBLE
        }
        setUserVipInfo(UserSp.getInstance()!!.pro)
    }

    /**
     * Saves pro to UserSp before drawing, so a null argument also clears the stored membership.
     * Null shows the upgrade prompt and returns early. An expired membership shows the expired
     * title and resets settings through resetNormal. An active one hides the upgrade button and
     * the llzhuiluob row.
     */
    private fun setUserVipInfo(pro: MyVipInfoBean?) {
        UserSp.getInstance()!!.pro = pro
        if (pro == null) {
            binding.tvTitle.setText(getString(R.string.upgrade_premium))
            binding.tvOpenVipNow.visibility = View.VISIBLE
            binding.tvContent.setTextColor(
                ContextCompat.getColor(requireContext(), com.zendeza.base.R.color.colorHint)
            )
            binding.tvContent.setText(getString(R.string.activate_more_features))
            return
        } else {
            if (pro.hasExpire) {
                binding.tvTitle.setText(getString(R.string.premium_version_has_expired))
                binding.tvOpenVipNow.visibility = View.VISIBLE
                binding.tvContent.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.zendeza.base.R.color.colorHint
                    )
                )
                resetNormal()
            } else {
                binding.tvTitle.setText(getString(R.string.unlocked_premium_version))
                binding.tvOpenVipNow.visibility = View.GONE
                binding.llzhuiluob.visibility = View.GONE
                binding.tvContent.setTextColor(Color.parseColor("#FFD998"))
            }
        }

        // Runs for expired and active memberships alike. Ids 1, 2 and 4 show the end date,
        // reformatted from a date-time pattern to date only, inside the expired string. Id 3 shows
        // the lifetime text, and any other id leaves the content text as set above.
        when (pro.vipPriceId) {
            1, 2 -> {
                binding.tvOpenVipNow.visibility = View.GONE
                binding.tvContent.setText(
                    String.format(
                        getString(R.string.expired),
                        formatDate2(pro.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                    )
                )
            }

            3 -> {
                binding.tvContent.setText(getString(R.string.lifetime_membership))
                binding.tvOpenVipNow.visibility = View.GONE
                binding.tvContent.setTextColor(Color.parseColor("#FFD998"))
            }

            4 -> {
                binding.tvOpenVipNow.visibility = View.GONE
                binding.tvContent.setText(
                    String.format(
                        getString(R.string.expired),
                        formatDate2(pro.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                    )
                )
            }

        }
    }

    override fun initView() {
        // 设置状态栏高度
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast requires the toolbar to sit in a LinearLayout. The top system bar inset
            // becomes its top margin so it clears the status bar, and returning windowInsets
            // unconsumed lets child views still receive them.
            val layoutParams = binding.toolbar.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = statusInsets.top
            binding.toolbar.layoutParams = layoutParams
            windowInsets
        }
        // With a sticky subscriber, registering delivers any sticky EventMessage already posted
        // right away on this main thread, before the views are filled below.
        EventBus.getDefault().register(this)
        listener()
        setData()
        setLoginInfo()
    }

    override fun initData() {
        super.initData()
    }


    override fun listener() {
        // The backup tip row shows while showBackupTip is true. Tapping it hides the row and
        // stores false, so it stays hidden on later visits.
        binding.llBackTips.visibility =
            if (UserSp.getInstance()!!.showBackupTip) View.VISIBLE else View.GONE
        binding.llBackTips.setOnClickListener {
            binding.llBackTips.visibility = View.GONE
            UserSp.getInstance()!!.showBackupTip = false
        }

        binding.llPro.setOnClickListener {
            startActivity(Intent(context, ProActivity::class.java))
        }

        binding.llDataManager.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    BackupActivity::class.java
                )
            )
        }

        binding.llTheme.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    ThemeActivity::class.java
                )
            )
        }

        binding.clWidget.setOnClickListener {
            startActivity(Intent(activity, WidgetSettingActivity::class.java))
        }

        binding.llRemindersSounds.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    SetSoundsActivity::class.java
                )
            )
        }
        binding.llSafe.setOnClickListener {
            startActivity(Intent(requireActivity(), SetSafeActivity::class.java))
        }
        binding.llDisplay.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    SetDisplayActivity::class.java
                )
            )
        }
        binding.llZhuiluobo.setOnClickListener {
        }
        // Signed-in users go to the account settings screen, others to login.
        binding.clAccount.setOnClickListener {
            if (UserSp.getInstance()!!.loginInfo != null) {
                startActivity(Intent(requireContext(), AccountSetActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }

        binding.llHelp.setOnClickListener {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("data", "https://help.example/docs/question")
            startActivity(intent)
        }

        binding.llFeedback.setOnClickListener {
            val dialog = ContactUsDialog()
            val fragmentManager = parentFragmentManager
            dialog.showDialog(fragmentManager)
        }

        binding.llAbout.setOnClickListener {
            startActivity(Intent(context, AboutActivity::class.java))
        }

    }

    /**
     * Opens the store details page for a fixed package id through a market URI. A non-empty
     * marketPkg pins the intent to that store app, while an empty one lets the system choose. Any
     * exception, such as no app handling the URI, is caught and only printed.
     */
    fun launchAppMarketDetail(marketPkg: String) {
        try {
            val appId = "com.example.app" // 应用包名
            val uri = Uri.parse("market://details?id=$appId")
            val intent = Intent(Intent.ACTION_VIEW, uri)

            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg) // 如果指定了应用市场包名，则直接指定
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered; MAIN runs the
     * view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: EventMessage) {
        when (message.code) {
            "EVENT_REFRESH_LOGIN" -> {
                setLoginInfo()
            }

            "EVENT_REFRESH_PRO", "EVENT_REFRESH_LOCAL_PRO" -> {
                setUserVipInfo(UserSp.getInstance()!!.pro)
            }

            "EVENT_REFRESH_LOGIN_OUT" -> {
                // Passing null first clears the stored membership, and setLoginInfo then reads
                // that cleared value while redrawing the account row.
                setUserVipInfo(null)
                setLoginInfo()
            }
        }
    }


    /**
     * Pairs with the register in initView; without it EventBus keeps a reference to the destroyed
     * fragment and keeps calling into it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
