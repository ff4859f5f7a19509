package device

import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import app.App
import app.navbar.NavigationParent

/** Checks of the device's hardware. */
object DeviceChecks {
    /** True when the device has a hardware menu or back key. */
    fun devHasHardwareKeys(parent: NavigationParent<*>): Boolean =
        ViewConfiguration.get(parent.rootView()?.context ?: App.appContext).hasPermanentMenuKey()
            || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
}
