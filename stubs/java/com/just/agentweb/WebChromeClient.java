// Stand-in for com.just.agentweb.WebChromeClient (the AgentWeb library). This is a stand-in, not
// the real library: an android.webkit.WebChromeClient that also moves AgentWeb's default progress
// bar, when there is one.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class WebChromeClient extends android.webkit.WebChromeClient {
    /** Set by AgentWeb.Builder.createAgentWeb() after useDefaultIndicator(). */
    ProgressBar progressBar;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
