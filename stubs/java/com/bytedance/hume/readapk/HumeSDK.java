// Stand-in for com.bytedance.hume.readapk.HumeSDK (reads the ad channel packed into the APK). This
// is a stand-in, not the real library: no channel is packed into this build, so it answers "".
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {
    }

    /** The channel packed into the installed APK, or "" when there is none. */
    public static String getChannel(Context context) {
        return "";
    }
}
