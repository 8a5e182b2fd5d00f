/*
 * Builds the profile tab: it wires each row to the screen it opens and draws account, VIP and
 * message-badge state from LiveData on its own view model and on the activity-scoped
 * MainViewModel. Data flows one way: onResume and startOperate fire requests on the view model,
 * and the observers registered in observeViewModel write the answers into the binding and the
 * string fields. onResume redraws the VIP card each time the fragment returns, either by
 * requesting user info when logged in or by resetting to the non-member look. A sign status of 1
 * asks MainViewModel to refresh retention config, whose answer then updates name, ID and avatar.
 */
package com.gartetro.ykqwxjbcf.mine

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.selvoto.common.Constants
import com.selvoto.common.base.BaseFragment
import com.selvoto.common.ext.isLoggedIn
import com.selvoto.common.ext.onClick
import com.selvoto.common.magager.DictionaryManager
import com.selvoto.common.magager.UserManager
import com.gartetro.ykqwxjbcf.MainViewModel
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.FragmentMineBinding
import com.gartetro.ykqwxjbcf.dialog.PayErrorDialog
import com.gartetro.ykqwxjbcf.login.LoginActivity
import com.gartetro.ykqwxjbcf.mine.activity.AboutUsActivity
import com.gartetro.ykqwxjbcf.mine.activity.FeedbackActivity
import com.gartetro.ykqwxjbcf.mine.activity.MessagesActivity
import com.gartetro.ykqwxjbcf.mine.activity.MyPhotoActivity
import com.gartetro.ykqwxjbcf.mine.activity.UserInformationActivity
import com.gartetro.ykqwxjbcf.pay.PayActivity
import com.gartetro.ykqwxjbcf.webview.WebViewActivity

class MineFragment : BaseFragment<FragmentMineBinding, MineViewModel>() {
    var cardSigned = false

    /**
     * Set from the version-check answer in observeViewModel.
     */
    var qq: String = ""
    /**
     * These four are copied from the kefu block of each pay-list answer and overwritten on every
     * emission.
     */
    var onlineUrl: String = ""
    var onlineTime: String = ""
    var phoneNum: String = ""
    var phoneTime: String = ""

    /**
     * Dial target for the contact row, read from the first hotline dictionary entry in onResume;
     * it keeps its previous value when that lookup gives null or an empty list.
     */
    var customerServicePhone: String = ""

    override fun getViewModelClass(): Class<MineViewModel> = MineViewModel::class.java

    override fun clickListener() {
        // A logged-in user's click does nothing here; only a logged-out user is sent to the login
        // screen.
        mBinding.constraintLayout.onClick {
            if (isLoggedIn()) {
            } else {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
            }
        }
        mBinding.conMyPhoto.onClick {
            startActivity(Intent(requireActivity(), MyPhotoActivity::class.java))
        }
        mBinding.conAboutUs.onClick {
            startActivity(Intent(requireActivity(), AboutUsActivity::class.java))
        }
        mBinding.conContactCustomerService.onClick {
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
            // the number is whatever onResume last read.
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse("tel:$customerServicePhone")
            startActivity(intent)
        }
        mBinding.conFeedback.onClick {
            startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
        }
        mBinding.ivSetUp.onClick {
            startActivity(Intent(requireActivity(), UserInformationActivity::class.java))
        }
        mBinding.conUserAgreement.onClick {
            WebViewActivity.start(
                requireContext(),
                Constants.userAgreementUrl(),
                "用户协议"
            )
        }
        mBinding.conPrivacyPolicy.onClick {
            WebViewActivity.start(
                requireContext(),
                Constants.privacyPolicyUrl(),
                "隐私政策"
            )
        }

        // A user who is VIP according to UserManager gets no response; the userInfo observer also
        // hides this button for vipStatus 1.
        mBinding.activateItNow.onClick {
            if (!UserManager.isVip()) {
                startActivity(Intent(requireActivity(), PayActivity::class.java))
            }
        }

        mBinding.conMessageNotifications.onClick {
            startActivity(Intent(requireActivity(), MessagesActivity::class.java))
        }
    }

    override fun observeViewModel() {
        viewModel.payList.observe(this) {
            onlineUrl = it.data.kefu.online_url
            onlineTime = it.data.kefu.online_time
            phoneNum = it.data.kefu.phone_num
            phoneTime = it.data.kefu.phone_time

        }
        viewModel.messages.observe(this) {
            // The unread dot is shown only while isRemind is true; an answer without data hides it.
            if (it?.isRemind == true) {
                mBinding.ivMessageRotundity.visibility = View.VISIBLE
            } else {
                mBinding.ivMessageRotundity.visibility = View.GONE
            }
        }
        // A null user info leaves the card untouched. vipStatus 1 selects the member look with its
        // expiry date and hides the activate button; any other value, e.g. 0, gets the non-member
        // look that onResume also applies when logged out.
        viewModel.userInfo.observe(this) { userinfo ->
            userinfo?.let {
                if (it.vipStatus == 1) {
                    mBinding.vipText.text = "尊贵特权VIP"
                    mBinding.textView.text = "有效期至：${it.vipExpireTime}"
                    mBinding.activateItNow.visibility = View.GONE
                    mBinding.tvVipMember.visibility = View.VISIBLE
                    mBinding.vipText.setTextColor(Color.parseColor("#582B16"))
                    mBinding.textView.setTextColor(Color.parseColor("#522F1C"))
                    mBinding.imageView.setBackgroundResource(R.mipmap.img_vip_kt)
                    mBinding.constraintLayout2.setBackgroundResource(R.mipmap.img_vip_kt_bg)
                } else {
                    mBinding.vipText.text = "开通VIP会员"
                    mBinding.textView.text = "解锁全部专属特权"
                    mBinding.activateItNow.visibility = View.VISIBLE
                    mBinding.tvVipMember.visibility = View.GONE
                    mBinding.vipText.setTextColor(Color.parseColor("#ff301658"))
                    mBinding.textView.setTextColor(Color.parseColor("#ff6035a4"))
                    mBinding.imageView.setBackgroundResource(com.selvoto.common.R.mipmap.image_vip_hg)
                    mBinding.constraintLayout2.setBackgroundResource(com.selvoto.common.R.mipmap.icon_mine_bg_vip)
                }
            }
        }
        // MainViewModel is obtained with the activity as owner, so this fragment shares its host's
        // instance, while the observer is still bound to this fragment's lifecycle.
        ViewModelProvider(requireActivity())[MainViewModel::class.java].retentionLiveData.observe(
            this
        ) {
            if (it != null) {
                mBinding.tvName.text = it.data.nickname
                mBinding.tvContent.text = "ID ${it.data.user_id}"
                Glide.with(requireActivity())
                    .load(it.data.avatar)

                    .placeholder(R.mipmap.logo).into(mBinding.rImg)
                // The card-sign flag from the same answer is stored in UserManager alongside the
                // profile update.
                UserManager.setCardSign(it.data.is_card_sign)
            }

        }
        viewModel.userGignStatus.observe(this) {
            // Status 1 re-requests the retention config, which refreshes the profile through
            // retentionLiveData. Status 2 shows a payment-failure dialog. Any other status, or an
            // answer without data, is ignored.
            when (it?.status) {
                1 -> {
                    ViewModelProvider(requireActivity())[MainViewModel::class.java].postRetentionConf()
                }

                2 -> {
                    val payErrorDialog =
                        PayErrorDialog()
                    payErrorDialog.setTitle("支付失败")
                    payErrorDialog.setButtonText("重新支付")
                    // The button only closes the dialog; no payment is retried from here.
                    payErrorDialog.setOnButtonClickListener {
                        payErrorDialog.dismiss()
                    }
                    payErrorDialog.show(requireActivity().supportFragmentManager, "payErrorDialog")
                }
            }
        }
        // Only the qq value is kept from the version check; a null answer leaves it unchanged.
        viewModel.versionUpdate.observe(this) {
            it?.let { qq = it.qq }

        }
    }

    override fun onResume() {
        super.onResume()

        // Sign status is requested on every resume, so returning from another screen re-runs the
        // status handling in observeViewModel.
        viewModel.loadUserGignStatus()

        // Logged-in users get their card drawn by the userInfo observer once the request answers;
        // logged-out users are reset right here with the same values as that observer's non-VIP
        // branch.
        if (isLoggedIn()) {
            viewModel.loadUserInfo()
        } else {
            mBinding.vipText.text = "开通VIP会员"
            mBinding.textView.text = "解锁全部专属特权"
            mBinding.activateItNow.visibility = View.VISIBLE
            mBinding.tvVipMember.visibility = View.GONE
            mBinding.vipText.setTextColor(Color.parseColor("#ff301658"))
            mBinding.textView.setTextColor(Color.parseColor("#ff6035a4"))
            mBinding.imageView.setBackgroundResource(com.selvoto.common.R.mipmap.image_vip_hg)
            mBinding.constraintLayout2.setBackgroundResource(com.selvoto.common.R.mipmap.icon_mine_bg_vip)
        }

        val dictionaries = DictionaryManager.getEntries("customer_service_hotline")
        // Only the first entry is used; a null or empty list leaves both the field and the shown
        // number as they were.
        if (dictionaries != null && dictionaries.size > 0) {
            customerServicePhone = dictionaries[0].value
            mBinding.mobilePhoneNumber.text = customerServicePhone
        }

    }

    override fun startOperate() {
        // These three requests feed the messages, payList and versionUpdate observers.
        viewModel.loadMsgStatus()
        viewModel.loadPayList()
        viewModel.checkVersion()

    }
}
