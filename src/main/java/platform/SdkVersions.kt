package platform

import android.os.Build

/** Checks of the running Android version. */
object SdkVersions {
    /** Before API 11 only android.text.ClipboardManager exists. */
    fun usesLegacyClipboard() = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB

    fun supportsLayoutDirection() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1

    fun isAtLeastApi24() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    val isOreoOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
