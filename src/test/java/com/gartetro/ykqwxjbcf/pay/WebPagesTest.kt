/*
 * Tests the web screens. WebViewActivity loads either an address or raw HTML into the web view of
 * AffairFragment, loads the same page again after recreation, and closes pay screens when the page
 * reaches the return address. HtmlActivity loads a form and closes through its JavaScript bridge,
 * and SelectCardActivity shows its layout. web() builds the intent with one of the two sources
 * left null, and page() waits until the fragment is resumed before a test reads its web view.
 */
package com.gartetro.ykqwxjbcf.pay

import android.content.Intent
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.card.SelectCardActivity
import com.gartetro.ykqwxjbcf.fragment.AffairFragment
import com.gartetro.ykqwxjbcf.waitUntil
import com.gartetro.ykqwxjbcf.webview.HtmlActivity
import com.gartetro.ykqwxjbcf.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class WebPagesTest {

    @Before
    fun setUp() = resetAll()

    /**
     * Only one of url and html is given; the other extra is put as null.
     */
    private fun web(url: String? = null, html: String? = null) =
        Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_URL, url).putExtra(WebViewActivity.EXTRA_HTML, html)
            .putExtra(WebViewActivity.EXTRA_TITLE, "协议")

    private fun WebViewActivity.page(): AffairFragment {
        // The fragment is added asynchronously, so the test waits until it is resumed before it
        // touches agentWeb.
        waitUntil { supportFragmentManager.fragments.any { it is AffairFragment && it.isResumed } }
        return supportFragmentManager.fragments.first { it is AffairFragment } as AffairFragment
    }

    @Test
    fun urlOrHtmlIsLoadedAndReturnAddressClosesPayScreens() {
        val url = StubBackend.url + "h5/privacy.html"
        val byUrl = Robolectric.buildActivity(WebViewActivity::class.java, web(url = url)).setup().get()
        assertEquals("协议", byUrl.mBinding.titleBar.title)
        val view = byUrl.page().agentWeb.webCreator.webView
        // Robolectric's shadow records the last address passed to loadUrl, which shows the extra
        // was loaded as given.
        assertEquals(url, shadowOf(view).lastLoadedUrl)

        // A PayActivity is open alongside, to show that the return address also closes pay screens
        // and not only the web screen.
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        val byHtml = Robolectric.buildActivity(WebViewActivity::class.java, web(html = "<p>签约</p>")).setup().get()
        val htmlView = byHtml.page().agentWeb.webCreator.webView
        assertEquals("<p>签约</p>", shadowOf(htmlView).lastLoadDataWithBaseURL.data)
        // Handing the client's override hook a jump address with ok=1 plays the page's redirect
        // after signing, and both screens finish.
        shadowOf(htmlView).webViewClient.shouldOverrideUrlLoading(htmlView,
            "https://apiduanju.xiaoqiezia.cn/api/huanyanbao/v1/baofu/jump?ok=1")
        assertTrue(byHtml.isFinishing)
        assertTrue(pay.isFinishing)
    }

    @Test
    fun recreatedScreenLoadsTheSamePageAgain() {
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, web(html = "<p>协议</p>")).setup()
        controller.get().page()
        // recreate destroys the activity and builds it again from the same intent, so the new
        // fragment must load the HTML again.
        controller.recreate()
        val view = controller.get().page().agentWeb.webCreator.webView
        assertEquals("<p>协议</p>", shadowOf(view).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun htmlFormPageClosesToMainThroughBridge() {
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        val intent = Intent(RuntimeEnvironment.getApplication(), HtmlActivity::class.java)
            .putExtra(HtmlActivity.EXTRA_HTML, "<form id=\"f\"></form>").putExtra(HtmlActivity.EXTRA_TITLE, "签约")
        val html = Robolectric.buildActivity(HtmlActivity::class.java, intent).setup().get()
        assertEquals("<form id=\"f\"></form>", html.html)
        // X5 without its core on the device falls back to the system WebView inside it
        val inner = html.mBinding.webView.view as android.webkit.WebView
        assertEquals("<form id=\"f\"></form>", shadowOf(inner).lastLoadDataWithBaseURL.data)
        // The bridge is registered under androidYZH. bfCloseH5 is called through reflection, as
        // page script would call it, and it closes both the form screen and the open PayActivity.
        val bridge = shadowOf(inner).getJavascriptInterface("androidYZH")!!
        bridge.javaClass.getMethod("bfCloseH5").invoke(bridge)
        waitUntil { html.isFinishing }
        assertTrue(pay.isFinishing)
    }

    @Test
    fun selectCardScreenShowsItsLayout() {
        val card = Robolectric.buildActivity(SelectCardActivity::class.java).setup().get()
        // Only checks that the layout is attached and shown after setup.
        assertTrue(card.mBinding.root.isShown)
    }
}
