/*
 * Copies text to the system clipboard and returns true on success, or false after recording any
 * thrown error. SdkVersions.usesLegacyClipboard chooses between the legacy
 * android.text.ClipboardManager and the content ClipboardManager.
 */
package app.utils

import android.content.ClipData
import android.content.Context
import android.text.ClipboardManager
import crashlog.recordAndLog
import helpers.BaseHelper
import platform.SdkVersions

/** Clipboard utility. */
object ClipboardHelper : BaseHelper() {
  fun copyToClipboard(context: Context, label: String?, query: String?): Boolean =
    runCatching {
      if (SdkVersions.usesLegacyClipboard()) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The legacy manager takes only text, so label is not used on this path.
        clipboard.text = query
      } else {
        val clipboard =
          context.getSystemService(Context.CLIPBOARD_SERVICE) as
            android.content.ClipboardManager
        // label is the clip's user-visible description; query is its plain-text content.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, query))
      }
      true
    }.getOrElse { error ->
      error.recordAndLog()
      false
    }
}
