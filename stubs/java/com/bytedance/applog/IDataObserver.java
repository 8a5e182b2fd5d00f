// Stand-in for com.bytedance.applog.IDataObserver (the AppLog ad-attribution SDK). This is a
// stand-in, not the real library: the observer interface the app implements; with no attribution
// service here, nothing calls it.
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid,
                       String oldSsid, String newSsid);

    void onRemoteConfigGet(boolean changed, JSONObject config);

    void onIdLoaded(String did, String iid, String ssid);

    void onAbVidsChange(String vids, String extVids);

    void onRemoteAbConfigGet(boolean changed, JSONObject abConfig);
}
