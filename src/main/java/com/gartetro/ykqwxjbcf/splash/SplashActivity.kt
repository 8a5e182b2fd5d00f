/*
 * Runs the launch screen, but only in the app's main process. There it makes the system bars
 * transparent, turns the two bracketed titles in the privacy text into links, and stores the Hume
 * channel for this launch. With a network connection, the first launch shows an agree/decline
 * group, and later launches skip it. In both cases the OAID is fetched through UmengClient and
 * passed to SplashViewModel.loginAsVisitor. The view model's LiveData then triggers navigation to
 * the guide or main screen, and the splash finishes. A permission-gated login path and an
 * AppLog/BDConvert attribution setup are also defined here.
 */
package com.gartetro.ykqwxjbcf.splash

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.bytedance.ads.convert.BDConvert
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.alink.IALinkListener
import com.bytedance.applog.attribution.AttributionHelper
import com.bytedance.hume.readapk.HumeSDK
import com.efs.sdk.base.core.util.NetworkUtil
import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.selvoto.common.BaseApplication
import com.selvoto.common.Constants
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.ext.gone
import com.selvoto.common.ext.onClick
import com.selvoto.common.ext.visible
import com.selvoto.common.utils.GetChannelUtils
import com.selvoto.umeng.UmengClient
import com.tencent.mmkv.MMKV
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.ActivitySplashBinding
import com.gartetro.ykqwxjbcf.dialog.PermissionDialog
import com.gartetro.ykqwxjbcf.dialog.PrivacyPolicyDialogCallback
import com.gartetro.ykqwxjbcf.guide.GuideActivity
import com.gartetro.ykqwxjbcf.webview.WebViewActivity

import org.json.JSONObject

/**
 * SplashActivity
 * 详细说明：启动页，在此做一些初始化操作
 */
class SplashActivity : BaseMvvmActivity<ActivitySplashBinding, SplashViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        // All setup runs only when the current process name equals the package name.
        // getProcessName returns an empty string when no running process matches, and that also
        // skips everything.
        if (getProcessName(this) == packageName) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fullScreen(true)
                .init()
            setupPrivacyText()

            // The channel read from the installed package replaces any value kept from an earlier
            // launch. The key is cleared in the default MMKV instance and through AppMkHelper
            // before the new value is written.
            val humeInfo = HumeSDK.getChannel(this@SplashActivity)
            MMKV.defaultMMKV().removeValueForKey(AppMkHelper.humeInfo)
            AppMkHelper.remove(AppMkHelper.humeInfo)
            AppMkHelper.put(AppMkHelper.humeInfo,humeInfo)
            // Offline, only a toast is shown and no login is started, so nothing navigates away
            // from the splash.
            if (NetworkUtil.isConnected(this)) {
                // Consent is asked only while hameUserAgreement is unset or false.
                if (!AppMkHelper.getBoolean(AppMkHelper.hameUserAgreement,false)) {
                    mBinding.group.visible()
                    // Resource id 0 clears the splash background while the agree/decline group is
                    // visible.
                    mBinding.splashBackground.setBackgroundResource(0)
                    mBinding.tvOk.onClick {
                        // The flag is written before the OAID fetch, so the next launch takes the
                        // else branch even if this login never completes.
                        AppMkHelper.put(AppMkHelper.hameUserAgreement,true)
                        showDialog("")
                        // 获取 oaid
                        UmengClient().fetchOaid(BaseApplication.instance()) { oaId ->
                            AppMkHelper.put(UserMKHelper.oaId, oaId)
                            loginWithOaId(oaId)
                        }
                    }
                    // Declining closes the screen without saving consent, so the prompt appears
                    // again on the next launch.
                    mBinding.tvNo.onClick { finish() }
                } else {
                    // 获取 oaid
                    UmengClient().fetchOaid( BaseApplication.instance()) { oaId ->
                        AppMkHelper.put(UserMKHelper.oaId, oaId)
                        loginWithOaId(oaId)
                    }

                    // Consent was given earlier, so the agree/decline group stays hidden while
                    // login proceeds.
                    mBinding.group.gone()
                }
            } else {
                Toaster.show("请检查网络连接状态")
            }
        }
    }

    /**
     * Both consent branches route through here, so they start the same visitor login with the
     * fetched OAID, which may be null.
     */
    fun loginWithOaId(oaId: String?) {
        viewModel.loginAsVisitor(oaId)
    }

    override fun getViewModelClass(): Class<SplashViewModel> =
        SplashViewModel::class.java

    /**
     * The visitor-login observer calls notifyLaunch, and the launch observer performs navigation.
     * The result of loginAsVisitor therefore reaches the screen only through these two LiveData
     * streams.
     */
    override fun observeViewModel() {
        // 游客登录成功回调
        viewModel.visitorLoginLiveData.observe(this) { visitorLogin ->
            viewModel.notifyLaunch()
        }

        // 跳转事件回调
        viewModel.launchLiveData.observe(this) {
            // 已标记则进入主界面，否则进入引导页
            val intent = if (!AppMkHelper.getBoolean(AppMkHelper.isFirst, false)) {
                // With isFirst unset or false the guide opens; once it is true the main screen
                // opens.
                Intent(this@SplashActivity, GuideActivity::class.java)
            } else {
                Intent(this@SplashActivity, MainActivity::class.java)
            }
            startActivity(intent)
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Compares each running process's pid with this process's pid and returns the first matching
     * name.
     */
    fun getProcessName(context: Context): String {
        val pid = Process.myPid()
        val am = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        am.runningAppProcesses.forEach { appProcess ->
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return ""
    }

    fun setupPrivacyText() {
        // Works on whatever text the layout put into tvPrivacy.
        val fullText = mBinding.tvPrivacy.text
        val spannable = SpannableString(fullText)

        // The layout text must contain both bracketed titles. If one is missing, indexOf returns
        // -1 and setSpan rejects the resulting negative range.
        val userProtocolStart = fullText.indexOf("《用户协议》")
        val privacyPolicyStart = fullText.indexOf("《隐私政策》")

        // 创建点击效果
        val userProtocolClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到用户协议页面
                WebViewActivity.start(this@SplashActivity, Constants.userAgreementUrl(), "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Both links use app_text_color instead of the default link color.
                ds.color = ContextCompat.getColor(this@SplashActivity, R.color.app_text_color)
                ds.isUnderlineText = false // 去除下划线
            }
        }

        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到隐私政策页面
                WebViewActivity.start(this@SplashActivity, Constants.privacyPolicyUrl(), "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@SplashActivity, R.color.app_text_color)
                ds.isUnderlineText = false // 去除下划线
            }
        }

        // 设置点击效果
        spannable.setSpan(
            userProtocolClick,
            userProtocolStart,
            userProtocolStart + "《用户协议》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span to exactly the title's characters, brackets
        // included: start index up to start plus 6.
        spannable.setSpan(
            privacyPolicyClick,
            privacyPolicyStart,
            privacyPolicyStart + "《隐私政策》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mBinding.tvPrivacy.text = spannable
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        mBinding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tapped link from flashing a selection color.
        mBinding.tvPrivacy.highlightColor = android.graphics.Color.TRANSPARENT
    }

    fun hasAllPermissions(): Boolean {
        // On API 33 and above, READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE. Either
        // way three permissions are checked.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_MEDIA_IMAGES,
                Permission.CAMERA
            )
        } else {
            listOf(
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.CAMERA
            )
        }

        var allGranted = true
        // Every permission is checked and none short-circuits. The result is true only if all
        // three are granted.
        for (permission in permissions) {
            val granted = XXPermissions.isGrantedPermissions(this, permission)
            if (!granted) {
                allGranted = false
            }
        }

        return allGranted
    }

    fun requestAndDownloadImage(oaId: String?) {
        hasAllPermissions()
        // This check uses the device's SDK level to choose the storage permission.
        val isGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.isGrantedPermissions(
                this,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_MEDIA_IMAGES,
                Permission.CAMERA
            )
        } else {
            XXPermissions.isGrantedPermissions(
                this,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.CAMERA
            )
        }
        // When everything is already granted, login starts at once and no dialog is shown.
        if (isGranted) {
            viewModel.loginAsVisitor(oaId)
            return
        }
        val dialog = PermissionDialog(object : PrivacyPolicyDialogCallback {
            override fun onStart() {
                try {
                    // The request list is chosen by the app's targetSdkVersion, not the device
                    // SDK. The list always holds two storage entries plus CAMERA.
                    val targetSdkVersion = packageManager
                        .getPackageInfo(packageName, 0).applicationInfo!!.targetSdkVersion
                    // 按 targetSdkVersion 选择存储权限，再加上相机权限
                    val permissions = (if (targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                        listOf(Permission.READ_MEDIA_IMAGES, Permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        listOf(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                    }) + Permission.CAMERA
                    XXPermissions.with(this@SplashActivity)
                        .permission(permissions)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(granted: MutableList<String>, allGranted: Boolean) {
                                if (allGranted) {
                                    // Login proceeds only when every requested permission was
                                    // granted. A partial grant shows a toast and stops there.
                                    viewModel.loginAsVisitor(oaId)
                                } else {
                                    Toaster.show("请授权所有权限后才能继续")
                                }
                            }

                            override fun onDenied(denied: MutableList<String>, doNotAskAgain: Boolean) {
                                Toaster.show("请授权访问所需权限")
                                // Opens the system permission page for the denied permissions, so
                                // the user can grant them manually.
                                XXPermissions.startPermissionActivity(this@SplashActivity, denied)
                            }
                        })
                } catch (e: Exception) {
                    // If reading the package info fails, login continues without requesting
                    // permissions.
                    viewModel.loginAsVisitor(oaId)
                }
            }

            override fun onDismiss() {
                // Dismissing the dialog also starts login, so permissions are not required to
                // continue.
                viewModel.loginAsVisitor(oaId)
            }
        })
        dialog.show(supportFragmentManager, "PermissionDialog")
    }

    fun initConfig() {
        this@SplashActivity.let {
            // The channel from GetChannelUtils is passed with the app id to InitConfig.
            val config = InitConfig("YOUR_APPLOG_APP_ID", GetChannelUtils.getChannel())
            // AppLog 配置
            config.a2(0)
            AppLog.P0(true)
            config.v1(true)
            config.R0(true)
            config.S0(false)
            config.f()
            // 设置 Applink 回调监听器
            AppLog.setALinkListener(object : IALinkListener {
                override fun onAttributionFailedCallback(e: Exception?) {
                }

                override fun b(data: Map<String?, String?>?, e: Exception?) {
                }

                override fun a(data: Map<String?, String?>?, e: Exception?) {
                }
            })

            AppLog.addDataObserver(object : IDataObserver {
                override fun onRemoteIdGet(changed: Boolean, oldDid: String?, newDid: String, oldIid: String, newIid: String, oldSsid: String, newSsid: String) {
                    AppLog.getDid()
                }

                override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) {
                }

                override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject) {
                }

                override fun onAbVidsChange(vids: String, extVids: String) {
                }

                override fun onIdLoaded(did: String, iid: String, ssid: String) { }
            })

            // BDConvert is set up before AttributionHelper and AppLog are initialised, and the
            // header value is added only after AppLog.init.
            BDConvert.INSTANCE.init(BaseApplication.instance(), this@SplashActivity)

            BDConvert.INSTANCE.h(this@SplashActivity)
            AttributionHelper.init()
            AppLog.init(BaseApplication.instance(), config,this@SplashActivity)
            // 穿山甲归因设置
            AppLog.setHeaderInfo("csj_attribution", 1)
        }
    }

}
