package app.utils

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** WebView setup for the member site. */
object WebViewSetup {
  /** Turns on what the member site needs: JavaScript and DOM storage. */
  @SuppressLint("SetJavaScriptEnabled")
  fun prepare(webView: WebView) {
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
  }

  /**
   * Installs [client] and [chromeClient] behind forwarders that pass on the callbacks the app's
   * clients override and also report each finished page's URL to [onPageLoaded] and each
   * progress value to [onProgress].
   */
  fun attach(
    webView: WebView,
    client: WebViewClient,
    chromeClient: WebChromeClient,
    onPageLoaded: (String) -> Unit,
    onProgress: (Int) -> Unit
  ) {
    webView.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
        client.shouldOverrideUrlLoading(view, request)

      @Deprecated("Deprecated in Java")
      override fun shouldOverrideUrlLoading(view: WebView, url: String) =
        @Suppress("DEPRECATION") client.shouldOverrideUrlLoading(view, url)

      override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest) =
        client.shouldInterceptRequest(view, request)

      override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) =
        client.onReceivedError(view, request, error)

      override fun onPageFinished(view: WebView, url: String) {
        client.onPageFinished(view, url)
        onPageLoaded(url)
      }
    }
    webView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        chromeClient.onProgressChanged(view, newProgress)
        onProgress(newProgress)
      }

      override fun onShowCustomView(view: View, callback: CustomViewCallback) =
        chromeClient.onShowCustomView(view, callback)

      override fun onHideCustomView() = chromeClient.onHideCustomView()
    }
  }
}
