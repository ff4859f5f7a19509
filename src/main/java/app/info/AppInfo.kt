package app.info

import app.config.AppConfig

/** The app's version as the API headers send it. */
object AppInfo {
    class Version(val id: String, val platform: String)

    val version: Version
        get() = Version(AppConfig.buildConfig.VERSION_NAME, "android")
}
