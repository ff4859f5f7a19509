package anim

import android.animation.TimeInterpolator
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/** Interpolators of the app's own view animations. */
object Interpolators {
    val FADE: TimeInterpolator = LinearInterpolator()
    val SCALE: TimeInterpolator = LinearOutSlowInInterpolator()
}
