package com.zendeza.progress.network

import appserver.AppServerStub
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.base.App
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MembershipFromServerTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // see CheckUtilTest: preferences already moved out of EncryptedSharedPreferences
        app.getSharedPreferences("app_info", 0).edit().putBoolean("migration_done", true).commit()
        App.mContext = app
        // what utilcode's own provider does at start on a device (the app's manifest here merges
        // no library manifest); LogInterceptor logs through it
        Utils.init(app)
        AppServerStub.start()
        AppServerStub.reset()
    }

    /** The start-up refresh: ask the server for the account's membership, store what it reports. */
    private suspend fun refreshMembership(userId: String) {
        runCatching { getApiService().vipUserInfo(userId).data }.getOrNull()?.let {
            UserSp.getInstance().pro = it
            CheckUtil.clearCache()
        }
    }

    @Test
    fun memberOnlyOnceTheServerReportsIt() = runBlocking {
        val email = "reader@mail.example"
        getApiService().sendEmailCode(hashMapOf("email" to email)).data
        val login = getApiService().register(
            hashMapOf("email" to email, "code" to AppServerStub.emailCode(email)!!, "password" to "secret1", "register_type" to "email")
        ).data
        UserSp.getInstance().setLoginInfo(login)

        refreshMembership(login.id)
        assertFalse(CheckUtil.isV())

        AppServerStub.makeMember(email)
        refreshMembership(login.id)
        assertTrue(CheckUtil.isV())
    }
}
