/*
 * BaseFragment is an AppCompatActivity base for screens that hold a view binding. setupWindow lays
 * the content behind the system bars and then runs two hooks that subclasses override. It reads
 * the status bar height and theme colours from resources. It shows every message as a snackbar on
 * the binding's root. Both Interaction and MessageTarget route through showMessage, so binding
 * must be set before any message is shown.
 */
package app.ui.base

import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.ui.MessageTarget
import app.ui.statusbar.StatusBarConfig
import hu.hd.sdk.startalizer.util.ui.SnackBarUtil
import interaction.Interaction

/**
 * The one screen base: an AppCompatActivity with a view binding that shows its messages through
 * SnackBarUtil.
 */
abstract class BaseFragment<V : ViewBinding> : AppCompatActivity(), Interaction<V>, MessageTarget<V> {

    /**
     * A subclass must assign this before showMessage runs, or lateinit access throws.
     */
    lateinit var binding: V

    /**
     * Created lazily, on first use, from the activity's window.
     */
    val statusBar: StatusBarConfig by lazy { StatusBarConfig(window) }

    val insetsController: WindowInsetsControllerCompat
        get() = WindowCompat.getInsetsController(window, window.decorView)

    /** Lays the content behind the status bar, then moves the background and colours the bar. */
    fun setupWindow() {
        // Edge-to-edge is turned on first, so the hooks can place views under the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        offsetBackground()
        setupStatusBar(statusBar)
    }

    open fun offsetBackground() {}

    open fun setupStatusBar(statusbar: StatusBarConfig) {}

    fun statusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the system has no such dimension.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun resolveThemeColor(attr: Int): Int {
        val value = TypedValue()
        theme.resolveAttribute(attr, value, true)
        // A non-zero resourceId means the attribute points to a colour resource; otherwise data
        // holds the colour itself.
        return if (value.resourceId != 0) getColor(value.resourceId) else value.data
    }

    fun getAttrColor(attr: Int): Int = resolveThemeColor(attr)

    fun primaryColor(): Int = resolveThemeColor(androidx.appcompat.R.attr.colorPrimary)

    fun accentColor(): Int = resolveThemeColor(androidx.appcompat.R.attr.colorAccent)

    fun toolbarColor(): Int = primaryColor()

    fun navigationBarColor(): Int = window.navigationBarColor

    fun showMessage(message: String) {
        SnackBarUtil.showMessage(binding.root, message)
    }

    /**
     * The Int overloads take a string resource id, not a colour.
     */
    override fun showError(message: Int) = showMessage(getString(message))

    fun showSuccess(message: Int) = showMessage(getString(message))

    override fun showErrorMessage(message: String) = showMessage(message)

    override fun showInfo(message: String) = showMessage(message)

    override fun showError(message: String) = showMessage(message)
}
