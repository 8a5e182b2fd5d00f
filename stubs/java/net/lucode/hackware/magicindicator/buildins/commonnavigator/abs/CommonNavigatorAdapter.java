// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator). This
// is a stand-in, not the real library: the title count, the title view for an index and the
// indicator (or null).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * The library's adapter also has notifyDataSetChanged and data-set observers.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerIndicator getIndicator(Context context);

    public abstract IPagerTitleView getTitleView(Context context, int index);
}
