/*
 * Open WebChromeClient subclass that adds no behavior of its own.
 */
package app.webview

import android.webkit.WebChromeClient

open class AppChromeClient : WebChromeClient()
