// Stand-in for com.bytedance.ads.convert.BDConvert (the ad-conversion SDK). This is a stand-in, not
// the real library: callers reach it through the shared instance BDConvert.e; there is no
// conversion service here, so its calls do nothing.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

public final class BDConvert {
    public static final BDConvert e = new BDConvert();

    private BDConvert() {
    }

    /** Start-up with the application and the launching activity; nothing to start here. */
    public void e(Context context, Activity activity) {
    }

    public void h(Activity activity) {
    }
}
