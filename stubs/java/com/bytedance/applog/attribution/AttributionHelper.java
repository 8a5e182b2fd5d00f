// Stand-in for com.bytedance.applog.attribution.AttributionHelper (the AppLog ad-attribution SDK).
// This is a stand-in, not the real library: there is no attribution service here, so init does
// nothing.
package com.bytedance.applog.attribution;

public final class AttributionHelper {
    private AttributionHelper() {
    }

    public static void init() {
    }
}
