package units

import display.Dimens

/** Converts density-independent pixels to pixels of the device's display. */
object Dp {
    fun dpToPx(dp: Int): Int = Dimens.dpToPx(dp.toFloat())
}
