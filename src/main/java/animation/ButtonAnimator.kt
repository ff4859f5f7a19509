/*
 * Scales each attached view down while a finger presses it and back up on release or cancel.
 */
package animation

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Shrinks a button a little while it is pressed. */
object ButtonAnimator {
    fun animate(vararg views: View) = views.forEach { attach(it) }

    @SuppressLint("ClickableViewAccessibility")
    fun attach(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // Shrinks the view to 95% of its size over 100 ms.
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            // Returning false leaves the touch unconsumed, so the view still gets its clicks.
            false
        }
    }
}
