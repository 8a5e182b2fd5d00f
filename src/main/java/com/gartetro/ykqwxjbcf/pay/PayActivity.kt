/*
 * Shows the list of paid plans, lets the user pick one and accept the agreements, then starts a
 * payment and handles its result. initView asks the view model for the version status, the plan
 * list and the sign status, then wires the list and the buttons. observeViewModel turns each
 * LiveData result into the next step: a payment dialog, a card-binding dialog, a browser or WeChat
 * launch, or closing the screen. Click handlers and observers share state through the items'
 * select flags and the fields agreementChecked, updateStatus, orderId and orderNum. onResume
 * installs the WeChat result callback, and the back button asks for a retention offer instead of
 * closing the screen.
 */
package com.gartetro.ykqwxjbcf.pay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.hjq.toast.Toaster
import com.selvoto.common.Constants
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.bean.DdVipListBean
import com.selvoto.common.ext.gone
import com.selvoto.common.ext.isUserLoggedIn
import com.selvoto.common.ext.singleClick
import com.selvoto.common.magager.DictionaryManager
import com.selvoto.common.magager.UserManager
import com.selvoto.common.view.ActivityNavigator
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.FragmentGuideEndBinding
import com.gartetro.ykqwxjbcf.dialog.AgreementDialog
import com.gartetro.ykqwxjbcf.dialog.BenefitDialog
import com.gartetro.ykqwxjbcf.dialog.BindCardDialog
import com.gartetro.ykqwxjbcf.dialog.PayDialog
import com.gartetro.ykqwxjbcf.login.LoginActivity
import com.gartetro.ykqwxjbcf.utils.WxPayHelper
import com.gartetro.ykqwxjbcf.webview.WebViewActivity

class PayActivity : BaseMvvmActivity<FragmentGuideEndBinding, PayViewModel>()  {
    /**
     * Stays -1 until an order result arrives; the browser-payment observer and the card-binding
     * observer both set it.
     */
    var orderId = -1
    /**
     * Set from versionUpdate; if both this and payType are non-zero, the next button opens the
     * payment dialog without a login check.
     */
    var updateStatus = 0
    /**
     * Saved when a WeChat order arrives, so that the SUCCESS callback in onResume reports the same
     * order to wxPaySuccess.
     */
    var orderNum = ""

    /**
     * Holds one payment option's display text and amount; select marks the chosen option and isBf
     * is a plain flag.
     */
    data class PayBean(
        var payway: String,
        var marktitle: String,
        var desc: String,
        var downDesc: String,
        var money: String,
        var isBf: Boolean = false,
        var select: Boolean = false,
        var code: String = "",
        var notice_ext: String = ""
    )

    // 数据
    var agreementChecked = false
    /**
     * Read only by the nextText handler, and only together with updateStatus.
     */
    var payType = 0

    // 适配器
    private val payAdapter =
        object : BaseQuickAdapter<DdVipListBean, QuickViewHolder>() {
            // Every row inflates item_guide_pay_method; its icon and background depend only on the
            // item's select flag, which the click listener and the ddVipList observer set.
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_guide_pay_method, parent)
            }

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DdVipListBean?) {

                // A null item binds nothing, so the row keeps whatever it showed before.
                item?.apply {
                    val imLabs = holder.getView<TextView>(R.id.imLabs)
                    val llPrompt = holder.getView<LinearLayout>(R.id.llPrompt)
                    val symbol = holder.getView<TextView>(R.id.symbol)
                    holder.setImageResource(
                        R.id.imSelect,
                        if (select) R.mipmap.icon_pay_select else R.mipmap.icon_pay_unselect
                    )
                    holder.setBackgroundResource(
                        R.id.calBack,
                        if (select) R.mipmap.pic_method_select else R.mipmap.pic_method_unselect
                    )

                    holder.setText(R.id.tvName, content1)
                    holder.setText(R.id.tvMsg, content2)
                    holder.setText(R.id.tvMoney, "${amount}")
                    imLabs.text = tagContent
                    // The tag strip is hidden when tagContent is null or empty; for example, a
                    // plan whose tagContent is "" shows no llPrompt.
                    llPrompt.visibility = if (tagContent?.isNotEmpty() == true) View.VISIBLE else View.GONE

                }
            }
        }
    /**
     * Only ever turns true, when the sign status reports 1; it then chooses the first-launch image
     * in the retention dialog.
     */
    var benefitEligible = false
    /**
     * Passes the URL to whichever app handles ACTION_VIEW; if no app can take it, startActivity
     * throws and a toast is shown instead.
     */
    fun openInBrowser(context: FragmentActivity, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK // 确保可以新加打开
            context.startActivity(intent)
        } catch (e: Exception) {
            Toaster.show("打开浏览器失败")
        }
    }
    // 打开网页界面的封装方法
    private fun openWebPage(url: String, title: String) {
        WebViewActivity.start(this,url,title)
    }

    /**
     * The three requests are sent before the adapter is attached; their results are handled in
     * observeViewModel.
     */
    override fun initView(savedInstanceState: Bundle?) {
        viewModel.checkVersion()
        viewModel.getPayList()
        viewModel.refreshUserGignStatus()
        mBinding.titleBar.setLine(true)
        mBinding.listView.adapter = payAdapter
        // The intro video plays only when privacy has been accepted and this is the first launch;
        // otherwise the view is hidden.
        if(UserManager.isPrivacyAccepted && UserManager.isFirstLaunch){
            mBinding.videoView.playRaw(R.raw.pay)

        }else{
            mBinding.videoView.gone()
        }
        // Makes the tapped row the only selected one by rewriting every item's flag. The whole
        // list is refreshed because two rows change, and the agreement text is rebuilt for the new
        // plan.
        payAdapter.setOnItemClickListener { _, _, position ->
            val data = payAdapter.items
            data.forEachIndexed { index, ddVipListBean ->
                ddVipListBean.select = index == position
            }
            payAdapter.notifyDataSetChanged()
            val selectedItem = data.find { it.select }

            selectedItem?.let {
                showBankCardPay(it)
            }
        }

        mBinding.nextText.singleClick{
            // Takes the first selected plan; if none is selected, the tap does nothing.
            val filter = payAdapter.items.filter { it.select }.getOrNull(0)
            if (filter != null) {
                if (agreementChecked) {
                    // If payType and updateStatus are both non-zero, the payment dialog opens at
                    // once. Otherwise a logged-in user gets the dialog and anyone else goes to
                    // LoginActivity with isPay set.
                    if (payType != 0 && updateStatus != 0) {
                        val  tempPayDialog = PayDialog(0)
                        // Channel 2 creates the order through createPay with the dialog's
                        // payChannel. Any other channel goes to createZwPay as strings; for
                        // example, channel 1 for plan 5 sends ("5", "1").
                        tempPayDialog.payCallback = { channel, payChannel ->
                            if (channel == 2) {
                                viewModel.createPay(filter.id, payChannel)
                            } else {
                                viewModel.createZwPay(filter.id.toString(),channel.toString())
                            }
                        }
                        tempPayDialog.show(supportFragmentManager, "PayDialog")
                    }else{
                        if (isUserLoggedIn()) {
                            val  tempPayDialog = PayDialog(0)
                            tempPayDialog.payCallback = { channel, payChannel ->
                                if (channel == 2) {
                                    viewModel.createPay(filter.id, payChannel)
                                } else {
                                    viewModel.createZwPay(filter.id.toString(),channel.toString())
                                }
                            }
                            tempPayDialog.show(supportFragmentManager, "PayDialog")
                        } else {
                            val intent = Intent(this@PayActivity, LoginActivity::class.java)
                            intent.putExtra("isPay", true)
                            startActivity(intent)
                        }
                    }

                } else {
                    // With the agreement unchecked, a logged-in user sees the agreement dialog,
                    // with isRenew true only for type 0. Accepting it just ticks the box, so the
                    // user must tap next again to pay.
                    if(!isUserLoggedIn()){
                        val intent = Intent(this@PayActivity, LoginActivity::class.java)
                        intent.putExtra("isPay", true)
                        startActivity(intent)
                    }else {
                        if (filter.type == 0) {
                            showAgreementDialog(true, filter.type)
                        } else {
                            showAgreementDialog(false, filter.type)
                        }
                    }
                }
            }

        }

        mBinding.selectImage.singleClick{
            // Flips only the local flag, which is why the icon has to be refreshed by the next
            // call.
            agreementChecked = !agreementChecked
            updateAgreementIcon()

        }
    }

    override fun observeViewModel() {
        // When a channel list arrives, an order is created for the selected plan using the first
        // channel. A missing selection or an empty list throws, and the user sees a channel-error
        // toast.
        viewModel.payConfigList.observe(this, Observer { list->
            val filter = payAdapter.items.filter { it.select }.getOrNull(0)
            try {
                viewModel.createZwPay(filter!!.id.toString(),list[0].channel)
            }catch (_:Exception){
                Toaster.show("支付渠道异常")
            }
        })
        // 中位创单
        viewModel.zwCreatePayData.observe(this, Observer{ data ->
            if(data.payUrlType == 0){
                orderId = data.orderId
                openInBrowser(this,data.payUrl)
            }

        })

        // The createPay result opens the card-binding dialog; the first argument is true only when
        // the selected plan has type 0, and false when no plan is selected.
        viewModel.createPayData.observe(this, Observer {data ->
            orderId = data.orderId
            val filter = try{
                payAdapter.items.filter { it.select }.getOrNull(0)!!.type == 0
            } catch (e:Exception){
                false
            }

          // Continuing passes the name, the id card, the photo code and the order's channel on to
          // SelectABankCardActivity; the other three callbacks open agreement pages.
          BindCardDialog(filter,{name, id, photo ->
                val bundle = Bundle().apply {
                    putString(
                        "name",
                        name
                    )
                    putString(
                        "idCard",
                        id
                    )
                    putString(
                        "code",
                        photo
                    )
                    putString("channel",data.channel!!)
                }
                ActivityNavigator.navigate(
                    this@PayActivity,
                    SelectABankCardActivity::class.java,
                    bundle
                )
            },{
                openWebPage(Constants.BASE_URL + "h5/bind_card.html", "一键绑卡服务协议")
            },{ // 宝付
                openWebPage(Constants.BASE_URL + "h5/baofu.html", "宝付支付服务协议")
            }
              ,{ // 自动续费协议
                 openWebPage(Constants.BASE_URL + "h5/auto_renew.html", "自动续费协议")
            }) .show(supportFragmentManager, "BindCardDialog")


        })
        viewModel.userGignStatus.observe(this) {
            if (it?.status == 1) {
                benefitEligible = true
            }
        }
        // 触发的时候进行展示
        viewModel.retentionLiveData.observe(this, Observer { response ->
            if (response?.data?.text.isNullOrEmpty()) {
                finish()
                return@Observer
            }
            // The first benefit image needs both a first launch and a sign status of 1.
            val resId = if (UserManager.isFirstLaunch && benefitEligible) {
                R.mipmap.pic_benefit
            } else {
                R.mipmap.pic_benefit_2
            }
            // The response time is multiplied by 1000 before it goes to the dialog, so 30 becomes
            // 30000; tapping the benefit closes the screen.
            BenefitDialog.newInstance(response!!.data.time * 1000L).apply {
                setOnBenefitClickListener(object :
                    BenefitDialog.OnBenefitClickListener {
                    override fun onClick() {
                        finish()
                    }
                })
                setResId(resId)
                setRetentionConf(response)
                show(supportFragmentManager, "BenefitDialog")
            }
        })

        // The first plan is selected and its agreement text shown before the list is submitted; an
        // empty list throws at data[0], the error is swallowed and the list stays as it was.
        viewModel.ddVipList.observe(this, Observer { data ->
            try {
                data[0].select = true
                showBankCardPay(data[0])
                payAdapter.submitList(data)
            } catch (e: Exception) {
            }
        })

        viewModel.payStatus.observe(
            this,
            Observer {
                // Status "1" marks the cached user as VIP and closes the screen; any other value
                // asks the user to retry.
                if (it == "1") {
                    Toaster.show("开通成功")
                    UserManager.getUserInfo()?.apply {
                        is_vip = true
                    }
                    finish()
                } else {
                    Toaster.show("支付失败，请重试")
                }
            }
        )
        viewModel.paymentSuccessConfigLiveData.observe(this, Observer {
            Toaster.show("支付成功")
            finish()
        })
        viewModel.wxPaySuccess.observe(this, Observer {
            Toaster.show("支付成功")
            finish()
        })
        // A success result does not close the screen directly; it requests the success config, and
        // the arrival of that config shows the toast and finishes.
        viewModel.paySuccessResult.observe(this, Observer {
            viewModel.fetchPaymentSuccessConfig()
        })


        // Builds a WeChat PayReq from the server's order fields and sends it; the outcome returns
        // later through the WxPayHelper callback set in onResume. A false from sendReq means the
        // request was not handed to WeChat.
        viewModel.wxPay.observe(this, Observer{data ->
            dismissDialog()
            orderNum = data.orderNum
            val msgApi =  WXAPIFactory.createWXAPI(
                this,
                "YOUR_WX_APP_ID"
            )
            msgApi.registerApp("YOUR_WX_APP_ID")
            val payment = PayReq()
            payment.appId = data.appId //微信分配的唯一APPID
            payment.partnerId= data.partnerId //微信支付的商户号
            payment.prepayId = data.prepayId//微信返回的支付交易会话id
            payment.packageValue = data.packageValue//拓展字段
            payment.nonceStr = data.nonceStr//微信返回的随机字符串
            payment.timeStamp = data.timeStamp //时间戳
            payment.sign = data.sign //微信返回的签名
            val req = msgApi.sendReq(payment);
            if (!req) {
                Toaster.show("调用微信支付失败，请重试")
            }


        })


        // A null result leaves updateStatus unchanged.
        viewModel.versionUpdate.observe(this, Observer { data ->
            data?.let { updateStatus = it.status }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the setCallback call made in onResume.
        WxPayHelper.release()
    }

    /**
     * Every resume asks again for the success config and installs a new WeChat callback. Only
     * SUCCESS contacts the server, using orderNum; FAIL and CANCEL just show toasts.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchPaymentSuccessConfig()
        WxPayHelper.setCallback(object : WxPayHelper.WxPayCallback {
            override fun onPayResult(status: WxPayHelper.PayStatus) {
                // 根据支付状态做相应处理
                if(status == WxPayHelper.PayStatus.SUCCESS){
                    viewModel.wxPaySuccess(orderNum)
                } else if(status == WxPayHelper.PayStatus.FAIL){
                    Toaster.show("支付失败")
                }else if(status == WxPayHelper.PayStatus.CANCEL){
                    Toaster.show("支付取消")
                }

            }
        })

    }

// 显示银行卡支付样式

    private fun showBankCardPay(payBean: DdVipListBean) {
        // The payment style shown is bank card whichever plan is chosen; only the agreement text
        // depends on the plan, and type 0 counts as auto-debit.
        mBinding.payStyleText.text = "银行卡"
        mBinding.paymentTypeImage.setBackgroundResource(R.mipmap.icon_card)
        setClickableText(mBinding.msgText, "${payBean.amount}", payBean.type == 0)
    }


    fun updateAgreementIcon() {
        mBinding.selectImage.setImageResource(
            if (agreementChecked) R.mipmap.icon_select else R.mipmap.icon_unselect
        )
    }

    /**
     * Shows the loading dialog before the order request; the wxPay observer dismisses it.
     */
    private fun requestPay(money: String, code:String) {
        showDialog()
        viewModel.createWxPayOrder(money,code)
    }
    // 展示自动续费协议或者支付协议
    private fun setClickableText(tv: TextView, money: String, isAutoDebit: Boolean) {

        // Plans with type 0 read the auto-debit entries; if the dictionary returns nothing, the
        // previous text stays.
        val selectNotices = if (!isAutoDebit) {
            DictionaryManager.getEntries("payment_agreement")
        } else {
            DictionaryManager.getEntries("payment_agreement_auto")
        }
        if (selectNotices.isNullOrEmpty())return
        val autoRenewalText = " 到期自动续费${money}元/月，可随时取消"
        // The entry values are joined with no separator, so each link's range can be found by
        // adding up lengths.
        val protocolPart = selectNotices.joinToString("") { it.value }
        val fullText = if (isAutoDebit) {
            "我已阅读并同意$protocolPart$autoRenewalText"
        } else {
            "我已阅读并同意$protocolPart"
        }
        val spannableString = SpannableString(fullText)
        val linkColor = Color.parseColor("#A59BFF")
        // Links follow one after another from the end of the prefix. For entries of lengths 6 and
        // 8, the spans cover 7 to 13 and 13 to 21, and the renewal sentence after them stays
        // plain.
        var start = 7 // "我已阅读并同意" 的长度
        selectNotices.forEach { notice ->
            val end = start + notice.value.length
            // Each link opens the entry's description as the URL, with the entry's value as the
            // page title.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val context = mBinding.msgText.context
                    WebViewActivity.start(context, title = notice.value, url = notice.description)
                }
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = end
        }
        mBinding.msgText.text = spannableString
        // Without LinkMovementMethod the spans would not respond to taps; the transparent
        // highlight hides the tap flash.
        mBinding.msgText.movementMethod = LinkMovementMethod.getInstance()
        mBinding.msgText.highlightColor = Color.TRANSPARENT
    }

    // 协议弹窗
    private fun showAgreementDialog(isRenew: Boolean, type: Int) {
        // Accepting only ticks the box and refreshes the icon; the other callbacks open the
        // auto-renewal, card-binding, Baofu and refund pages, in that order.
        AgreementDialog(
            isRenew,
            { // 同意协议
                agreementChecked = true
                updateAgreementIcon()
                // 获取当前选中的套餐项
                val selectedBean = payAdapter.items.find { it.select }
            },
            {
                openWebPage(Constants.BASE_URL + "h5/auto_renew.html", "自动续费协议")
            },
            {
                openWebPage(Constants.BASE_URL + "h5/bind_card.html", "一键绑卡")
            },
            {
                openWebPage(Constants.BASE_URL + "h5/baofu.html", "宝付服务协议")
            },
            {
                openWebPage(Constants.BASE_URL + "h5/refund.html", "退款协议")
            }
        ).show(supportFragmentManager, "AgreementDialog")
    }

    // 银行卡输入
    private fun showBindCardDialog() {
        // Runs the same flow as the dialog in the createPayData observer, but with false as the
        // first argument and no channel in the bundle.
        BindCardDialog(false,
            {name, id, photo ->
            val bundle = Bundle().apply {
                putString(
                    "name",
                    name
                )
                putString(
                    "idCard",
                    id
                )
                putString(
                    "code",
                    photo
                )
            }
            ActivityNavigator.navigate(
                this,
                SelectABankCardActivity::class.java,
                bundle
            )
        },  {
            openWebPage(Constants.BASE_URL + "h5/bind_card.html", "一键绑卡服务协议")
        },{ // 宝付
            openWebPage(Constants.BASE_URL + "h5/baofu.html", "宝付支付服务协议")
        }
            ,{ // 自动续费协议
                openWebPage(Constants.BASE_URL + "h5/auto_renew.html", "自动续费协议")
            })
            .show(supportFragmentManager, "BindCardDialog")
    }

    override fun getViewModelClass(): Class<PayViewModel> = PayViewModel::class.java

    /**
     * super is not called, so the screen stays open until retentionLiveData answers; an empty
     * answer finishes it, otherwise the benefit dialog is shown.
     */
    override fun onBackPressed() {
        viewModel.postRetentionConf()
    }
}
