package app.ui

import android.view.View

/** Fades views in from transparent. */
object ViewFader {
    val instance: ViewFader
        get() = this

    fun fade(vararg views: View) {
        views.forEach {
            // Alpha is reset first, so even a visible view fades in.
            it.alpha = 0f
            it.animate().alpha(1f).setDuration(500).start()
        }
    }
}
