/*
 * Opens a page that hosts a single AffairFragment inside a one-item ViewPager2, under a black
 * title. Callers use start for a URL or startWithHtml for markup, and each puts only one of the
 * two content extras. initView then picks the fragment from whichever extra is present.
 */
package com.gartetro.ykqwxjbcf.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.base.BaseViewModel
import com.gartetro.ykqwxjbcf.databinding.ActivityWebViewBinding
import com.gartetro.ykqwxjbcf.fragment.AffairFragment

/**
 * 描述（WebViewActivity）
 */
class WebViewActivity : BaseMvvmActivity<ActivityWebViewBinding, BaseViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        val url = intent.getStringExtra(EXTRA_URL)
        val html = intent.getStringExtra(EXTRA_HTML)

        mBinding.titleBar.titleTextColor = Color.parseColor("#000000")
        mBinding.titleBar.title = title

        // The adapter captures html and url from the intent, and the single fragment is built from
        // them when the pager first asks for position 0.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 1
            override fun createFragment(position: Int): Fragment {
                // Markup wins when both extras are given; when neither is given, a plain Fragment
                // with no view is shown, so the page stays blank.
                return when {
                    // HTML内容优先
                    !html.isNullOrEmpty() -> AffairFragment.ofHtml(html)
                    // URL链接
                    !url.isNullOrEmpty() -> AffairFragment.ofUrl(url)
                    else -> Fragment()
                }
            }
        }
    }

    override fun getViewModelClass() = BaseViewModel::class.java
    override fun observeViewModel() {}

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_HTML = "extra_html"
        const val EXTRA_TITLE = "extra_title"

        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }

        fun startWithHtml(context: Context, htmlContent: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_HTML, htmlContent)
                putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }
}
