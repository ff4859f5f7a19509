package diagnostics

import app.config.AppConfig

/** Whether crashes carry extra context for the crash report (the build's REPORT_CRASHES). */
object Diagnostics {
    fun isEnabled() = AppConfig.buildConfig.REPORT_CRASHES
}
