package app.core

import android.app.Application
import app.config.AppConfig
import crashlog.CrashReporter
import app.navbar.NavigationBarExtension
import app.utils.PlayServicesChecker
import app.version.VersionTracker
import foreground.ForegroundProvider

/**
 * Application subclass responsible for orchestrating startup across the main and crash-reporting
 * processes, version tracking, foreground lifecycle hooks, and navigation bar configuration.
 */
abstract class BaseApplication : Application() {
    abstract val buildConfig: BuildConfigModel

    init {
        // This runs before subclass property initializers, so buildConfig must not be read during
        // registration.
        AppConfig.register(this)
    }

    final override fun onCreate() {
        super.onCreate()

        // Called in every process and before saveCurrentVersion, so the stored code is still the
        // one from the previous run.
        onVersionChanged(
            currentVersionCode = AppConfig.buildConfig.VERSION_CODE,
            storedVersionCode = VersionTracker.getStoredVersionCode())

        if (ProcessGate.isMainProcess) {

            // Save current version code for future runs
            VersionTracker.saveCurrentVersion()

            CrashReporter.configure()

            PlayServicesChecker.ensureAvailable()

            // onInitComplete runs when the app is opened, not during onCreate.
            ForegroundProvider.registerOnAppOpened {
                onInitComplete(VersionTracker.isFirstRun)
            }

            onMainProcessStart()
        } else if (ProcessGate.isCrashProcess) {
            onCrashProcessStart()
        }

        // Runs in every process, after the process-specific branch.
        NavigationBarExtension.isEnabled = false

        onStartupFinished()
    }

    /**
     * Invoked on every start with the current and the stored version code.
     */
    abstract fun onVersionChanged(
        currentVersionCode: Int,
        storedVersionCode: Int?
    )


    /**
     * Invoked when the app is opened, with whether this is the first run.
     */
    abstract fun onInitComplete(isFirstRun: Boolean)

    /**
     * Invoked when the application finishes its primary startup sequence.
     */
    abstract fun onStartupFinished()

    /**
     * Invoked at the end of main-process startup.
     */
    abstract fun onMainProcessStart()

    /**
     * Invoked when the crash-reporting process becomes active.
     */
    abstract fun onCrashProcessStart()

}
