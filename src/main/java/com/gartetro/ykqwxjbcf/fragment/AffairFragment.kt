/*
 * Hosts an AgentWeb page inside webContainer and loads either a URL or an HTML string, chosen
 * through the companion factories, with both the choice and the content stored in the fragment
 * arguments. startOperate builds the AgentWeb instance, tunes its WebSettings and touch handling,
 * then loads according to loadMode. Both web clients check page titles and navigated URLs for two
 * fixed URL fragments. On a match they finish the host activity, post a bottom-navigation event on
 * the main_event bus and close the two payment activities. onResume reloads URL pages unless
 * shouldReload was cleared.
 */
package com.gartetro.ykqwxjbcf.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.selvoto.common.base.BaseFragment
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.event.MainEvent
import com.selvoto.common.utils.UtilsApp
import com.gartetro.ykqwxjbcf.databinding.FragmentAffairBinding
import com.gartetro.ykqwxjbcf.pay.PayActivity
import com.gartetro.ykqwxjbcf.pay.SelectABankCardActivity

// 外部通过 ofUrl / ofHtml 调用. url, html and the load mode are kept in the arguments, so a fragment
// that the system re-creates loads the same page.
class AffairFragment() : BaseFragment<FragmentAffairBinding, BaseViewModel>() {

    private constructor(url: String?, html: String?) : this() {
        arguments = bundleOf("url" to url, "html" to html)
    }

    /**
     * Both are read fresh from arguments on every access, so each is null when the fragment was
     * built by the other factory or by the no-arg constructor.
     */
    private val url: String? get() = arguments?.getString("url")
    private val html: String? get() = arguments?.getString("html")

    // 实际加载模式
    private var loadMode: LoadMode
        get() = arguments?.getSerializable("loadMode") as? LoadMode ?: LoadMode.URL
        set(value) = requireArguments().putSerializable("loadMode", value)

    /**
     * Assigned only in setupAgentWeb, so onResume and the load step need startOperate to have run
     * first; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var agentWeb: AgentWeb
    /**
     * Never assigned in this class; if outside code sets it, it is dismissed each time any page
     * finishes loading.
     */
    var tipDialog: QMUITipDialog? = null
    /**
     * Outside code can clear this to skip one reload: onResume sets it back to true after every
     * check, so false suppresses only the next resume.
     */
    var shouldReload: Boolean = true
    /**
     * A title containing either fixed fragment triggers the exit path; the two blocks differ only
     * in the fragment they match, and a null title matches neither.
     */
    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (title != null) {
                if (title.contains("apiduanju.xiaoqiezia.cn/api/huanyanbao/v1/baofu/jump")) {
                    // Example: a title holding the first fragment finishes the host, posts
                    // HandleBottomNavigationClick(3) to main_event, then closes
                    // SelectABankCardActivity and PayActivity.
                    requireActivity().finish()
                    LiveEventBus.get<Any>("main_event").post(MainEvent.HandleBottomNavigationClick(3))
                    UtilsApp.closeActivity(SelectABankCardActivity::class.java)
                    UtilsApp.closeActivity(PayActivity::class.java)
                }
            }
            if (title != null) {
                if (title.contains("gw-wlj.shcxt.com/api/pay/callback/heepay/pay/callback")) {
                    requireActivity().finish()
                    LiveEventBus.get<Any>("main_event").post(MainEvent.HandleBottomNavigationClick(3))
                    UtilsApp.closeActivity(SelectABankCardActivity::class.java)
                    UtilsApp.closeActivity(PayActivity::class.java)
                }
            }
        }
    }
    private val webViewClient:WebViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            if(tipDialog!=null){
                tipDialog?.dismiss()
            }
            super.onPageFinished(view, url)
        }

        // The same two fragments are checked on navigation. Returning true on a match keeps the
        // WebView from loading that URL, while a null or any other URL falls through to AgentWeb's
        // default handling.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                if(url.contains("apiduanju.xiaoqiezia.cn/api/huanyanbao/v1/baofu/jump")){
                    requireActivity().finish()
                    LiveEventBus.get<Any>("main_event").post(MainEvent.HandleBottomNavigationClick(3))
                    UtilsApp.closeActivity(SelectABankCardActivity::class.java)
                    UtilsApp.closeActivity(PayActivity::class.java)
                    return  true
                }
            }
            if (url != null) {
                if(url.contains("gw-wlj.shcxt.com/api/pay/callback/heepay/pay/callback")){
                    requireActivity().finish()
                    LiveEventBus.get<Any>("main_event").post(MainEvent.HandleBottomNavigationClick(3))
                    UtilsApp.closeActivity(SelectABankCardActivity::class.java)
                    UtilsApp.closeActivity(PayActivity::class.java)
                    return  true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * resolveActivity returns null when no installed activity handles the scheme URI, so the
     * result is true only if at least one app can open it.
     */
    fun isAlipayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return intent.resolveActivity(context.packageManager) != null
    }


    /**
     * Both branches end in startActivity with an ACTION_VIEW intent. When the scheme resolves, the
     * given url is opened by whichever app handles it. Otherwise a toast is shown and the download
     * page is opened.
     */
    fun openPayUrl(url: String) {
        val intent = if (isAlipayInstalled(requireActivity())) {
            // 跳转到支付宝的 H5支付页面
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } else {
            Toaster.show("未安装支付宝，请先安装")
            // 支付宝未安装，跳转到支付宝的下载页面
            val downloadUrl = "https://d.alipay.com/?nojump=true"
            Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
        }
        startActivity(intent)
    }
    override fun clickListener() {

    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun startOperate() {
        setupAgentWeb()
    }

    override fun observeViewModel() {

    }

    private fun setupAgentWeb() {

        // The -1 index adds the web view at the end of the container, and the MATCH_PARENT layout
        // params make the page fill webContainer.
        agentWeb = AgentWeb.with(this)  // 传 Activity  or  Fragment
            .setAgentWebParent( //传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                mBinding.webContainer,
                -1,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
            ) // 传入AgentWeb的父控件。
            .useDefaultIndicator() // 使用默认进度条
            .setWebChromeClient(webChromeClient)
            .setWebViewClient(webViewClient)
            .createAgentWeb() // 创建AgentWeb。
            .ready() // 设置 WebSettings
            .get()

        // These settings are applied to the WebView that AgentWeb created, after AgentWeb's own
        // ready() setup.
        val webView = agentWeb.webCreator.webView

        /* 设置常用参数 */
        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true         // 开启 JS
        settings.domStorageEnabled = true         // 开启 DOM storage
        settings.useWideViewPort = true        // 使用宽视图
        settings.loadWithOverviewMode = true        // 自适应屏幕
        // 缩放相关（可选）
        settings.setBuiltInZoomControls(false) // 不显示缩放按钮
        settings.displayZoomControls = false    // 不显示缩放控制条
        // With multiple windows off, links that ask for a new window load in this same WebView.
        settings.setSupportMultipleWindows(false) // 不支持多窗口
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // 或 LOAD_NO_CACHE / LOAD_CACHE_ELSE_NETWORK / LOAD_CACHE_ONLY
        // 文件/内容访问
        settings.setAllowFileAccess(true)
        settings.setAllowContentAccess(true)
        // 其他（可选）
        settings.defaultTextEncodingName = "utf-8" // 默认编码

        /* 禁用滚动条 */
        webView.setVerticalScrollBarEnabled(false)
        webView.setHorizontalScrollBarEnabled(false)
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER) // 弹性效果也关掉
        // The parent is always told not to intercept, so an enclosing scroller cannot steal the
        // gesture. The touch is consumed only when more than one finger is down: a two-finger
        // pinch gives pointerCount 2, returns true and never reaches the page, while a
        // single-finger scroll returns false and goes to the WebView.
        webView.setOnTouchListener { v, event ->
            v.parent?.requestDisallowInterceptTouchEvent(true)
            event.pointerCount > 1
        }

        // A missing url or html for the chosen mode loads nothing, leaving the container blank.
        when (loadMode) {
            LoadMode.URL -> {
                url?.let {
                    agentWeb.urlLoader.loadUrl(it)
                }
            }
            LoadMode.HTML -> {
                html?.let {
                    // With a null base URL, relative links inside the string have no site to
                    // resolve against.
                    agentWeb.webCreator.webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only URL pages are reloaded; an HTML page keeps its current state across resumes.
        if (shouldReload && loadMode == LoadMode.URL) {
            agentWeb.urlLoader.reload()
        }
        shouldReload = true
    }

    // 内部枚举
    enum class LoadMode {
        URL,
        HTML
    }

    /**
     * The constructor that takes url and html is private, so these factories are the only way to
     * give the fragment a page, and each one sets loadMode to match its non-null argument.
     */
    companion object {
        // URL 版本工厂方法
        fun ofUrl(url: String): AffairFragment {
            // The private constructor has already created arguments, so the loadMode setter's
            // requireArguments call succeeds. Setting it before the bundle existed would throw.
            val f = AffairFragment(url, null)
            f.loadMode = LoadMode.URL
            return f
        }

        // HTML 版本工厂方法
        fun ofHtml(html: String): AffairFragment {
            // Same order as ofUrl; only html is stored, so url reads back null.
            val f = AffairFragment(null, html)
            f.loadMode = LoadMode.HTML
            return f
        }
    }
}
