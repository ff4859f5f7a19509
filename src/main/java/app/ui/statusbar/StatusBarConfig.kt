package app.ui.statusbar

import android.view.Window

/** Colours the status bar of one window. */
class StatusBarConfig(private val window: Window) {
    fun setColorRes(colorRes: Int) {
        window.statusBarColor = window.context.getColor(colorRes)
    }
}
