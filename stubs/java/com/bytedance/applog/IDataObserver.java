// Stand-in for com.bytedance.applog.IDataObserver (the AppLog ad-attribution SDK). This is a
// stand-in, not the real library: the observer interface the app implements; with no attribution
// service here, nothing calls it.
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void a(boolean reengter, String toastText, String schemeUrl, String deepLink, String referLink,
           String rawData, String extraInfo);

    void b(boolean installCanceled, JSONObject entrance);

    void c(String type, String event, String message);

    void d(String time, String scene);

    void e(boolean active, JSONObject entrance);
}
