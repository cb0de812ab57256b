package com.zendeza.progress.ext

import com.zendeza.progress.preferences.UserSp
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The membership check. Membership comes only from what the app stored from the server
 * (UserSp.pro): a member has membership info that the server has not marked expired and that is
 * either lifetime (vipPriceId 3) or ends after the moment of the check. No membership info means
 * no member.
 *
 * The end of the membership is read once and kept until clearCache(), which callers use right
 * after storing new membership info; the comparison with the clock is made on every check.
 *
 * The token functions let a screen make the check for one moment: checkV(now) is that moment,
 * expectedValue the end of the membership, BindViewUtils.isV() the member flag; validateToken
 * accepts a token made from them only when the flag is set and the moment lies before the end.
 */
object CheckUtil {
    private const val LIFETIME_PRICE_ID = 3

    /** End of the membership in ms (Long.MAX_VALUE for lifetime, 0 for none); null until read. */
    @Volatile
    private var membershipEnd: Long? = null

    private fun membershipEnd(): Long = membershipEnd ?: readMembershipEnd().also { membershipEnd = it }

    private fun readMembershipEnd(): Long {
        val pro = UserSp.getInstance().pro ?: return 0
        if (pro.hasExpire) return 0
        if (pro.vipPriceId == LIFETIME_PRICE_ID) return Long.MAX_VALUE
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(pro.endTime)?.time ?: 0
        } catch (e: Exception) {
            0
        }
    }

    fun isV(): Boolean = System.currentTimeMillis() < membershipEnd()

    /** isV() read as a property, as some callers spell it. */
    val isV: Boolean
        @JvmName("isVProperty") get() = isV()

    /** The moment the check is made for. */
    fun checkV(timeMillis: Long): Long = timeMillis

    /** When the membership ends, in ms: Long.MAX_VALUE for lifetime, 0 for no membership. */
    val expectedValue: Long
        @JvmName("expectedValueProperty") get() = membershipEnd()

    fun getExpectedValue(): Long = expectedValue

    fun generateExecToken(checkedAt: Long, membershipEnd: Long, isV: Boolean): ExecToken =
        ExecToken(checkedAt, membershipEnd, isV)

    fun validateToken(token: ExecToken): Boolean = token.isV && token.checkedAt < token.membershipEnd

    /** Forgets the membership end read before, so the next check reads UserSp.pro again. */
    fun clearCache() {
        membershipEnd = null
    }

    class ExecToken(val checkedAt: Long, val membershipEnd: Long, val isV: Boolean)
}
