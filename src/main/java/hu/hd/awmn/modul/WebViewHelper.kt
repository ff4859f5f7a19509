/*
 * Sets up one WebView for the members site and ties it to the host activity. Same-host GET
 * requests are fetched again with OkHttp, carrying the session's bearer token and an awmnApp query
 * flag. Page loads started by loadPage send the token as a header. Page-finished and progress
 * events, full-screen views and JavaScript events from the page are passed on to the
 * WebViewCallback. A back-press callback, enabled only away from the home page, walks back through
 * WebView history and falls back to the home page.
 */
package hu.hd.awmn.modul

import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import app.core.BuildPolicy
import app.session.UserSession
import app.utils.WebViewSetup
import app.webview.AppChromeClient
import app.webview.DomainWebViewClient
import hu.hd.awmn.app.activity.IndexActivity
import hu.hd.awmn.app.activity._base.Apptivity
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class WebViewHelper(
    parent: IndexActivity,
    val webView: WebView,
    val callback: WebViewCallback
) {
    /**
     * The cast needs the WebView to have been created with an Apptivity context. Any other context
     * throws ClassCastException during construction.
     */
    private val activity = webView.context as Apptivity<*>

    /**
     * Starts disabled and is switched after each page load. On the home page, back presses
     * therefore pass on to other dispatcher callbacks or to the default activity behavior.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                loadHome()
            }
        }
    }

    init {
        val client = object : DomainWebViewClient("https://members.example/", callback, {
            callback.onReceivedError(it)
        }) {
            // Runs synchronously inside shouldInterceptRequest, which WebView calls off the main
            // thread. A new OkHttpClient is built for each request. Any exception yields null, and
            // WebView then loads the resource itself.
            private fun loadResource(url: String): WebResourceResponse? {
                return try {
                    val request = Request.Builder().url(addAwmnAppParam(url))

                    UserSession.getUserInfo()?.token?.also {
                        request.addHeader("Authorization", "Bearer $it")
                    }

                    val client = OkHttpClient()
                    val awmnAppResource = client.newCall(request.build()).execute()
                    // The MIME type and the charset come from the response's content type.
                    val contentType = awmnAppResource.body?.contentType()
                    // Example: a content type of text/html; charset=utf-8 gives MIME text/html and
                    // encoding UTF-8. With no body, the MIME type, the encoding and the stream are
                    // all null.
                    WebResourceResponse(
                        contentType?.let { "${it.type}/${it.subtype}" },
                        contentType?.charset()?.name(),
                        awmnAppResource.body?.byteStream()
                    )
                } catch (e: Exception) {
                    null
                }
            }

            override fun shouldInterceptRequest(
                view: WebView, request: WebResourceRequest
            ): WebResourceResponse? {
                val urlString = request.url.toString()

                // Only same-host GET requests without "example/wp-" are fetched through OkHttp with
                // the bearer token and awmnApp parameter. All others use default WebView loading.
                if (request.method == "GET" && !urlString.contains("example/wp-") && isSameHost(urlString)) {
                    return loadResource(urlString)
                }

                return super.shouldInterceptRequest(view, request)
            }
        }

        val chromeClient = object : AppChromeClient() {
            override fun onHideCustomView() {
                callback.hideCustomView()
            }

            override fun onShowCustomView(view: View, viewCallback: WebChromeClient.CustomViewCallback) {
                callback.showCustomView(view, viewCallback)
            }
        }

        if (BuildPolicy.isDebug) {
            WebView.setWebContentsDebuggingEnabled(DEBUG)
        }

        WebViewSetup.prepare(webView)
        // The first lambda receives the loaded URL. It passes the URL on, forces progress to 100,
        // and enables back handling unless the URL is one of the two home URLs.
        WebViewSetup.attach(webView, client, chromeClient, {
            callback.onPageLoaded(it)
            callback.updateProgress(100)
            backPressedCallback.isEnabled = !isHomePage()
        }, {
            callback.updateProgress(it)
        })

        webView.addJavascriptInterface(object : AwmnJavascriptInterface {
            @JavascriptInterface
            override fun onEvent(key: String, value: String) {
                // JavaScript interface methods are called on a WebView background thread, so the
                // event is moved to the UI thread before it reaches the callback.
                activity.runOnUiThread { callback.onJsEvent(key, value) }
            }
        }, "AwmnJavascriptInterface")

        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Registering with the activity as lifecycle owner removes the callback when that activity
        // is destroyed.
        parent.onBackPressedDispatcher.addCallback(parent, backPressedCallback)
    }

    private fun isSameHost(url: String?): Boolean {
        val parsedUrl = url?.toHttpUrlOrNull()
        val siteUrl = "https://members.example/".toHttpUrlOrNull()

        // If either URL fails to parse, the request counts as same-host and is intercepted.
        return if (parsedUrl == null || siteUrl == null) {
            true
        } else {
            parsedUrl.host == siteUrl.host
        }
    }

    private fun addAwmnAppParam(url: String): String {
        val uri = Uri.parse(url.trim())

        // Initialize the parameter to 1, if not already present
        val awmn = uri.getQueryParameter("awmnApp")
        // An existing integer awmnApp value is kept. Otherwise awmnApp=1 is appended, so a query
        // of ?x=2 becomes ?x=2&awmnApp=1.
        if (awmn?.toIntOrNull() != null) {
            return uri.toString()
        }

        return Uri.parse(url).buildUpon()
            .appendQueryParameter("awmnApp", "1")
            .build()
            .toString()
    }

    fun loadHome() {
        loadPage("https://members.example/tagsagi-fooldal/")
    }

    fun loadPage(url: String) {
        val additionalHttpHeaders = HashMap<String, String>()

        UserSession.getUserInfo()?.token?.also {
            additionalHttpHeaders.put("Authorization", "Bearer $it")
        }

        webView.loadUrl(url, additionalHttpHeaders)
    }

    fun reload() {
        webView.reload()
    }

    /**
     * True when page occurs in the URL, or in the URL with the site prefix removed, or when the
     * URL is exactly a slash followed by page. By default it reads the current URL, or an empty
     * string when there is none.
     */
    fun isPage(url: String = webView.url ?: "", page: String): Boolean {
        val urlPart = url.removePrefix("https://members.example/")
        return urlPart.contains(page) || url.contains(page) || "/$page" == url
    }

    fun isHomePage(): Boolean {
        // The whole URL is compared, so a query string or a missing trailing slash gives false.
        return "https://members.example/tagsagi-fooldal/" == webView.url
                || "https://members.example/" == webView.url
    }

    interface WebViewCallback : DomainWebViewClient.AppLinkCallback {
        fun updateProgress(progress: Int)
        fun hideCustomView()
        fun onPageLoaded(url: String)
        fun onReceivedError(error: WebResourceError)
        fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback)
        fun onJsEvent(key: String, value: String)
    }

    @Keep
    interface AwmnJavascriptInterface {
        /**
         * Send an event to the native Android app
         *
         * @param key   type of the event
         * @param value value of the event
         */
        @JavascriptInterface
        fun onEvent(key: String, value: String)
    }

    companion object {
        private const val DEBUG = true
    }
}
