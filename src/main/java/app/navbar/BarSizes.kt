package app.navbar

import android.content.res.Resources

/** The size of the system navigation bar. */
object BarSizes {
    /** The navigation bar height in pixels, 0 when the system has none. */
    fun get(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
