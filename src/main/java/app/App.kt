package app

import android.app.Application
import app.config.AppConfig

/** The one running application, as every holder of the app hands it out. */
object App {
    val appContext: Application
        get() = AppConfig.application
}
