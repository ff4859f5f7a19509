package device

import android.os.Build

/** Facts about the device's Android version. */
object DeviceInfo {
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT

    /** Whether the display reports its real size (API 17), so soft keys can be measured. */
    fun usesDisplayMetrics(): Boolean = sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1

    /** Whether the device predates gesture navigation (API 29), so it always navigates by buttons. */
    fun hasLegacyNavigation(): Boolean = sdkInt < Build.VERSION_CODES.Q
}
