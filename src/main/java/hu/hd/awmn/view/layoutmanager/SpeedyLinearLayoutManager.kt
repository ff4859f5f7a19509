/*
 * Horizontal LinearLayoutManager whose smoothScrollToPosition runs its own scroller, which moves
 * faster and lines the target item's start edge up with the list's start.
 */
package hu.hd.awmn.view.layoutmanager

import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager protected constructor() : LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Delegates to the layout manager so the scroller knows in which direction the
                // target lies.
                return this@SpeedyLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            // Scrolls faster than the default smooth scroller
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Dividing the time per pixel by 1.25 keeps 80% of it: 1.0 ms per pixel would
                // become 0.8.
                return (super.calculateSpeedPerPixel(displayMetrics) / 1.25).toFloat()
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
