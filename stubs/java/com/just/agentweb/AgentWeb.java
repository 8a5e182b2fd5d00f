// Stand-in for com.just.agentweb.AgentWeb (the AgentWeb library). This is a stand-in, not the real
// library: the builder puts an android.webkit.WebView (with a thin progress bar on top when asked)
// into the given parent, sets the two clients on it, and hands loading on to the WebView.
package com.just.agentweb;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebCreator webCreator;
    private final UrlLoader urlLoader;

    private AgentWeb(WebView webView) {
        webCreator = new WebCreator(webView);
        urlLoader = new UrlLoader(webView);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    /** The WebView's settings are left to the caller; nothing more to prepare. */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb get() {
        return this;
    }

    public static class Builder {
        private final Fragment fragment;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultIndicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;

        private Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        /** index -1 adds at the end of parent; layoutParams must suit parent's type. */
        public Builder setAgentWebParent(ViewGroup parent, int index,
                                         ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** Shows a thin progress bar along the top while a page loads. */
        public Builder useDefaultIndicator() {
            defaultIndicator = true;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /**
         * Here this returns the AgentWeb itself, whereas the AgentWeb library returns a
         * PreAgentWeb, whose ready() and go(url) steps finish the setup and loading.
         */
        public AgentWeb createAgentWeb() {
            Context context = fragment.requireActivity();
            FrameLayout frame = new FrameLayout(context);
            WebView webView = new WebView(context);
            frame.addView(webView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            WebChromeClient chrome =
                    webChromeClient != null ? webChromeClient : new WebChromeClient();
            if (defaultIndicator) {
                ProgressBar bar = new ProgressBar(context, null,
                        android.R.attr.progressBarStyleHorizontal);
                int height = (int) (2 * context.getResources().getDisplayMetrics().density);
                frame.addView(bar, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
                chrome.progressBar = bar;
            }
            webView.setWebChromeClient(chrome);
            webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            parent.addView(frame, index, layoutParams);
            return new AgentWeb(webView);
        }
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static class UrlLoader {
        private final WebView webView;

        UrlLoader(WebView webView) {
            this.webView = webView;
        }

        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void reload() {
            webView.reload();
        }
    }
}
