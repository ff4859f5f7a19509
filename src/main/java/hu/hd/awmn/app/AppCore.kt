/*
 * Application subclass that hands BaseApplication a fixed build configuration and wraps the base
 * context with the "hu" locale before any other setup. Its lifecycle hooks are overridden with
 * empty bodies.
 */
package hu.hd.awmn.app

import android.content.Context
import app.core.BaseApplication
import app.core.BuildConfigModel
import app.utils.LocaleHelper

class AppCore : BaseApplication() {

    /**
     * The getter builds a new BuildConfigModel on every read from positional constants, so the
     * argument order must match the constructor.
     */
    override val buildConfig: BuildConfigModel
        get() = BuildConfigModel(
            false,
            "release",
            "prod",
            "hu.hd.awmn",
            "hu.hd.awmn",
            102,
            "1.0.0_stabile",
            "1.0.0",
            "stabile",
            -1,
            "yyyyMMdd",
            202401281938L,
            "yyyyMMddHHmm",
            "HHmm",
            "debug",
            "release",
            "hu.hd.awmn",
            "crash_viewer",
            true,
            true
        )

    override fun attachBaseContext(base: Context) {
        // Wrapping happens before super receives the context, so the application context carries
        // this locale.
        super.attachBaseContext(LocaleHelper.wrapContext(base, "hu"))
    }

    override fun onInitComplete(isNewVersion: Boolean) {
    }

    override fun onMainProcessStart() {
    }

    override fun onCrashProcessStart() {
    }

    override fun onStartupFinished() {
    }

    override fun onVersionChanged(currentVersionCode: Int, storedVersionCode: Int?) {
    }
}
