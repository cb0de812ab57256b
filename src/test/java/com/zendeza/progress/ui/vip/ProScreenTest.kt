package com.zendeza.progress.ui.vip

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServerStub
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zendeza.progress.R
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.dialog.ActivateRedeemCodeDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.network.getApiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.wxapi.WXEntryActivity
import com.zendeza.progress.wxapi.WXPayEntryActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The pro screen's prices, paying (which ends unpaid here), redeem codes, and WeChat's entry activities. */
@RunWith(RobolectricTestRunner::class)
class ProScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Added to the stub and logged in during setUp, so every request in the tests is made as this
     * account.
     */
    private val email = "reader@mail.example"

    @Before
    fun setUp() {
        Utils.init(app)
        // commit writes synchronously; all keys are cleared except a "migration_done" flag set to
        // true.
        UserSp.instance.sp.edit().clear().putBoolean("migration_done", true).commit()
        // Drops the cached membership, so isV depends only on this test's login.
        CheckUtil.clearCache()
        EventBus.getDefault().removeAllStickyEvents()
        // Nulling the singleton makes the next access build a fresh database.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        AppServerStub.start()
        AppServerStub.reset()
        AppServerStub.addAccount(email, "secret1")
        // runBlocking waits for the stub's login reply, and its data is stored as the current
        // login.
        UserSp.instance.setLoginInfo(runBlocking { getApiService().login(hashMapOf("email" to email, "password" to "secret1")).data })
    }

    /**
     * Checks roughly every 20 ms for up to 20 seconds, idling the main looper between checks;
     * check throws IllegalStateException("timed out") when time runs out.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun pricesFromTheServerPayEndsUnpaidRedeemCodeMakesMember() {
        AppServerStub.addRedeemCode("GIFT-2024")
        val activity = Robolectric.buildActivity(ProActivity::class.java).setup().get()
        val prices = activity.findViewById<RecyclerView>(R.id.rvPrice)
        // The price list must show the three prices the stub serves.
        waitUntil { prices.adapter!!.itemCount == 3 }

        // neither Alipay nor WeChat is installed here: no order is made, nothing is paid
        activity.findViewById<View>(R.id.tvPay).performClick()
        activity.findViewById<View>(R.id.llWechat).performClick()
        activity.findViewById<View>(R.id.tvPay).performClick()
        // Idles for a fixed ten rounds instead of a condition, because the expected outcome is
        // that no order is made.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(AppServerStub.orders(email).isEmpty())
        assertFalse(CheckUtil.isV())

        // a wrong code is refused with the server's message
        activity.findViewById<View>(R.id.tvRedeemCode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Taken before submitting, so the wait reacts only to a new toast.
        val toasts = ShadowToast.shownToastCount()
        // last() picks the dialog fragment opened most recently.
        activity.supportFragmentManager.fragments.filterIsInstance<ActivateRedeemCodeDialog>().last().binding.run {
            etRedeemCode.setText("NOT-A-CODE")
            tvSure.performClick()
        }
        waitUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals("invalid redeem code", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.tvRedeemCode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ActivateRedeemCodeDialog>().last()
        dialog.binding.etRedeemCode.setText("GIFT-2024")
        dialog.binding.tvSure.performClick()
        // Becomes true once the stub accepts the code, after which tvTime shows the lifetime text.
        waitUntil { CheckUtil.isV() }
        assertEquals(activity.getString(R.string.lifetime_membership), activity.findViewById<TextView>(R.id.tvTime).text.toString())

        // a yearly member made in the stand-in sees its end date and the days left
        AppServerStub.addAccount("yearly@mail.example", "secret1")
        UserSp.instance.setLoginInfo(runBlocking { getApiService().login(hashMapOf("email" to "yearly@mail.example", "password" to "secret1")).data })
        AppServerStub.makeMember("yearly@mail.example", vipPriceId = 2, days = 365)
        val yearly = Robolectric.buildActivity(ProActivity::class.java).setup().get().findViewById<TextView>(R.id.tvTime)
        waitUntil { yearly.visibility == View.VISIBLE }
        // 365 × 86,400,000 ms = 31,536,000,000 ms added to now, formatted as yyyy-MM-dd.
        val end = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + 365 * 86_400_000L))
        // The end-date text and the days-left text are joined by a full-width comma.
        assertEquals(activity.getString(R.string.expired, end) + "，" + activity.getString(R.string.days_remaining, "365"), yearly.text.toString())
    }

    /**
     * Keeps the data of the latest EVENT_WXPAY_CODE message and ignores all other codes.
     */
    class PayListener {
        var code: Any? = null

        @Subscribe
        fun onMessage(message: EventMessage) {
            if (message.code == "EVENT_WXPAY_CODE") code = message.data
        }
    }

    @Test
    fun wechatEntryActivitiesFinishOnTheirAnswers() {
        // Registered before the pay activity starts and unregistered right after onResp, so only
        // that response is captured.
        val listener = PayListener().also { EventBus.getDefault().register(it) }
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        pay.onResp(PayResp().apply { errCode = -2 }) // the user cancelled in WeChat
        EventBus.getDefault().unregister(listener)
        assertTrue(pay.isFinishing)
        // The event's data carries the errCode given to onResp.
        assertEquals(-2, listener.code)
        assertFalse(CheckUtil.isV())

        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // An auth reply with errCode 0; the test checks only that the activity finishes.
        entry.onResp(SendAuth.Resp().apply { errCode = 0; code = "auth-code" })
        assertTrue(entry.isFinishing)
    }
}
