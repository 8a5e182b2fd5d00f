/*
 * Shows an HTML string passed by intent in a web view under a title bar. initView reads the extras
 * and configures the settings. It installs a client that can close the activity from a navigation
 * and cancels loads that hit certificate errors, and it exposes a JavaScript bridge. Only then
 * does it load the markup, so every hook is in place before the page runs. start packs the markup
 * and the title into the launching intent.
 */
package com.gartetro.ykqwxjbcf.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.utils.UtilsApp
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.gartetro.ykqwxjbcf.databinding.ActivityHtmlBinding

/**
 *  描述（webview）
 */
class HtmlActivity : BaseMvvmActivity<ActivityHtmlBinding, BaseViewModel>() {
    /**
     * Filled from EXTRA_HTML in initView; a missing extra leaves it empty, and the page is then
     * loaded with no content.
     */
    var html: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        html = intent.getStringExtra(EXTRA_HTML) ?: ""
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""

        mBinding.titleBar.title = title


        // ========== 基础配置 ==========
        mBinding.webView.settings.apply {
            javaScriptEnabled = true
            pluginsEnabled = true
            // 优先使用缓存
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            domStorageEnabled = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            // 不允许混合内容
            mixedContentMode = 1
        }

        mBinding.webView.getSettings().setSafeBrowsingEnabled(true)
        mBinding.webView.getSettings().setMixedContentMode(1)
// =========== WebViewClient ===========
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the web view load the link itself, and a request without a
                // URL is handled the same way.
                val url = request?.url?.toString() ?: return false

                // A URL that contains the checked text ends the activity instead of loading, and
                // returning true marks the navigation as consumed.
                if (url.contains("baidu",false)) {
                    finish()
                    return true
                }

                return false
            }


            override fun onPageFinished(
                view: WebView?, url: String?
            ) {
                super.onPageFinished(
                    view, url
                )

            }

            override fun onReceivedSslError(
                view: WebView?, handler: SslErrorHandler?, error:
                SslError?
            ) {

                // Cancelling the handler stops the load on any certificate error instead of
                // proceeding.
                handler?.cancel()
            }

        }


        // Pages reach this object under the name given as the second argument; only the annotated
        // method is callable from JavaScript, so closeToMain stays internal.
        mBinding.webView.addJavascriptInterface(object : Any() {
            /**
             * 关闭到主页
             */
            private fun closeToMain() {
                UtilsApp.finishToMain("MainActivity")
            }

            /**
             * 供 JS 调用，关闭到主页
             */
            @JavascriptInterface
            fun bfCloseH5() {
                // Bridge calls arrive off the main thread, so the close is posted to the view's
                // thread before any activities are touched.
                mBinding.webView.post {
                    closeToMain()
                }
            }
        }, "androidYZH")  // 这里的 "androidYZH" 是 JavaScript 中调用的接口名称


        // ========== 加载内容 ==========

            mBinding.webView.loadDataWithBaseURL(
                "https://public.baofoo.com",
                html,
                "text/html",
                "UTF-8",
                null
            )




    }

    /**
     * Takes the first http or https URL found in the text and cuts it back to its last slash,
     * keeping that slash; when nothing matches, it returns about:blank.
     */
    fun extractBaseUrl(html: String): String {
        val urlRegex = Regex("""https?://[^\s'"]+""")
        val firstUrl = urlRegex.find(html)?.value
        return firstUrl?.substringBeforeLast("/")?.plus("/") ?: "about:blank"
    }

    /**
     * Web and ftp schemes are loaded into the given view and reported as handled, while the two
     * payment-app schemes are reported as handled with no further action. Anything else returns
     * false and is left to the caller.
     */
    private fun shouldHandleUrl(view: WebView?, url: String): Boolean {
        return when {
            url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:") -> {
                view?.loadUrl(url)
                true
            }

            url.startsWith("alipays://") || url.startsWith("alipay://") -> {
                // 处理支付宝协议
                true
            }

            else -> false
        }
    }

    override fun observeViewModel() {
    }


    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }


    companion object {
        const val EXTRA_HTML = "extra_html"
        const val EXTRA_TITLE = "extra_title"


        /**
         * Both extras are always written here; initView still falls back to empty strings if
         * another caller omits either one.
         */
        fun start(context: Context, html: String, title: String) {
            val intent = Intent(context, HtmlActivity::class.java)
            intent.putExtra(EXTRA_HTML, html)
            intent.putExtra(EXTRA_TITLE, title)

            context.startActivity(intent)
        }
    }
}
