// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator). This is a
// stand-in, not the real library: it lays out the adapter's title views in a horizontal strip
// (scrolling, or sharing the width equally in adjust mode), draws the adapter's indicator over
// them, and tells titles and indicator about page changes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private static final int WRAP = LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private HorizontalScrollView scrollView;
    private LinearLayout titleStrip;
    private IPagerIndicator indicator;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** In adjust mode the titles share the width equally and do not scroll. */
    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Titles and indicator are built only here, and there is no notifyDataSetChanged. Adapter
        // changes made after attaching never show, whereas CommonNavigator rebuilds on the
        // adapter's data-change notice.
        removeAllViews();
        titles.clear();
        Context context = getContext();
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(context);
        titleStrip = new LinearLayout(context);
        content.addView(titleStrip, new LayoutParams(MATCH, MATCH));
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            titleStrip.addView((View) title, adjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                    : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        }
        titleStrip.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (indicator == null) {
                return;
            }
            List<Rect> bounds = new ArrayList<>();
            for (int i = 0; i < titleStrip.getChildCount(); i++) {
                View child = titleStrip.getChildAt(i);
                bounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(),
                        child.getBottom()));
            }
            indicator.onPositionDataProvide(bounds);
        });
        scrollView.addView(content, new LayoutParams(WRAP, MATCH));
        addView(scrollView, new LayoutParams(MATCH, MATCH));
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // leftToRight: the pager is moving towards higher page indexes.
        boolean leftToRight = position + positionOffset >= lastScroll;
        lastScroll = position + positionOffset;
        if (positionOffset > 0f && position + 1 < titles.size()) {
            titles.get(position).onLeave(position, titles.size(), positionOffset, leftToRight);
            titles.get(position + 1).onEnter(position + 1, titles.size(), positionOffset,
                    leftToRight);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (titles.isEmpty()) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) {
                titles.get(i).onSelected(i, titles.size());
            } else {
                titles.get(i).onDeselected(i, titles.size());
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // Scrolls the strip so the selected title sits in the middle where it can.
        View selected = titleStrip.getChildAt(position);
        if (!adjustMode && selected != null) {
            scrollView.smoothScrollTo(
                    selected.getLeft() + selected.getWidth() / 2 - scrollView.getWidth() / 2, 0);
        }
    }
}
