/*
 * Drives MainActivity's three tabs with StubBackend's data. This covers the home tab's banner,
 * tiles, template grid and VIP button, the video tab's category pages and indicator, and the play
 * tab's rows. It also checks how labels and targets change once first launch is over and an ad has
 * been shown. Each test resets the session and drains the activity starts already recorded, so
 * started() sees only those the test causes. The helpers wait for a position to be bound before
 * touching it, and the h1600dp screen lets lower rows be laid out without scrolling.
 */
package com.gartetro.ykqwxjbcf.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.makevideo.MakeVideoActivity
import com.gartetro.ykqwxjbcf.pay.PayActivity
import com.gartetro.ykqwxjbcf.photograph.TimeTravelActivity
import com.gartetro.ykqwxjbcf.photograph.PortraitPhotographyActivity
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.portrait.PortraitFragment
import com.gartetro.ykqwxjbcf.video.VideoFragment
import com.gartetro.ykqwxjbcf.video.VideoSonFragment
import com.gartetro.ykqwxjbcf.photograph.OldPhotoRestorationActivity
import com.gartetro.ykqwxjbcf.resetSession
import com.gartetro.ykqwxjbcf.waitUntil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selvoto.common.bean.TemplateItem
import com.selvoto.common.bean.UserInfo
import com.selvoto.common.event.MainEvent
import com.selvoto.common.magager.UserManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home, video and play tabs of the main screen, as the user enters them. */
@RunWith(AppRunner::class)
@Config(qualifiers = "h1600dp")
class HomeTabsTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        resetSession(privacyAccepted = true, firstLaunch = true)
        // nextStartedActivity pops one recorded start per call and returns null once none is left,
        // so this loop empties the queue.
        while (app.nextStartedActivity != null) Unit
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Waits until the position has a bound view holder, because findViewHolderForAdapterPosition
     * returns null for positions not yet laid out.
     */
    private fun RecyclerView.clickItem(position: Int) {
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun RecyclerView.vip(position: Int): Int {
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.imVip).visibility
    }

    /**
     * Peeking waits without consuming; the following pop takes the start, so each call uses up
     * exactly one recorded start.
     */
    private fun started(): String {
        waitUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity.component!!.className
    }

    @Test
    fun homeTabShowsBannersTilesAndTemplateGrid() {
        val home = main().homeFragment
        // With no VIP user, the first tile's VIP marker is INVISIBLE and the second tile's is
        // VISIBLE.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), (0..1).map { home.mBinding.listView.vip(it) })
        // Moving the banner to page 3 must update both caption texts. The page is then clicked
        // through child 0 of the banner's ViewPager2, which is its inner RecyclerView.
        val banner = home.mBinding.banner
        banner.setCurrentItem(3, true)
        waitUntil { home.mBinding.tv1Text.text.toString() == "变老变年轻" }
        assertEquals("让您焕发青春的活力", home.mBinding.tv2Text.text.toString())
        (banner.viewPager2.getChildAt(0) as RecyclerView).clickItem(3)
        assertEquals(TimeTravelActivity::class.java.name, started())
        home.mBinding.listView.clickItem(0)
        assertEquals(TimeTravelActivity::class.java.name, started())
        home.mBinding.listView.clickItem(2)
        assertEquals(OldPhotoRestorationActivity::class.java.name, started())
        val grid = home.mBinding.gridView
        // The grid is filled from the backend catalogue, and six items must be present before the
        // second is clicked. Its template travels as the item_key parcelable.
        waitUntil { (grid.adapter?.itemCount ?: 0) == 6 }
        grid.clickItem(1)
        waitUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(MakeVideoActivity::class.java.name, intent.component!!.className)
        assertEquals("古风写真", intent.getParcelableExtra<TemplateItem>("item_key")!!.title)
        home.mBinding.openVipImage.performClick()
        assertEquals(PayActivity::class.java.name, started())
    }

    @Test
    fun tileTwoOpensVideoTabAndVipHidesMarkers() {
        // With this user saved, the open-VIP image is GONE and the second tile's marker is
        // INVISIBLE. Tapping tile 1 then switches the pager to the video tab.
        UserManager.saveUserInfo(UserInfo("1", true, 0))
        val activity = main()
        val home = activity.homeFragment
        assertEquals(View.GONE, home.mBinding.openVipImage.visibility)
        assertEquals(View.INVISIBLE, home.mBinding.listView.vip(1))
        home.mBinding.listView.clickItem(1)
        assertEquals(1, activity.mBinding.viewPager.currentItem)
    }

    @Test
    fun videoTabShowsOnePagePerCategory() {
        val activity = main()
        activity.mBinding.llVideo.performClick()
        assertEquals(1, activity.mBinding.viewPager.currentItem)
        val video = activity.videoFragment
        // Three catalogue categories give three pages, and the indicator labels follow the
        // catalogue's order.
        waitUntil { video.mBinding.vp2.adapter?.itemCount == 3 }
        assertEquals(listOf("热门", "搞笑", "情感"), video.mBinding.indicator.labels)
        val titles = mutableListOf<TextView>()
        // Collects every TextView under the indicator depth first, so titles[i] is the title of
        // tab i.
        fun collect(v: View) {
            if (v is TextView) titles.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(video.mBinding.indicator)
        assertEquals("搞笑", titles[1].text.toString())
        video.mBinding.vp2.setCurrentItem(2, false)
        // The selected title is drawn without a shader and the others with one, so after the jump
        // to page 2, title 2 has none while title 0 keeps its shader.
        waitUntil { titles[2].paint.shader == null && titles[0].paint.shader != null }
        titles[1].performClick()
        assertEquals(1, video.mBinding.vp2.currentItem)
        waitUntil { titles[1].paint.shader == null && titles[2].paint.shader != null }
        waitUntil { video.childFragmentManager.fragments.size >= 2 }
        // The page picked is the one whose list has two items starting with id 111. Tapping its
        // second item must start MakeVideoActivity with template 112.
        val page = video.childFragmentManager.fragments
            .filterIsInstance<com.gartetro.ykqwxjbcf.video.VideoSonFragment>().first { it.itemList.size == 2 && it.itemList[0].id == 111 }
        page.mBinding.rcvList.clickItem(1)
        waitUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(MakeVideoActivity::class.java.name, intent.component!!.className)
        assertEquals(112, intent.getParcelableExtra<TemplateItem>("item_key")!!.id)
    }

    @Test
    fun videoTabKeepsItsPagesWhenRecreatedAndTakesAnEmptyCatalogue() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().mBinding.llVideo.performClick()
        waitUntil { controller.get().videoFragment.childFragmentManager.fragments.size >= 2 }
        controller.recreate()
        // After recreate exactly one VideoFragment is restored. Every restored page must have its
        // item list back, with its adapter count equal to that list's size.
        val video = controller.get().supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single()
        val pages = { video.childFragmentManager.fragments.filterIsInstance<VideoSonFragment>() }
        waitUntil { pages().size >= 2 && pages().all { it.view != null } }
        assertTrue(pages().all { it.itemList.isNotEmpty() && it.mBinding.rcvList.adapter!!.itemCount == it.itemList.size })

        // Replaces the catalogue with a single entry whose portray and videos arrays are empty. A
        // fresh MainActivity must then give the video pager an adapter with zero pages.
        StubBackend.test("catalog", JSONObject().put("name", "yqxj").put("value", JSONObject().put("1",
            JSONObject().put("portray", JSONArray()).put("videos", JSONArray()))))
        val empty = main()
        empty.mBinding.llVideo.performClick()
        waitUntil { empty.videoFragment.mBinding.vp2.adapter != null }
        assertEquals(0, empty.videoFragment.mBinding.vp2.adapter!!.itemCount)
    }

    @Test
    fun playTabOpensFeaturesAndFirstRowSwitchesToVideoTab() {
        val activity = main()
        activity.mBinding.llPhoto.performClick()
        assertEquals(2, activity.mBinding.viewPager.currentItem)
        val list = activity.portraitFragment.mBinding.rcvList
        fun row(i: Int): View {
            waitUntil { list.findViewHolderForAdapterPosition(i) != null }
            return (list.findViewHolderForAdapterPosition(i) as PortraitFragment.PlayAdapter.ChooseViewHolder).binding.llPlayItem
        }
        row(1).performClick()
        assertEquals(OldPhotoRestorationActivity::class.java.name, started())
        row(0).performClick()
        waitUntil { activity.mBinding.viewPager.currentItem == 1 }
        // Posting GoToPlayItemEvent on the main_event bus must bring the pager back to the play
        // tab, at index 2.
        LiveEventBus.get("main_event", MainEvent::class.java).post(MainEvent.GoToPlayItemEvent(8))
        waitUntil { activity.mBinding.viewPager.currentItem == 2 }
    }

    @Test
    fun withVideoFeaturesOffLabelsAndTargetsChange() {
        // With first launch cleared and an ad marked as shown, the tab labels change. Tile 1 and
        // the video tab then both start PortraitPhotographyActivity, and the pager stays on the
        // home tab.
        UserManager.isFirstLaunch = false
        UserManager.isAdShown = true
        val activity = main()
        assertEquals("美图", activity.mBinding.tvVideo.text.toString())
        assertEquals("玩法", activity.mBinding.tvPhoto.text.toString())
        val home = activity.homeFragment
        home.mBinding.listView.clickItem(1)
        assertEquals(PortraitPhotographyActivity::class.java.name, started())
        activity.mBinding.llVideo.performClick()
        assertEquals(PortraitPhotographyActivity::class.java.name, started())
        assertEquals(0, activity.mBinding.viewPager.currentItem)
        activity.mBinding.llPhoto.performClick()
        val list = activity.portraitFragment.mBinding.rcvList
        waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        val row = { i: Int -> (list.findViewHolderForAdapterPosition(i) as PortraitFragment.PlayAdapter.ChooseViewHolder).binding }
        assertEquals("老照片修复", row(0).tvPlayTitle.text.toString())
        // Row 2 then shows its free-for-first-time label with that text.
        assertEquals(View.VISIBLE, row(2).freeForTheFirstTime.visibility)
        assertEquals("免费制作", row(2).freeForTheFirstTime.text.toString())
        row(0).llPlayItem.performClick()
        assertEquals(OldPhotoRestorationActivity::class.java.name, started())
    }
}
