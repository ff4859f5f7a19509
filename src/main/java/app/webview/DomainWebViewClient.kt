package app.webview

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.host.AppHost
import app.utils.ExternalLinkOpener
import java.util.Locale

open class DomainWebViewClient(
    private val domain: String,
    private val callback : AppLinkCallback?,
    private val errorHandler: ((WebResourceError) -> Unit)?
) : WebViewClient() {

    interface AppLinkCallback {
        fun onAppLink(link : String)
    }


    /**
     * Whether the host of [url] is [domain] or one of its subdomains
     */
    private fun isDomainUrl(url: String): Boolean {
        val host = Uri.parse(url).host?.lowercase(Locale.ROOT) ?: return false
        // A domain without a scheme has no parsed host, so the text before the first '/' or ':' is
        // used: "example.org/app" gives "example.org".
        val target = (Uri.parse(domain).host ?: domain.substringBefore('/').substringBefore(':'))
            .lowercase(Locale.ROOT)
        if (target.isEmpty()) return false
        // The leading dot lets "a.example.org" match "example.org" but not "badexample.org".
        return host == target || host.endsWith(".$target")
    }

    /**
     * Given a url, decide how to react to it
     */
    fun handleUrl(context: Context, url: String): Boolean {
        return when {
            isDomainUrl(url) -> {
                //allow the url to open within the webview
                false
            }

            // Reached only for URLs outside the domain; the cast throws ClassCastException unless
            // context is an AppHost.
            url.contains("http") -> {
                //web urls are handed to the external link opener
                ExternalLinkOpener.openUrl(context as AppHost, url)
            }

            url.contains("mailto") -> {
                //mailto links are handed to the external link opener
                ExternalLinkOpener.sendEmail(context as AppHost, url.removePrefix("mailto:"))
            }

            url.lowercase(Locale.getDefault()).contains("appLink:".lowercase(Locale.getDefault())) -> {
                //the url is an app link to hand to the callback
                callback?.onAppLink(url.substring(8, url.length))
                true
            }

            else -> {
                //let other link types have their default behaviour
                false
            }
        }
    }


    override fun onReceivedError(
        view: WebView, request: WebResourceRequest, error: WebResourceError,
    ) {
        super.onReceivedError(view, request, error)
        errorHandler?.invoke(error)
    }


    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // A null URL becomes "", which matches no case and falls through to the default handling.
        return if (handleUrl(view.context, request.url?.toString() ?: "")) {
           true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * String URL, handling for pre-android N
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
       return handleUrl(view.context, url)
    }

}
