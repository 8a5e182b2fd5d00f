/*
 * Turns a MagicIndicator into a scrolling tab strip for a ViewPager2, with one text title per
 * label. bind stores the pager and a copy of the labels first, then builds the CommonNavigator,
 * whose adapter reads both for its count, its titles and its clicks, and finally registers a page
 * callback. Pager swipes flow through that callback into this view and its navigator. A title tap
 * goes the other way: it marks the tab as selected and asks the pager to scroll there. Selection
 * switches a title between solid and gradient text, and a fixed-width rounded line marks the
 * current tab.
 */
package com.gartetro.ykqwxjbcf.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.selvoto.common.ext.dp2px
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.ItemShopTitleBinding
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * <p>详情导航指示器</p>
 */
class VideoIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MagicIndicator(context, attrs) {

    /**
     * Snapshot of the titles that the adapter's count and texts come from, so null means zero
     * tabs.
     */
    var labels: List<String>? = null
    /**
     * Set by bind and read when a title is tapped; while it is null, a tap only updates the
     * navigator.
     */
    private var viewPager: ViewPager2? = null

    /**
     * 绑定数据
     * @param label
     */
    fun bind(viewPager: ViewPager2, label: List<String>) {
        // Order matters: the navigator's adapter reads labels and viewPager, so both are assigned
        // before initNavigator, and the callback is registered last so that page events reach a
        // navigator that is already installed.
        this.viewPager = viewPager
        this.labels = label.toList()
        initNavigator(viewPager.context)
        bindIndicator(this.viewPager)
    }

    /**
     * Page selections from the pager callback arrive here; after the base handling, the navigator
     * is also told directly so its titles and line follow the new page.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        (navigator as? CommonNavigator)?.onPageSelected(position)
    }

    /**
     * Declared as an extension and called from bind with this view as receiver, so
     * this@bindIndicator is the indicator itself; each pager event is forwarded unchanged, and a
     * null pager leaves nothing registered.
     */
    fun MagicIndicator.bindIndicator(viewPager: ViewPager2?) {
        viewPager?.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@bindIndicator.onPageSelected(position)
                    (this@VideoIndicator.navigator as? CommonNavigator)?.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    this@bindIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    this@bindIndicator.onPageScrolled(
                        position, positionOffset, positionOffsetPixels
                    )
                }
            })
        }
    }

    private fun initNavigator(context: Context) {
        val navigator = CommonNavigator(context)
        // Without adjust mode, titles keep their own width and the strip scrolls, instead of
        // splitting the available width evenly among them.
        navigator.isAdjustMode = false
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return labels?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = CommonPagerTitleView(context)
                // A fresh layout is made for each title; it is inflated without a parent and then
                // added to the title view, which reports selection changes to the listener below.
                val binding = ItemShopTitleBinding.inflate(LayoutInflater.from(context), null, false)
                pagerTitleView.addView(binding.root)


                // The index stays below getCount(), which is the label count; null labels give empty
                // text.
                binding.tvName.text = labels?.get(index) ?: ""
                // A tap selects the tab in the navigator at once and smooth-scrolls the pager,
                // whose callback then reports the same index again.
                binding.tvName.onClick {
                    (this@VideoIndicator.navigator as? CommonNavigator)?.onPageSelected(index)
                    viewPager?.setCurrentItem(index, true)
                }

                pagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    // onSelected switches the title to solid text and onDeselected switches it back
                    // to the horizontal gradient; onEnter and onLeave change nothing.
                    override fun onSelected(index: Int, totalCount: Int) {
                        binding.tvName.setDisplayMode(GradientTextView.Mode.SOLID)
                    }

                    override fun onEnter(index: Int, totalCount: Int,
                                   enterPercent: Float, leftToRight: Boolean
                    ) {
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        binding.tvName.setDisplayMode(GradientTextView.Mode.HORIZONTAL)
                    }

                    override fun onLeave(index: Int, totalCount: Int,
                                   leavePercent: Float, leftToRight: Boolean
                    ) {
                    }

                })

                return pagerTitleView
            }

            override fun getIndicator(ctx: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)

                val radius: Float = this@VideoIndicator.dp2px(8f)

                indicator.roundRadius = radius

                indicator.setColors(ContextCompat.getColor(context, R.color.app_text_color))

                // With MODE_EXACTLY, the line is drawn 32dp wide under the selected title whatever
                // that title's width; its 8dp radius is more than half the 5dp height, which gives
                // fully rounded ends.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = this@VideoIndicator.dp2px(5.0f).toFloat()
                indicator.lineWidth = this@VideoIndicator.dp2px(32.0f).toFloat()
                return indicator
            }
        }
        // Installing the navigator makes it build its titles from the adapter, so labels must
        // already be set at this point.
        setNavigator(navigator)
    }
}
