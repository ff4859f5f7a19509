package display

import android.provider.Settings
import app.App

/** Display settings of the device. */
object DisplayConfig {
    /** False when the user turned animations off in the developer settings. */
    fun isAnimationCheckEnabled(): Boolean = Settings.Global.getFloat(
        App.appContext.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f
    ) != 0f
}
