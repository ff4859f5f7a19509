/*
 * Opens links and mail addresses from a BaseActivity. openUrl parses a string and hands it to
 * openCustomTab, which shows an alert for an invalid URL. Otherwise it launches a Custom Tab
 * styled from the activity's theme unless colors are given. If no activity can handle the tab, it
 * falls back to a plain ACTION_VIEW intent through openUriIntent. Each entry point returns whether
 * its own launch succeeded.
 */
package app.utils

import activities.BaseActivity
import alerts.AlertCenter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.graphics.drawable.toBitmap
import crashlog.recordAndLog
import helpers.BaseHelper
import hu.hd.awmn.R
import messages.AlertMessage

/** Utility for opening external links in custom tabs or default browser. */
object ExternalLinkOpener : BaseHelper() {
  fun openUrl(
    activity: BaseActivity<*>,
    url: String,
    colors: CustomTabColorSchemeParams? = null
  ): Boolean {
    return openCustomTab(
      activity = activity,
      uri = Uri.parse(url),
      colors = colors
    )
  }

  fun openCustomTab(
    activity: BaseActivity<*>,
    uri: Uri,
    colors: CustomTabColorSchemeParams?
  ): Boolean {
    // The string form of the Uri is checked before any intent is built, so a malformed link only
    // shows the invalid_external_link alert.
    if (!URLUtil.isValidUrl(uri.toString())) {
      AlertCenter.shared.show(AlertMessage(R.string.invalid_external_link))
      return false
    }
    return runCatching {

    val customTabsBuilder =
      CustomTabsIntent.Builder()

    // Colors passed by the caller take priority. Otherwise the toolbar, secondary toolbar and
    // navigation bar colors come from the activity, so the tab matches the current screen.
    val colorScheme = colors ?: run {
      val builder =
        CustomTabColorSchemeParams.Builder()
      builder.setToolbarColor(activity.toolbarColor())
      builder.setSecondaryToolbarColor(activity.resolveThemeColor(R.attr.colorPrimaryLight))
      builder.setNavigationBarColor(activity.navigationBarColor())
      builder.build()
    }

    customTabsBuilder
      .setDefaultColorSchemeParams(colorScheme)
      .setCloseButtonIcon(activity.resources.getDrawable(R.drawable.navigate_left).toBitmap())
      .setShowTitle(true)
      .setShareState(CustomTabsIntent.SHARE_STATE_ON)
      .build().launchUrl(activity, uri)
      true
    }.getOrElse { error ->
      // Without a custom tabs handler, fall back to a plain view intent.
      if (error is ActivityNotFoundException) {
        // The fallback's own result is discarded, and openCustomTab still returns false.
        openUriIntent(activity, uri)
      }
      false
    }
  }

  fun sendEmail(context: BaseActivity<*>, email: String): Boolean =
    runCatching {
      val intentSend =
        Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
      context.startActivity(
        Intent.createChooser(intentSend, context.resources.getString(R.string.external_mailto_title))
      )
      true
    }.getOrElse { error ->
      error.recordAndLog()
      false
    }

  fun openUriIntent(activity: BaseActivity<*>, uri: Uri): Boolean =
    runCatching {
      val intent = Intent(Intent.ACTION_VIEW)
      intent.data = uri
      // NEW_TASK starts the viewer in its own task rather than on this activity's stack.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      activity.startActivity(intent)
      true
    }.getOrElse { error ->
      error.recordAndLog()
      false
    }
}
