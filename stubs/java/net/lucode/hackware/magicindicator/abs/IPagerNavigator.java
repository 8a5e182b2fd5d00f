// Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator). This is a
// stand-in, not the real library: what a MagicIndicator hands page events to.
package net.lucode.hackware.magicindicator.abs;

/**
 * The library's interface also has scroll-state, detach and data-change callbacks.
 */
public interface IPagerNavigator {
    /** Called when the navigator is set on a MagicIndicator: build the views now. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
