package tracking

import app.logging.AppLogger

/** Logs app events; the same debug log as [AppLogger]. */
object EventLogger {
    fun log(tag: () -> String, message: () -> String) = AppLogger.debug(tag, message)
}
