package app.navbar

import android.content.res.Configuration
import android.graphics.drawable.Drawable

/** The navigation bar views a screen draws itself. */
interface NavigationBarHost {
    fun getBarSize(): Int
    fun onConfigurationChanged(newConfig: Configuration)
    fun setBackgroundColor(color: Int)
    fun setBackground(drawable: Drawable)
    fun setVisible(visible: Boolean)
}
