package display

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts dp to pixels with the screen density. */
object Dimens {
    fun dp(value: Int): Float = value * Resources.getSystem().displayMetrics.density

    fun dpToPx(value: Float): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
}
