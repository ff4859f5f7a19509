/*
 * Robolectric tests for the app's custom views and UI helpers. Robolectric's main looper runs on a
 * clock that moves only when a test calls idle(), so each delay, animation and posted message is
 * checked at exact fake times. Most tests build bare views on the application context, and those
 * needing a window or lifecycle use screen(). The inner-message tests poll with Host.waitFor,
 * which idles the looper for up to 500 rounds with 10 ms sleeps until a condition holds. State
 * shared between tests is undone explicitly: @After idles 3 s, and the static
 * NavigationBarExtension.isEnabled flag is restored in a finally block.
 */
package hu.hd.awmn

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.Scroller
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.message.MessageEvents
import app.model.AppMessage
import app.navbar.NavigationBarExtension
import hu.hd.awmn.app.activity.LoginActivity
import hu.hd.awmn.modul.message.InnerMessageHelper
import hu.hd.awmn.view.layoutmanager.SpeedyLinearLayoutManager
import hu.hd.awmn.view.refreshlayout.BaseSwipeRefreshLayout
import hu.hd.awmn.view.viewpager.BaseViewPager
import hu.hd.sdk.startalizer.util.java.LifecycleHandler
import hu.hd.sdk.startalizer.util.ui.SnackBarUtil
import app.navbar.NavigationParent
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.host.Host
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Advances the main looper's clock by ms and runs every task that has come due; with the
     * default 0 it runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun event(action: Int, x: Float, y: Float) = MotionEvent.obtain(0, 0, action, x, y, 0)

    /** A resumed login screen, past ForegroundProvider's 750 ms check. */
    private fun screen(): ActivityController<LoginActivity> =
        Robolectric.buildActivity(LoginActivity::class.java).setup().also { idle(800) }

    /** Lets the shown snackbar go (2.5 s), so SnackBarUtil's one slot is free for the next test. */
    @After
    fun freeTheSnackbarSlot() = idle(3000)

    @Test
    fun swipeRefreshAppliesOnlyTheLatestStateAfterItsDelay() {
        val layout = BaseSwipeRefreshLayout(app, null)
        layout.isRefreshing = true
        idle()
        assertTrue("the first update has no delay", layout.isRefreshing)
        // Three updates at the same instant: at 49 ms the layout still shows true, and at 50 ms
        // the last one, false, has taken effect, so only the latest of a burst is applied once its
        // delay has passed.
        layout.isRefreshing = false
        layout.isRefreshing = true
        layout.isRefreshing = false
        idle(49)
        assertTrue(layout.isRefreshing)
        idle(1)
        assertFalse(layout.isRefreshing)
        layout.setRefreshingWithAnimation(true, animate = false)
        idle()
        assertTrue(layout.isRefreshing)
        // Animated, the layout is still refreshing at 199 ms and is off by 599 ms; the test bounds
        // the delay only between these.
        layout.setRefreshingWithAnimation(false, animate = true)
        idle(199)
        assertTrue(layout.isRefreshing)
        idle(400)
        assertFalse(layout.isRefreshing)
    }

    @Test
    fun swipeRefreshLeavesHorizontalDragsToItsChildren() {
        val layout = BaseSwipeRefreshLayout(app, null).apply { addView(View(app)) }
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 0f, 0f))
        // A straight 200 px downward move from the down point is intercepted, as a pull to
        // refresh.
        assertTrue(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 0f, 200f)))
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 0f, 0f))
        // A 200 px sideways move with 10 px of vertical travel stays with the child, and the next
        // check keeps that decision for the rest of the gesture.
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 200f, 10f)))
        assertFalse("nor the rest of that gesture", layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 200f, 400f)))
    }

    private fun pager() = BaseViewPager(app).apply {
        adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(app).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
    }

    @Test
    fun viewPagerStepsAndMovesOnlyWithAnAdapter() {
        val empty = BaseViewPager(app)
        // Because || stops at a true result, moveHere(1) runs only if stepNext() gave false; the
        // assertion passes only when both give false without an adapter.
        assertFalse(empty.stepNext() || empty.moveHere(1))
        val pager = pager()
        // && stops at the first false, so each call runs only after the previous one succeeded:
        // two steps from page 0 reach page 2, the last of three.
        assertTrue(pager.stepNext() && pager.stepNext(false) && pager.isTheLastFragment())
        assertTrue(pager.stepBack() && pager.currentItem == 1)
        assertTrue(pager.moveHere(0) && pager.isTheFirstFragment())
    }

    @Test
    fun viewPagerIgnoresTouchesWithPagingOffAndScrollsForItsFixedDuration() {
        val pager = pager()
        // With paging off, both touch entry points refuse even a down event.
        pager.pagingEnabled = false
        assertFalse(pager.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 5f, 5f)))
        assertFalse(pager.onTouchEvent(event(MotionEvent.ACTION_DOWN, 5f, 5f)))
        pager.pagingEnabled = true
        assertTrue(pager.onTouchEvent(event(MotionEvent.ACTION_DOWN, 5f, 5f)))
        pager.setDurationScroll(700)
        val scroller = ViewPager::class.java.getDeclaredField("mScroller").apply { isAccessible = true }.get(pager) as Scroller
        // The scroll asks for 50 ms but the duration reads 700, so the pager's scroller is
        // expected to use the value from setDurationScroll in place of the one passed.
        scroller.startScroll(0, 0, 100, 0, 50)
        assertEquals(700, scroller.duration)
    }

    @Test
    fun viewPagerAnimationDragsTheDistanceAndBack() {
        val pager = pager()
        // Set as the content of a resumed activity so it is laid out with a non-zero width, which
        // the listener's arithmetic needs.
        screen().get().setContentView(pager)
        idle()
        var furthest = 0
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                // Absolute scroll position in pixels: page index times page width plus the offset
                // into that page; page 0 with a 60 px offset gives 60.
                furthest = maxOf(furthest, position * pager.width + offsetPixels)
            }
        })
        pager.animateViewPager(100, 300)
        idle(1000)
        assertTrue("dragged $furthest px", furthest in 50..100)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun speedyLayoutManagerSmoothScrollsTheTargetToTheStart() {
        val screen = screen().get()
        // Its only constructor is protected in a final class: reached as a framework would, by reflection.
        val manager = SpeedyLinearLayoutManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val list = RecyclerView(screen).apply {
            layoutManager = manager
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 30
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(app).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        // Rows and list are both 100 px tall, so exactly one row fits and after the scroll row 10
        // must be that row.
        screen.addContentView(list, ViewGroup.LayoutParams(300, 100))
        idle()
        list.smoothScrollToPosition(10)
        assertTrue(manager.isSmoothScrolling)
        idle(3000)
        assertEquals(10, manager.findFirstCompletelyVisibleItemPosition())
    }

    @Test
    fun navigationBarSizesItsTaggedBarsOnlyWhenEnabled() {
        val root = FrameLayout(app)
        val bars = listOf("navigation_bar_start", "navigation_bar_end", "navigation_bar_bottom")
            .map { tag -> View(app).also { it.tag = tag; root.addView(it, FrameLayout.LayoutParams(1, 1)) } }
        val parent = object : NavigationParent<Any> {
            override fun topInset() = 24
            override fun rootView(): View = root
        }
        NavigationBarExtension.create(parent).setBackgroundColor(Color.RED)
        assertTrue(bars.all { it.layoutParams.width == 1 && it.background == null && it.visibility == View.VISIBLE })
        NavigationBarExtension.isEnabled = true
        try {
            val extension = NavigationBarExtension.create(parent)
            val size = extension.getBarSize()
            val margins = bars.map { (it.layoutParams as ViewGroup.MarginLayoutParams).run {
                listOf(width, height, leftMargin, topMargin, rightMargin, bottomMargin) } }
            // Enabled, the start and end bars take the bar size as width and full height, pushed
            // outward by a negative margin of that size on their own side and up by the 24 px top
            // inset; the bottom bar takes full width and the bar size as height, pushed down by
            // that size.
            assertEquals(listOf(listOf(size, MATCH_PARENT, -size, -24, 0, 0), listOf(size, MATCH_PARENT, 0, -24, -size, 0),
                listOf(MATCH_PARENT, size, 0, 0, 0, -size)), margins)
            extension.setBackgroundColor(Color.RED)
            extension.setVisible(true)
            assertTrue(bars.all { (it.background as ColorDrawable).color == Color.RED && it.visibility == View.VISIBLE })
            extension.setVisible(false)
            assertTrue(bars.all { it.visibility == View.GONE })
            root.removeAllViews()
            // With the tagged bars removed, create throws, so the bars must be in the root view.
            assertThrows(RuntimeException::class.java) { NavigationBarExtension.create(parent) }
        } finally {
            // The flag is static, so it is reset even when an assertion above fails.
            NavigationBarExtension.isEnabled = false
        }
    }

    @Test
    fun snackBarFallsBackToAToastWithoutAParent() {
        // A TextView with no parent gets no snackbar: the call returns null and the text goes to a
        // toast.
        assertNull(SnackBarUtil.showMessage(TextView(app), "No parent"))
        assertEquals("No parent", ShadowToast.getTextOfLatestToast())
        assertNull(SnackBarUtil.showMessage(null, "No view"))
        // A null view also gives null but adds no toast, as the count stays at one.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun innerMessagesShowOnAStartedScreenUntilItStops() {
        val controller = screen()
        val helper = InnerMessageHelper.attach(controller.get())
        // Registration happens after attach returns, so it is polled for in the subscriber lists.
        assertTrue(Host.waitFor { MessageEvents.subscriberMap.values.any { helper in it } })
        MessageEvents.forEach { it.onMessage(AppMessage("Hello", 2)) }
        assertTrue(Host.waitFor { shownText(controller.get()) == "Hello" })
        assertNull("shown on the screen, not as a toast", ShadowToast.getTextOfLatestToast())
        controller.pause().stop()
        assertTrue(Host.waitFor { MessageEvents.subscriberMap.values.none { helper in it } })
    }

    @Test
    fun innerMessagesShowOnlyInfoAndErrorTexts() {
        val controller = screen()
        val helper = InnerMessageHelper.attach(controller.get())
        // Three messages go straight to the helper, bypassing the event bus; after idle() the
        // screen shows Info, the only non-empty text of type 1.
        helper.onMessage(AppMessage("Other type", 3))
        helper.onMessage(AppMessage("", 1))
        helper.onMessage(AppMessage("Info", 1))
        idle()
        assertEquals("Info", shownText(controller.get()))
        controller.pause().stop()
    }

    class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun lifecycleHandlerDropsItsMessagesAndStopsObservingOnStop() {
        // Resumed before the handler observes it, so ON_STOP is a real transition down to CREATED.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val handler = LifecycleHandler()
        owner.lifecycle.addObserver(handler)
        var ran = false
        handler.postDelayed({ ran = true }, 100)
        handler.sendEmptyMessageDelayed(1, 100)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Idling past the 100 ms delay would run anything still queued, so the checks below see
        // only what ON_STOP left.
        idle(200)
        assertFalse(ran || handler.hasMessages(1))
        assertEquals(0, owner.registry.observerCount)
    }
}
