package screen

import android.content.res.Resources
import kotlin.math.roundToInt

/** Sizes taken from the screen. */
object ScreenSize {
    /** The given fraction of the screen width in pixels. */
    fun widthFraction(fraction: Double): Int =
        (Resources.getSystem().displayMetrics.widthPixels * fraction).roundToInt()
}
