// Stand-in for com.bytedance.ads.convert.BDConvert (the ad-conversion SDK). This is a stand-in, not
// the real library: callers reach it through the shared instance BDConvert.INSTANCE; there is no
// conversion service here, so its calls do nothing.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();

    private BDConvert() {
    }

    /** Start-up with the application and the launching activity; nothing to start here. */
    public void init(Context context, Activity activity) {
    }

    public void h(Activity activity) {
    }
}
