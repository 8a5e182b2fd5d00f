// Stand-in for com.bytedance.applog.AppLog (the AppLog ad-attribution SDK). This is a stand-in, not
// the real library: there is no attribution service here, so start-up, options and listeners are
// accepted and nothing is sent; the device id is empty (never registered).
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.alink.IALinkListener;

public final class AppLog {
    private AppLog() {
    }

    /** Starts the service with the config; here nothing starts. */
    public static void init(Context context, InitConfig config, Activity activity) {
    }

    public static void P0(boolean value) {
    }

    public static void setALinkListener(IALinkListener listener) {
    }

    public static void addDataObserver(IDataObserver observer) {
    }

    public static void setHeaderInfo(String key, Object value) {
    }

    public static String getDid() {
        return "";
    }
}
