/*
 * Shows the current bank-card subscription from MineViewModel and lets the user cancel it. signId
 * links the two calls: it is filled from the sign info and sent with the cancel request.
 * showNoSubscription both hides the details and empties it, so after a cancel the screen is back
 * in the no-subscription state.
 */
package com.gartetro.ykqwxjbcf.mine.activity

import android.os.Bundle
import android.view.View
import com.hjq.toast.Toaster
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.ext.onClick
import com.selvoto.common.magager.UserManager
import com.gartetro.ykqwxjbcf.databinding.ActivitySubscriptionDetailsBinding
import com.gartetro.ykqwxjbcf.dialog.CommonDialog
import com.gartetro.ykqwxjbcf.mine.MineViewModel

/**
 * The subscription (bank-card signing) details. The no-subscription state shows until the sign
 * info arrives; the backend sends none when there is no subscription.
 */
class SubscriptionDetailsActivity : BaseMvvmActivity<ActivitySubscriptionDetailsBinding, MineViewModel>() {

    private var signId = ""

    override fun initView(savedInstanceState: Bundle?) {
        showNoSubscription()
        viewModel.loadSignInfo()
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun clickListener() {
        mBinding.cancelYourSubscription.onClick {
            CommonDialog.show(
                supportFragmentManager,
                content = "确定取消订阅吗？",
                onConfirm = { viewModel.cancelSign(signId) }
            )
        }
    }

    override fun observeViewModel() {
        viewModel.signInfo.observe(this) {
            signId = it.sign_id
            mBinding.conSelectedStatus.visibility = View.VISIBLE
            mBinding.noSubscriptionsAtThisTime.visibility = View.GONE
            mBinding.tvVipMember.text = it.plan_name
            mBinding.tvMoney.text = "${it.amount}元"
            mBinding.theTimingOfTheCharge.text = it.next_charge_date
            mBinding.tvTip.text = "已签约 ${it.bank_name}"
        }
        viewModel.cancelSignResult.observe(this) {
            Toaster.show("已取消订阅")
            // Records the cancellation in the held user's card-sign state as well as on screen.
            UserManager.setCardSign(0)
            showNoSubscription()
        }
    }

    private fun showNoSubscription() {
        signId = ""
        mBinding.conSelectedStatus.visibility = View.GONE
        mBinding.noSubscriptionsAtThisTime.visibility = View.VISIBLE
    }
}
