/*
 * Checks CheckUtil's membership answer against membership records stored through UserSp, under
 * Robolectric. Each case builds a record whose end time is relative to now, stores it, and clears
 * CheckUtil's cache. It also requires isV() to agree with validateToken on a token built from
 * checkV, expectedValue and BindViewUtils.isV().
 */
package com.zendeza.progress.ext

import com.zendeza.base.util.BindViewUtils
import com.zendeza.progress.base.App
import com.zendeza.progress.bean.MyVipInfoBean
import com.zendeza.progress.preferences.UserSp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CheckUtilTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // an installed app whose preferences were already moved out of EncryptedSharedPreferences
        // (Robolectric has no AndroidKeyStore for that move)
        app.getSharedPreferences("app_info", 0).edit().putBoolean("migration_done", true).commit()
        App.mContext = app
    }

    /** Stores the membership info as the app does after a server answer, then asks both ways. */
    private fun isMember(pro: MyVipInfoBean?): Boolean {
        UserSp.getInstance().pro = pro
        // Clears CheckUtil's cache between cases, so that the answer follows the record just
        // stored.
        CheckUtil.clearCache()
        val token = CheckUtil.generateExecToken(
            CheckUtil.checkV(System.currentTimeMillis()), CheckUtil.expectedValue, BindViewUtils.isV()
        )
        // Both paths must agree for every record, so a disagreement fails the case even when the
        // returned membership is the expected one.
        assertEquals(CheckUtil.isV(), CheckUtil.validateToken(token))
        return CheckUtil.isV
    }

    private fun vip(vipPriceId: Int, endInDays: Int, hasExpire: Boolean = false): MyVipInfoBean {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The Long factor keeps the product from overflowing Int: 30 days gives 2,592,000,000 ms,
        // which is above Int's maximum of 2,147,483,647.
        val end = format.format(Date(System.currentTimeMillis() + endInDays * 86_400_000L))
        return MyVipInfoBean("2024-01-01 00:00:00", end, "", "2024-01-01 00:00:00", vipPriceId, "", hasExpire, "", "1234567890123456789")
    }

    @Test
    fun memberOnlyWhileTheStoredMembershipLasts() {
        assertFalse(isMember(null))
        // With price id 3 the record is expected to count even though it ended 30 days ago. With
        // ids 1 and 2, a past end or a set hasExpire flag is expected to end it.
        assertTrue(isMember(vip(3, -30)))
        assertTrue(isMember(vip(1, 1)))
        assertFalse(isMember(vip(1, -1)))
        assertFalse(isMember(vip(2, 30, hasExpire = true)))
    }
}
