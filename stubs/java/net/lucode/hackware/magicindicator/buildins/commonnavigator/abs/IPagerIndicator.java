// Stand-in for MagicIndicator's indicator interface (net.lucode.hackware.magicindicator). This is a
// stand-in, not the real library: what the CommonNavigator tells the indicator drawn under titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The library passes PositionData, not Rect, with each title's bounds.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The bounds of each title view, in the indicator's own coordinates, after every layout. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
