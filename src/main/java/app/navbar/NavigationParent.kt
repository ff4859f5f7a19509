package app.navbar

import android.view.View

/** A screen that hosts the navigation bar views. */
interface NavigationParent<V> {
    /** The screen's top inset in pixels. */
    fun topInset(): Int

    /** The view that holds the tagged navigation bar views. */
    fun rootView(): View?
}
