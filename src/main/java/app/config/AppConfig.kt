package app.config

import app.core.BaseApplication
import app.core.BuildConfigModel

/** Holds the running application and hands out its build config. */
object AppConfig {
    lateinit var application: BaseApplication
        private set

    fun register(application: BaseApplication) {
        this.application = application
    }

    val buildConfig: BuildConfigModel
        get() = application.buildConfig
}
