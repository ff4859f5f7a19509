/*
 * Gives a view a rounded-rectangle outline sized from its current width and height, and clips its
 * drawing to that outline so the corners are cut off.
 */
package viewtools

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import display.Dimens

/** Rounds the corners of a floating view. */
object ViewDecorator {
    fun decorate(view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) =
                outline.setRoundRect(0, 0, v.width, v.height, Dimens.dp(4))
        }
        view.clipToOutline = true
    }
}
