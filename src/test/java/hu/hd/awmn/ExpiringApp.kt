package hu.hd.awmn

import app.core.BaseApplication
import app.core.BuildConfigModel

/** A package no class lives in: naming it in @Config gives a test its own sandbox, with fresh singletons. */
const val OWN_SANDBOX = "hu.hd.awmn.expiring"

/**
 * The app's release build (AppCore's values and build date) with a 30-day expiry: a restricted
 * build whose BuildPolicy and CrashReporter, fixed at first use, live only in the OWN_SANDBOX tests.
 */
class ExpiringApp : BaseApplication() {
    override val buildConfig = BuildConfigModel(
        false, "release", "prod", "hu.hd.awmn", "hu.hd.awmn", 102, "1.0.0_stabile", "1.0.0", "stabile",
        30, "yyyyMMdd", 202401281938L, "yyyyMMddHHmm", "HHmm", "debug", "release", "hu.hd.awmn",
        "crash_viewer", true, true
    )

    override fun onVersionChanged(currentVersionCode: Int, storedVersionCode: Int?) {}
    override fun onInitComplete(isFirstRun: Boolean) {}
    override fun onStartupFinished() {}
    override fun onMainProcessStart() {}
    override fun onCrashProcessStart() {}
}
