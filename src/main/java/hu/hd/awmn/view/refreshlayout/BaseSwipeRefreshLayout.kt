/*
 * SwipeRefreshLayout that delays and coalesces refresh-state changes through a main-thread
 * Handler, and stops intercepting drags that turn out horizontal. setRefreshing and
 * setRefreshingWithAnimation both go through postRefreshing, which keeps only the newest pending
 * state and applies it through the parent's setRefreshing. The very first state change is applied
 * with no delay.
 */
package hu.hd.awmn.view.refreshlayout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import util.RandomUtil

class BaseSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    private var firstUpdate = true
    private var startY: Float = 0f
    private var startX: Float = 0f
    private var isScrolling: Boolean = false
    private val refreshDelay = 50
    /**
     * Created on first use and bound to the main looper, so applyRefreshing runs on the UI thread.
     */
    private val notifyHandler: Handler by lazy {
        Handler(Looper.getMainLooper(), Handler.Callback { message ->
            applyRefreshing(message.obj as Boolean)
            true
        })
    }
    private val touchSlop: Int
    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // Places the spinner relative to the default end offset: with an end offset of 90 px, it
        // starts at 40 and ends at 65.
        setProgressViewOffset(true, (progressViewEndOffset.toFloat() / 2.25).toInt(), (progressViewEndOffset.toFloat() / 1.375).toInt())
    }

    private fun applyRefreshing(refreshing: Boolean) {
        // Calls the parent directly, skipping this class's delaying override.
        super.setRefreshing(refreshing)
    }

    fun setRefreshingWithAnimation(refreshing: Boolean, animate: Boolean) {
        postRefreshing(
            refreshing,
            if (animate) RandomUtil.randomInRange(
                    400,
                    200) else 0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                startX = ev.x
                isScrolling = false
            }
            // Horizontal drags are left to the children instead of starting a refresh
            MotionEvent.ACTION_MOVE -> if (isScrolling) {
                return false
            } else {
                val y = ev.y
                val dx = Math.abs(ev.x - startX)
                val dy = Math.abs(y - startY)
                // With a slop of 8, dx 20 and dy 5 mark the gesture as horizontal; it stays so
                // until UP or CANCEL.
                if (dx > touchSlop && dx > dy) {
                    isScrolling = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isScrolling = false
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun setRefreshing(refreshing: Boolean) {
        postRefreshing(refreshing, refreshDelay)
    }

    // The first update is applied without delay
    fun postRefreshing(refreshing: Boolean, delay: Int) {
        // Drops any queued state, so only the latest call takes effect.
        notifyHandler.removeMessages(1)
        notifyHandler.sendMessageDelayed(Message.obtain(notifyHandler, 1, refreshing),
                if (firstUpdate) 0 else delay.toLong())
        firstUpdate = false
    }
}
