package app.version

import app.config.AppConfig
import app.prefs.PrefsStore

/** Remembers the version code of the last run through [PrefsStore]. */
object VersionTracker {
    private const val KEY_VERSION_CODE = "version_code"
    private val store = PrefsStore.create("version")

    /** True when no version code was stored before this run saved its own. */
    var isFirstRun: Boolean = true
        private set

    fun getStoredVersionCode(): Int? = store.getInt(KEY_VERSION_CODE)

    fun saveCurrentVersion() {
        isFirstRun = getStoredVersionCode() == null
        store.putInt(KEY_VERSION_CODE, AppConfig.buildConfig.VERSION_CODE)
    }
}
