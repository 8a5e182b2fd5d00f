// Stand-in for net.lucode.hackware.magicindicator.MagicIndicator (the MagicIndicator view). This is
// a stand-in, not the real library: a FrameLayout that shows one navigator and hands the pager's
// events on to it.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPagerNavigator getNavigator() {
        return navigator;
    }

    /** Replaces the shown navigator. */
    public void setNavigator(IPagerNavigator navigator) {
        // Passing the navigator that is already set rebuilds it here, and the old navigator gets
        // no detach call. MagicIndicator returns early on the same navigator and detaches the old
        // one first.
        this.navigator = navigator;
        removeAllViews();
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        navigator.onAttachToMagicIndicator();
    }

    /** The line and titles follow onPageScrolled and onPageSelected, so nothing to do. */
    public void onPageScrollStateChanged(int state) {
    }

    /** The pager scrolled. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /** The pager selected a page. */
    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
