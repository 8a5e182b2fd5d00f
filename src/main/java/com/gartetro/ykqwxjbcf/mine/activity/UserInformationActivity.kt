/*
 * Shows the account's name, id and phone with the app version, and offers sign out and account
 * cancellation through MineViewModel. Both paths end in signOut, which clears the local login
 * state and asks for a visitor session. The screen closes only when visitorLoginLiveData fires,
 * not when sign out is tapped.
 */
package com.gartetro.ykqwxjbcf.mine.activity

import android.os.Bundle
import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.toast.Toaster
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.ext.onClick
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.UtilsApp
import com.gartetro.ykqwxjbcf.databinding.ActivityUserInformationBinding
import com.gartetro.ykqwxjbcf.dialog.CommonDialog
import com.gartetro.ykqwxjbcf.mine.MineViewModel

/**
 * Account settings: the account's details and the app version, sign out, and cancelling the
 * account after a confirmation. Both end in the logged-out state with a fresh visitor session,
 * and the screen closes once that session has arrived.
 */
class UserInformationActivity : BaseMvvmActivity<ActivityUserInformationBinding, MineViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.versionNumber.text = "V${UtilsApp.getVersionName()}"
        viewModel.loadUserInfo()
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun clickListener() {
        mBinding.signOutOfYourAccount.onClick {
            Toaster.show("已退出登录")
            signOut()
        }
        mBinding.cancelYourAccount.onClick {
            CommonDialog.show(
                supportFragmentManager,
                title = "注销账号",
                content = "注销后账号及其作品将被删除且无法恢复，确定注销吗？",
                confirmText = "注销",
                onConfirm = { viewModel.cancelWxlogin() }
            )
        }
    }

    override fun observeViewModel() {
        viewModel.userInfo.observe(this) {
            mBinding.tvName.text = it.nickName
            mBinding.tvNum.text = it.userId
            // The phone label keeps its layout text unless a non-empty number arrives.
            if (!it.mobile.isNullOrEmpty()) {
                mBinding.mobilePhoneNumber.text = it.mobile
            }
        }
        // The account is signed out locally only after the backend reports the cancellation.
        viewModel.cancelWxloginResult.observe(this) {
            Toaster.show("账号已注销")
            signOut()
        }
        viewModel.visitorLoginLiveData.observe(this) {
            finish()
        }
    }

    /**
     * Clears the login flag, the token and the held user, then starts a visitor session as the
     * login screens do.
     */
    private fun signOut() {
        UserMKHelper.instance.encode("isLogin", false)
        UserMKHelper.instance.remove(UserMKHelper.instance.getTokenKey())
        UserManager.clearUserInfo()
        // Passes the user key saved in AppMkHelper under UserMKHelper's key name; the three lines
        // above have already cleared the local login state before this request goes out.
        viewModel.loginAsVisitor(AppMkHelper.instance.decodeString(UserMKHelper.instance.userKey()))
    }
}
