/*
 * WebView subclass, inflatable from layout XML, that changes window-visibility events before the
 * base WebView handles them.
 */
package hu.hd.awmn.modul.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class AppWebView : WebView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onWindowVisibilityChanged(visibility: Int) {
        // GONE is dropped, and INVISIBLE is passed on as VISIBLE, so the base class only ever sees
        // a visible window.
        if (visibility != GONE) {
            super.onWindowVisibilityChanged(VISIBLE)
        }
    }
}
