// Stand-in for com.just.agentweb.WebViewClient (the AgentWeb library). This is a stand-in, not the
// real library: a plain android.webkit.WebViewClient, so pages open inside the WebView.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
