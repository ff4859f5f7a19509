package app.log

import logging.Logger

/** Sends a log line to the trees planted in [Logger]. */
object LogHelper {
    fun log(tag: () -> String, msg: () -> String) = Logger.instance.d(tag(), msg())
}
