// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator). This
// is a stand-in, not the real library. Members keep the short names callers override:
// a = title count, b = the indicator (or null), c = the title view for an index.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int a();

    public abstract IPagerIndicator b(Context context);

    public abstract IPagerTitleView c(Context context, int index);
}
