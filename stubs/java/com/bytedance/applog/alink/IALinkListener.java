// Stand-in for com.bytedance.applog.alink.IALinkListener (the AppLog ad-attribution SDK). This is
// a stand-in, not the real library: the deep-link listener interface the app implements; with no
// attribution service here, nothing calls it. a and b keep short names: they have one signature,
// and their use does not show which is the deep-link data and which the attribution data.
package com.bytedance.applog.alink;

import java.util.Map;

public interface IALinkListener {
    void a(Map<String, String> data, Exception e);

    void b(Map<String, String> data, Exception e);

    void onAttributionFailedCallback(Exception e);
}
