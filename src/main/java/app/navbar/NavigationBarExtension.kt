/*
 * Works out, in a background launch, whether the device shows a soft navigation bar, and stores
 * the answer in a flag shared by all instances. Each extension built for a navigation parent reads
 * that flag when it is constructed. When the flag is set, it finds the start, end and bottom views
 * tagged in the parent's root view. It sizes them to the bar thickness and pushes them past the
 * parent's edges with negative margins. Later background and visibility calls go to the same
 * tagged views and do nothing while the flag is false.
 */
package app.navbar

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import app.scope.AppScope
import app.App
import hu.hd.awmn.R
import device.DeviceChecks
import device.DeviceInfo
import display.Dimens

class NavigationBarExtension private constructor(private val parent: NavigationParent<*>) :
    NavigationBarHost {

    companion object {

        /**
         * Written by install's coroutine and read on every view operation, so an instance built
         * before install finishes sees false.
         */
        var isEnabled = false

        /**
         * With display metrics, a bar is inferred from a gap between the real and usable display
         * size. Otherwise it is inferred from having neither a permanent menu key nor a back key.
         * enforceSoftKeys also requires legacy navigation: for a height gap in the first case, and
         * always in the key-based case.
         */
        fun install(enforceSoftKeys: Boolean) {
            AppScope.launch {
                // Any exception thrown while probing is caught here, and the result falls back to
                // false.
                val result = runCatching {
                    val ctx = App.appContext
                    if (DeviceInfo.usesDisplayMetrics()) {
                        // A soft navigation bar shows up as the difference between real and usable display size
                        val display = (ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                        run {
                            val realMetrics = DisplayMetrics().also { realMetrics ->
                                display.getRealMetrics(realMetrics)
                            }
                            val realHeight = realMetrics.heightPixels
                            val realWidth = realMetrics.widthPixels
                            val metrics = DisplayMetrics().also { metrics ->
                                display.getMetrics(metrics)
                            }
                            val height = metrics.heightPixels
                            val width = metrics.widthPixels
                            // Example: real 1080x2340 and usable 1080x2214 give widthPadding 0 and
                            // heightPadding 126. A bar is then assumed, unless enforceSoftKeys is
                            // set and legacy navigation is absent.
                            val widthPadding = realWidth - width
                            val heightPadding = realHeight - height
                            if (enforceSoftKeys) {
                                // A width gap is always enough; a height gap counts only with
                                // legacy navigation.
                                widthPadding > 0 || (
                                        heightPadding > 0
                                                && DeviceInfo.hasLegacyNavigation()
                                        )
                            } else {
                                widthPadding > 0 || heightPadding > 0
                            }
                        }
                    } else {
                        val hasPermanentMenuKey = ViewConfiguration.get(ctx).hasPermanentMenuKey()
                        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
                        if (enforceSoftKeys) {
                            !(hasPermanentMenuKey || hasBackKey
                                    || !DeviceInfo.hasLegacyNavigation())
                        } else {
                            !(hasPermanentMenuKey || hasBackKey)
                        }
                    }
                }.getOrNull() ?: false
                isEnabled = result
            }
        }

        fun create(parent: NavigationParent<*>): NavigationBarExtension =
            NavigationBarExtension(parent)

    }

    /**
     * Runs once per instance, so the layout set here reflects isEnabled at construction time.
     */
    init {
        forEachNavigationView(
            {
                ViewCompat.setElevation(it, Dimens.dp(10))
                it.setBackgroundResource(R.color.colorTransparent)

                // Side bars take the bar size as width, sit outside the left or right edge, and
                // extend upward by the parent's top inset. The bottom bar hangs below the bottom
                // edge instead.
                if (checkStart(it)) {
                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                    lp.width = getBarSize()
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.leftMargin = -getBarSize()
                    lp.rightMargin = 0
                    lp.topMargin = -parent.topInset()
                    lp.bottomMargin = 0
                    it.layoutParams = lp
                } else if (checkEnd(it)) {
                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                    lp.width = getBarSize()
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.leftMargin = 0
                    lp.rightMargin = -getBarSize()
                    lp.topMargin = -parent.topInset()
                    lp.bottomMargin = 0
                    it.layoutParams = lp
                } else if (checkBottom(it)) {
                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = getBarSize()
                    lp.leftMargin = 0
                    lp.rightMargin = 0
                    lp.topMargin = 0
                    lp.bottomMargin = -getBarSize()
                    it.layoutParams = lp
                }
            },
            {
                setVisible(false)
            }
        )
        // Shown only when DeviceChecks reports no hardware keys and the shared flag is set.
        setVisible(DeviceChecks.devHasHardwareKeys(parent).not() && isEnabled)
    }

    /**
     * Applies runOn to each tagged view while enabled, and otherwise runs runElse if one is given.
     * Calls without a fallback therefore change nothing when the flag is false.
     */
    private fun forEachNavigationView(runOn: (View) -> Unit, runElse: (() -> Unit)? = null) =
        when (isEnabled) {
            true -> findNavigationViews().forEach(runOn)
            else -> runElse?.invoke()
        }

    /**
     * Requires a non-null root view. A missing tag is skipped, but finding none of the three tags
     * throws.
     */
    private fun findNavigationViews(): List<View> = parent.rootView()!!.let { target ->
        val views = listOfNotNull(
            target.findViewWithTag<View>("navigation_bar_start"),
            target.findViewWithTag<View>("navigation_bar_end"),
            target.findViewWithTag<View>("navigation_bar_bottom"),
        )
        if (views.isEmpty()) {
            throw RuntimeException(
                "Pls implement the navigation view layout at the bottom of activity!"
            )
        }
        views
    }

    private fun checkBottom(view: View) = "navigation_bar_bottom" == view.tag
    private fun checkEnd(view: View) = "navigation_bar_end" == view.tag
    private fun checkStart(view: View) = "navigation_bar_start" == view.tag

    /**
     * Every bar view's thickness comes from BarSizes at the time of each call.
     */
    override fun getBarSize(): Int = BarSizes.get()

    /**
     * Layout is applied only in init, so a configuration change leaves the bar views as they were.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // no-op
    }

    override fun setBackgroundColor(color: Int) {
        setBackground(ColorDrawable(color))
    }

    override fun setBackground(drawable: Drawable) {
        forEachNavigationView({
            with(it) {
                background = drawable
                // postInvalidate queues a redraw and may be called from a thread other than the UI
                // thread.
                postInvalidate()
            }
        })
    }

    override fun setVisible(visible: Boolean) {
        forEachNavigationView({
            // GONE rather than INVISIBLE, so hidden bars take no layout space.
            it.visibility = if (visible) View.VISIBLE else View.GONE
        })
    }

}
