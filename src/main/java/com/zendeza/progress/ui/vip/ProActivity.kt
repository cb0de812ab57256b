/*
 * Shows the membership purchase screen. It loads product prices and privileges through
 * VipViewModel, loads the user's current membership through LoginViewModel, and renders both.
 * Payment starts from the pay button, which sends an order intent to VipViewModel. The returned
 * order either launches the Alipay SDK on a worker thread, with the result coming back through
 * mHandler, or the WeChat SDK, whose result onReceiveMsg handles as an EventBus message.
 * Successful payments, redeem-code activations and login refreshes end in getUserProInfo, and its
 * result passes through setProInfo into UserSp and the CheckUtil cache and is rebroadcast as
 * EVENT_REFRESH_PRO.
 */
package com.zendeza.progress.ui.vip

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mm.opensdk.modelpay.PayReq
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.adapter.ProIntroduceAdapter
import com.zendeza.progress.base.App
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.bean.MyVipInfoBean
import com.zendeza.progress.bean.Price
import com.zendeza.progress.bean.ProInfoBean
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityProBinding
import com.zendeza.progress.dialog.ActivateRedeemCodeDialog
import com.zendeza.progress.dialog.CommonTipsDialog
import com.zendeza.progress.dialog.DeveloperSaysDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.login.LoginActivity
import com.zendeza.progress.ui.login.LoginBean
import com.zendeza.progress.ui.login.LoginIntent
import com.zendeza.progress.ui.login.LoginState
import com.zendeza.progress.ui.login.LoginViewModel
import com.zendeza.progress.ui.vip.pay.WxCreateOrderBean
import com.zendeza.progress.utilities.dp
import com.zendeza.progress.utilities.formatDate2
import com.zendeza.progress.utilities.showLong
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.utilities.string2MillisLocal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import com.zendeza.progress.ui.vip.pay.PayResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProActivity : ViewBindingActivity<ActivityProBinding>() {
    /**
     * Membership lookup (VipUserInfoState) and account binding (BindVipState) results arrive
     * through this model's state and are handled in initObservers.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * 支付类型 0：支付宝，1:微信
     */
    private var selectPayType = 0
    /**
     * Product list, order creation and redeem-code activation go through this model, and
     * initObservers handles its states.
     */
    private val vipViewModel: VipViewModel by viewModels()

    /**
     * 选中的价格ID
     */
    private var selectProductId = 1
    /**
     * Product info from VipProductInfoState; it stays null until that state arrives, so
     * introduction taps before then do nothing.
     */
    private var proInfo: ProInfoBean? = null
    /**
     * Latest membership bean, from server lookups or from setLocalProInfo; setLocalProInfo reads
     * its endTime as the base for a renewal.
     */
    private var proData: MyVipInfoBean? = null
    /**
     * Both adapters are created in initRecyclerView, which must run before VipProductInfoState is
     * handled or the lateinit access throws.
     */
    private lateinit var priceAdapter: PriceAdapter
    private lateinit var proIntroduceAdapter: ProIntroduceAdapter

    /**
     * Set when an order is started while CheckUtil.isV() holds, or when a redeem code is sent with
     * a login id; payResult and setLocalProInfo treat it as a renewal.
     */
    private var isKeepBuying = false
    /**
     * Message.what tag marking the Alipay results that aliPay posts from its worker thread.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * Cached login, re-read from UserSp on each pay or redeem click so that a login done in
     * LoginActivity is seen on return.
     */
    private var loginInfo: LoginBean? = null

    /**
     * Built on the main thread as a field initializer, so the no-argument Handler binds to the
     * main looper and handleMessage runs there, which lets aliPay's worker thread hand back
     * results for toasts and the membership refresh.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // aliPay puts the map returned by payV2 into msg.obj; the cast is unchecked,
                    // so any other object type would fail here at runtime.
                    @Suppress("UNCHECKED_CAST")
                    val map = msg.obj as Map<String?, String?>
                    // Each known status code maps to its own toast. Only success calls
                    // getUserProInfo, so the new membership is shown once the server lookup
                    // returns, and unknown codes fall through to the long error toast.
                    val payResult = PayResult(map)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    when (resultStatus) {
                        "9000" -> {
                            LogUtils.d("支付宝支付成功" + resultInfo)
                            showShort("支付成功")
                            getUserProInfo()
                        }

                        "8000" -> {
                            showShort("正在处理中")
                        }

                        "4000" -> {
                            showShort("订单支付失败")
                        }

                        "6001" -> {
                            showShort("已取消支付")
                        }

                        "6002" -> {
                            showShort("网络连接出错")
                        }

                        "5000" -> {
                            showShort("重复请求")
                        }

                        else -> {
                            showLong("支付错误 请联系开发者")
                        }
                    }
                }
            }
        }
    }

    /**
     * 对颜色添加透明度
     * @param color 原始颜色
     * @param alpha 转换后颜色透明度
     * @return 新颜色
     */
    private fun changeAlpha(color: Int, alpha: Float): Int {
        // Only the alpha channel is scaled and RGB is kept. For example, an opaque color (alpha
        // 255) with alpha 0.5 gives 127.5, which is truncated to 127.
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb((Color.alpha(color) * alpha).toInt(), red, green, blue)
    }

    /**
     * 检查绑定会员
     */
    private fun checkBindingVip() {
        // Without a stored login the user is only prompted to log in and the method returns, so no
        // binding is attempted.
        if (UserSp.getInstance().loginInfo == null) {
            val commonTipsDialog = CommonTipsDialog()
            commonTipsDialog.setContent("尊敬的会员，为了更好的提供服务，我们上线了账号功能，请您注册并登录账号绑定激活码，后续只需账号即可使用会员功能！")
            commonTipsDialog.setSureText("去登录")
            commonTipsDialog.setOnButtonClickListener(object :
                CommonTipsDialog.OnButtonClickListener {
                override fun onSure() {
                    startActivity(Intent(this@ProActivity, LoginActivity::class.java))
                }
            })
            commonTipsDialog.showDialog(supportFragmentManager)
            return
        }
        // Binding is offered only when CheckUtil.isV() holds and the stored pro has a userId
        // shorter than 18 characters; confirming sends the saved redeem code as
        // LoginIntent.BindVip, whose result arrives as BindVipState.
        if (CheckUtil.isV()) {
            val pro = UserSp.getInstance().pro
            if (pro != null) {
                if (pro.userId.length < 18) {
                    val commonTipsDialog = CommonTipsDialog()
                    commonTipsDialog.setContent("我们将您的会员权益绑定到当前账号，后续只需登录账号即可使用会员功能！")
                    commonTipsDialog.setSureText("立即绑定")
                    commonTipsDialog.setOnButtonClickListener(object :
                        CommonTipsDialog.OnButtonClickListener {
                        override fun onSure() {
                            val redeemCode = UserSp.getInstance().redeemCode
                            // An empty saved code is rejected locally with a toast instead of
                            // being sent.
                            if (redeemCode.isNotEmpty()) {
                                loginViewModel.sendIntent(
                                    LoginIntent.BindVip(
                                        redeemCode
                                    )
                                )
                            } else {
                                showShort("激活码不能为空")
                            }
                        }
                    })
                    commonTipsDialog.showDialog(supportFragmentManager)
                }
            }
        }
    }

    /**
     * 两个日期相差的天数
     *
     * @param startDay 开始日期
     * @param endDay   结束日期
     * @return 相差的天数
     */
    private fun dayBetween(startDay: String, endDay: String): String {
        // Both sides are parsed with the yyyy-MM-dd pattern, so only whole days take part in the
        // difference.
        val startDateMillis: Long = string2MillisLocal(startDay, "yyyy-MM-dd")
        val endDateMillis: Long = string2MillisLocal(endDay, "yyyy-MM-dd")
        // The span's sign depends on argument order, and abs makes the count direction-free: two
        // dates ten days apart give "10" in the days_remaining template either way round.
        val time: Long = TimeUtils.getTimeSpan(startDateMillis, endDateMillis, TimeConstants.DAY)
        return String.format(
            getString(R.string.days_remaining),
            abs(time).toString()
        )
    }

    /**
     * Picks the id for the membership query. When logged in, a missing stored pro or a userId of
     * 18 or more characters uses the login id, while a null or shorter userId uses the saved
     * redeem code if it is non-empty and the login id otherwise. When logged out, only a non-empty
     * redeem code triggers a query.
     */
    private fun getUserProInfo() {
        val loginInfo = UserSp.getInstance().loginInfo
        loginInfo?.run {
            val pro = UserSp.getInstance().pro
            if (pro != null) {
                if (pro.userId != null) {
                    if (pro.userId.length < 18) {
                        when (UserSp.getInstance().redeemCode) {
                            "" -> {
                                loginViewModel.sendIntent(LoginIntent.GetVipUserInfo(id))
                            }

                            else -> {
                                loginViewModel.sendIntent(
                                    LoginIntent.GetVipUserInfo(
                                        UserSp.getInstance().redeemCode
                                    )
                                )
                            }
                        }
                    } else {
                        loginViewModel.sendIntent(LoginIntent.GetVipUserInfo(id))
                    }
                } else {
                    when (UserSp.getInstance().redeemCode) {
                        "" -> {
                            loginViewModel.sendIntent(LoginIntent.GetVipUserInfo(id))
                        }

                        else -> {
                            loginViewModel.sendIntent(
                                LoginIntent.GetVipUserInfo(
                                    UserSp.getInstance().redeemCode
                                )
                            )
                        }
                    }
                }
            } else {
                loginViewModel.sendIntent(LoginIntent.GetVipUserInfo(id))
            }
        } ?: kotlin.run {
            // When logged out with no redeem code, no request is sent and the screen keeps what it
            // already shows.
            when (UserSp.getInstance().redeemCode) {
                "" -> {
                }

                else -> {
                    loginViewModel.sendIntent(LoginIntent.GetVipUserInfo(UserSp.getInstance().redeemCode))
                }
            }
        }
    }

    /**
     * Builds four tappable privilege tiles from parallel arrays that must keep the same length and
     * order; tapping tile i opens ProIntroductionDialog at page i once proInfo is loaded.
     */
    private fun initProIntroduction() {
        val title = arrayOf("云端同步", "丰富统计", "更多主题", "待办视图")
        val image = arrayOf(
            R.drawable.ic_pro_cloud,
            R.drawable.ic_pro_statistics,
            R.drawable.ic_pro_theme,
            R.drawable.ic_pro_todo
        )
        val content = arrayOf("多设备自动同步", "更多年月日统计", "更多好看主题色", "更多待办视图")
        // Clearing first keeps a repeated call from duplicating the tiles.
        binding.glProInfo.removeAllViews()
        for (i in title.indices) {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.item_pro_info, binding.glProInfo, false)
            view.findViewById<TextView>(R.id.tvTitle).text = title[i]
            view.findViewById<TextView>(R.id.tvContent).text = content[i]
            view.findViewById<ImageView>(R.id.ivIcon).setImageResource(image[i])
            // Even indexes get 7dp on their right and odd ones 7dp on their left, so in a
            // two-column grid neighbours sit 14dp apart with no outer side margin, and every tile
            // gets 14dp on top.
            val itemIsLeft = i % 2 == 0
            val what = 7.dp
            val left = if (itemIsLeft) 0 else what
            val right = if (itemIsLeft) what else 0
            val margin = 14.dp
            val lp = GridLayout.LayoutParams()
            lp.width = GridLayout.LayoutParams.WRAP_CONTENT
            lp.height = GridLayout.LayoutParams.WRAP_CONTENT
            // Weight 1 on an undefined column lets GridLayout share the spare width equally
            // between columns.
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            lp.setMargins(left, margin, right, 0)
            view.layoutParams = lp
            binding.glProInfo.addView(view)
            view.setOnClickListener {
                proInfo?.run {
                    ProIntroductionDialog.newInstance(this, i).showDialog(supportFragmentManager)
                }
            }
        }
    }

    private fun initRecyclerView() {
        priceAdapter = PriceAdapter(R.layout.item_price)
        proIntroduceAdapter = ProIntroduceAdapter()
        binding.rvPrice.adapter = priceAdapter
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvPrice.layoutManager = layoutManager
        // The tapped position drives the adapter's highlight, and the product id is what the next
        // order sends; the full refresh redraws both the old and the new selection.
        priceAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            priceAdapter.selectPos = position
            selectProductId = (priceAdapter.data[position] as Price).id
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 判断支付宝是否安装
     */
    private fun isAlipayInstalled(): Boolean {
        // Installation is inferred from whether the package lookup throws NameNotFoundException;
        // the pay button checks this before asking for an Alipay order.
        return try {
            packageManager.getPackageInfoCompat(
                "com.eg.android.AlipayGphone",
                0
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun setPayTips() {
        // Builds the consent line with the agreement title in bold primary color; tapping the
        // title opens the agreement page through ACTION_VIEW.
        SpanUtils.with(binding.tvPayTips)
            .append("升级会员即视为您同意")
            .append("《高级会员服务协议》")
            .setBold()
            .setClickSpan(getColor(com.zendeza.base.R.color.colorPrimary), true) {
                val uri = Uri.parse("https://doc.example/vipService.html")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
            .create()
    }

    /**
     * The expired or unlocked headline comes from hasExpire alone, before the plan-specific lines
     * below are set.
     */
    private fun setProInfo(it: MyVipInfoBean) {
        if (it.hasExpire) {
            binding.tvPro.text = getString(R.string.premium_version_has_expired)
        } else {
            binding.tvPro.text = getString(R.string.unlocked_premium_version)
        }
        // Every branch stores the bean and clears the CheckUtil cache, so later CheckUtil.isV()
        // calls see the new membership. Ids 1, 2 and 4 show the end date, the days left and a renew
        // button. Id 3 shows lifetime and hides the pay button. Any other id is only persisted.
        when (it.vipPriceId) {
            1, 2 -> {
                // Today is formatted in the same pattern as endTime, so dayBetween compares two
                // yyyy-MM-dd strings; the line reads as the expiry text, a full-width comma, then
                // the days count.
                val currentDate = Date()
                val formattedDate = TimeUtils.date2String(currentDate, "yyyy-MM-dd")
                val endTime = formatDate2(it.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                binding.tvTime.text = String.format(
                    getString(R.string.expired),
                    endTime
                ) + "，" + dayBetween(formattedDate, endTime)
                binding.tvPay.visibility = View.VISIBLE
                binding.tvTime.visibility = View.VISIBLE
                binding.tvPay.text = getString(R.string.renew_now)
                UserSp.getInstance().pro = it
                CheckUtil.clearCache()
            }

            3 -> {
                binding.tvTime.text = getString(R.string.lifetime_membership)
                binding.tvTime.visibility = View.VISIBLE
                binding.tvPay.visibility = View.GONE
                UserSp.getInstance().pro = it
                CheckUtil.clearCache()
            }

            4 -> {
                val currentDate = Date()
                val formattedDate = TimeUtils.date2String(currentDate, "yyyy-MM-dd")
                val endTime = formatDate2(it.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                binding.tvTime.text = String.format(
                    getString(R.string.expired),
                    endTime
                ) + "，" + dayBetween(formattedDate, endTime)
                binding.tvPay.visibility = View.VISIBLE
                binding.tvTime.visibility = View.VISIBLE
                binding.tvPay.text = getString(R.string.renew_now)
                UserSp.getInstance().pro = it
                CheckUtil.clearCache()
            }

            else -> {
                UserSp.getInstance().pro = it
                CheckUtil.clearCache()
            }
        }
    }

    /**
     * The server-signed order fields are copied one to one into the request; this screen handles
     * the WeChat outcome in onReceiveMsg under EVENT_WXPAY_CODE.
     */
    private fun startWechatPay(payInfoBean: WxCreateOrderBean) {
        val request = PayReq() //调起微信APP的对象
        request.appId = "YOUR_WECHAT_APP_ID"
        request.partnerId = payInfoBean.partnerId
        request.prepayId = payInfoBean.prepayId
        request.packageValue = payInfoBean.packageVal
        request.nonceStr = payInfoBean.nonceStr
        request.timeStamp = payInfoBean.timestamp
        request.sign = payInfoBean.sign
        App.wxApi.sendReq(request) //发送调起微信的请求
    }

    /**
     * 给时间增加天数
     * @param inputDateTime 时间
     * @param daysToAdd 增加的天数
     * @return 增加天数之后的时间
     */
    fun addDaysToDateTime(inputDateTime: String?, daysToAdd: Int): String {
        // Parses and formats with yyyy-MM-dd HH:mm:ss in the default time zone. Calendar carries
        // any overflow into later months, so adding 3 days to the 30th of a 31-day month gives the
        // 2nd of the next month at the same time.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // A null string or one not in this pattern makes parse throw, so callers must pass a value
        // in this exact format.
        val date: Date = dateFormat.parse(inputDateTime)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, daysToAdd)
        val modifiedDate: Date = calendar.time
        return dateFormat.format(modifiedDate)
    }


    override fun initObservers() {
        // Vip states come from product loading, order creation and redeem-code handling; each
        // branch updates fields or views on this activity.
        vipViewModel.collectState(this) { state ->
            when (state) {
                is VipState.CheckRedeemCodeState -> {
                    val it = state.info
                    proData = it
                    setProInfo(it)
                    // After a redeem-code check result is applied, other screens are told to
                    // refresh their membership, and then binding is offered if it applies.
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_PRO", true))
                    checkBindingVip()
                }

                is VipState.ActivateRedeemCodeState -> {
                    showShort("激活成功")
                    // After activation the membership is reloaded through getUserProInfo rather
                    // than read from this state.
                    getUserProInfo()
                }

                is VipState.AliPayState -> {
                    val it = state.order
                    // Only a non-empty order string starts the Alipay SDK; an empty one is dropped
                    // without any message.
                    if (!it.orderStr.isNullOrEmpty()) {
                        aliPay(it.orderStr)
                    }
                }

                is VipState.VipProductInfoState -> {
                    val it = state.info
                    proInfo = it
                    // The first price becomes the default product for the next order; with an
                    // empty list the previous id, initially 1, stays selected.
                    if (it.prices.isNotEmpty()) {
                        selectProductId = it.prices[0].id
                    }
                    priceAdapter.setNewInstance(it.prices)
                    proIntroduceAdapter.setNewInstance(it.privileges)
                }

                is VipState.WechatPayState -> {
                    // A null WeChat order is ignored.
                    state.order?.let {
                        startWechatPay(it)
                    }
                }
            }
        }
        // Login states report binding and membership lookups; every state not listed falls into
        // the empty else branch.
        loginViewModel.collectState(this) { state ->
            when (state) {
                is LoginState.AccountCancellationState -> {
                    TODO()
                }

                is LoginState.BindVipState -> {
                    showShort("绑定成功")
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_PRO", true))
                }

                is LoginState.VipUserInfoState -> {
                    // proData is replaced even when the data is null, but the views are redrawn
                    // only for a non-null bean; the refresh event is posted in both cases.
                    proData = state.data
                    state.data?.run {
                        setProInfo(this)
                    }
                    EventBus.getDefault().post(EventMessage("EVENT_REFRESH_PRO", true))
                }

                else -> {}
            }
        }
    }

    override fun initView() {
        // Registering first means sticky events posted earlier, such as a pending
        // EVENT_WXPAY_CODE, reach onReceiveMsg; the adapters are then created before the product
        // request whose result fills them.
        EventBus.getDefault().register(this)
        initRecyclerView()
        initProIntroduction()
        // DeveloperSaysDialog appears only on the first visit, because the stored flag of 1
        // suppresses it afterwards.
        if (UserSp.getInstance().payTips < 1) {
            DeveloperSaysDialog().showDialog(supportFragmentManager)
            UserSp.getInstance().payTips = 1
        }
        loginInfo = UserSp.getInstance().loginInfo
        vipViewModel.sendIntent(VipIntent.VipProductInfo)
        getUserProInfo()
        setPayTips()
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Both a missing login and a login with an empty id send the user to LoginActivity and
        // stop; only after that check is the chosen payment app tested and an order requested.
        binding.tvPay.setOnClickListener {
            loginInfo = UserSp.getInstance().loginInfo
            loginInfo?.run {
                if (id == "") {
                    startActivity(Intent(this@ProActivity, LoginActivity::class.java))
                    return@setOnClickListener
                }
            } ?: kotlin.run {
                startActivity(Intent(this@ProActivity, LoginActivity::class.java))
                return@setOnClickListener
            }

            if (selectPayType == 0) {
                if (!isAlipayInstalled()) {
                    showShort(R.string.please_install_alipay)
                    return@setOnClickListener
                }
                // Both branches send the same order intent; CheckUtil.isV() only decides whether
                // isKeepBuying marks the order as a renewal.
                if (CheckUtil.isV()) {
                    isKeepBuying = true
                    vipViewModel.sendIntent(
                        VipIntent.AliPay(
                            selectProductId.toString()
                        )
                    )
                } else {
                    isKeepBuying = false
                    vipViewModel.sendIntent(
                        VipIntent.AliPay(
                            selectProductId.toString()
                        )
                    )
                }
            } else {
                // WeChat follows the same flow: the app must be installed, then the order intent
                // goes out with the selected product id as a string.
                if (!App.wxApi.isWXAppInstalled) {
                    showShort(R.string.please_install_wechat)
                    return@setOnClickListener
                }
                if (CheckUtil.isV()) {
                    isKeepBuying = true
                    vipViewModel.sendIntent(
                        VipIntent.WechatPay(
                            selectProductId.toString()
                        )
                    )
                } else {
                    isKeepBuying = false
                    vipViewModel.sendIntent(
                        VipIntent.WechatPay(
                            selectProductId.toString()
                        )
                    )
                }
            }
        }
        // The two payment rows act as a radio pair: each click swaps their backgrounds and sets
        // selectPayType, which the pay button reads.
        binding.llAlipay.setOnClickListener {
            binding.llAlipay.setBackgroundResource(R.drawable.shape_stroke_radius16_price_select)
            binding.llWechat.setBackgroundResource(R.drawable.shape_stroke_radius16_price_unselect)
            selectPayType = 0
        }
        binding.llWechat.setOnClickListener {
            binding.llWechat.setBackgroundResource(R.drawable.shape_stroke_radius16_price_select)
            binding.llAlipay.setBackgroundResource(R.drawable.shape_stroke_radius16_price_unselect)
            selectPayType = 1
        }
        binding.llMoreInfo.setOnClickListener {
            proInfo?.run {
                ProIntroductionDialog.newInstance(this, 0).showDialog(supportFragmentManager)
            }
        }
        // Uses the same login gate as the pay button before showing the code dialog.
        binding.tvRedeemCode.setOnClickListener {
            loginInfo = UserSp.getInstance().loginInfo
            loginInfo?.run {
                if (id == "") {
                    startActivity(Intent(this@ProActivity, LoginActivity::class.java))
                    return@setOnClickListener
                }
            } ?: kotlin.run {
                startActivity(Intent(this@ProActivity, LoginActivity::class.java))
                return@setOnClickListener
            }
            val activateRedeemCodeDialog = ActivateRedeemCodeDialog()
            activateRedeemCodeDialog.setOnButtonClickListener(object :
                ActivateRedeemCodeDialog.OnButtonClickListener {
                override fun onActivateRedeemCode(code: String) {
                    // This header map is attached to every activation request, whether or not a
                    // login id is sent.
                    val option = mapOf("showErrorToast" to "true")
                    // With a login id, the id goes out with the code and the activation counts as
                    // a renewal; without one, only the code is sent.
                    if (loginInfo!!.id.isEmpty()) {
                        isKeepBuying = false
                        vipViewModel.sendIntent(
                            VipIntent.ActivateRedeemCode(
                                code,
                                headers = option
                            )
                        )
                    } else {
                        isKeepBuying = true
                        vipViewModel.sendIntent(
                            VipIntent.ActivateRedeemCode(
                                loginInfo!!.id,
                                code,
                                headers = option
                            )
                        )
                    }
                }

            })
            activateRedeemCodeDialog.showDialog(supportFragmentManager)
        }
        binding.ivXiaoHongShu.setOnClickListener {
            showShort("活动暂未开始")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so EventBus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN, sticky = true
    )
    /**
     * Being sticky, this also receives events posted before registration. EVENT_WXPAY_CODE must
     * carry an Int: 0 refreshes the membership, -1 and -2 only toast and log, and other codes are
     * ignored. EVENT_REFRESH_LOGIN reloads the membership after a login change.
     */
    fun onReceiveMsg(messageEvent: EventMessage) {
        if (messageEvent.code == "EVENT_WXPAY_CODE") {
            when (val errCode = messageEvent.data as Int) {
                -2 -> {
                    showShort("取消支付")
                    LogUtils.d("onResp: resp.errCode = $errCode  用户取消")
                }
                -1 -> {
                    showLong("支付错误 请联系开发者")
                    LogUtils.d("onResp: resp.errCode = $errCode  支付错误")
                }
                0 -> {
                    LogUtils.d("onResp: resp.errCode = 0   支付成功")
                    showShort("支付成功")
                    getUserProInfo()
                }

                else -> {

                }
            }
        } else if (messageEvent.code == "EVENT_REFRESH_LOGIN") {
            getUserProInfo()
        }
    }

    /**
     * Android 13 (TIRAMISU) and later take the flags as PackageInfoFlags, while older versions use
     * the int overload; both throw NameNotFoundException for a missing package, which
     * isAlipayInstalled relies on.
     */
    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int = 0
    ): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(
                packageName, PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            @Suppress("DEPRECATION") getPackageInfo(
                packageName,
                flags
            )
        }
    }

    /**
     * 调起支付宝支付功能
     *
     * @param orderStr 完整的符合支付宝参数规范的订单订单及参数信息
     */
    fun aliPay(orderStr: String) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map
        // is handed back through mHandler with what set to SDK_PAY_FLAG.
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result: Map<String, String> =
                alipay.payV2(orderStr, true)
            result.toString()
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 在子线程中发起支付
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * 支付成功后的操作
     */
    fun payResult() {
        // The toasts are posted to the main dispatcher so this method can be called from any
        // thread; only a renewal also posts EVENT_REFRESH_PRO.
        if (isKeepBuying) {
            GlobalScope.launch(Dispatchers.Main) {
                showShort("续费成功")
            }
            EventBus.getDefault().post(EventMessage("EVENT_REFRESH_PRO", true))
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                showShort("购买成功")
            }
        }
    }

    /**
     * 仅本地使用，开通会员
     */
    fun setLocalProInfo() {
        // Builds a membership bean on the device without a server call: a renewal ends at
        // proData.endTime plus the product's days, and a new purchase ends at now plus those days.
        val dateNow = TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
        // Maps each listed price id to its days; an id missing from the list adds 0 days, so the
        // end time equals the start time.
        val arrayMap = mutableMapOf<Int, Int>()
        for (i in priceAdapter.data.indices) {
            arrayMap[(priceAdapter.data[i] as Price).id] = (priceAdapter.data[i] as Price).days
        }
        val addDays = arrayMap[selectProductId] ?: 0
        val endTimeData =
            if (isKeepBuying) {
                //续费
                addDaysToDateTime(
                    proData?.endTime,
                    addDays
                )
            } else {
                addDaysToDateTime(
                    dateNow,
                    addDays
                )
            }
        val payTime = TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
        val payDevice = DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel()
        val myVipInfoBean = MyVipInfoBean(
            dateNow,
            endTimeData,
            payDevice,
            payTime,
            selectProductId,
            DeviceUtils.getAndroidID(),
            false,
            ""
        )
        // setProInfo persists the bean and clears the CheckUtil cache before proData is replaced
        // and the local refresh event goes out.
        setProInfo(myVipInfoBean)
        proData = myVipInfoBean
        EventBus.getDefault().post(EventMessage("EVENT_REFRESH_LOCAL_PRO", true))
    }
}
