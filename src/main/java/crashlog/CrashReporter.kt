/*
 * Sends breadcrumb messages and throwables to Crashlytics when Play services are available, and
 * prints stack traces only when BuildPolicy.isRestricted is set. configure() installs the log
 * settings, wraps the existing default uncaught exception handler in UncaughtHandler and plants a
 * logger tree whose debug messages become Crashlytics breadcrumbs. UncaughtHandler drops one known
 * Play services error raised off the main thread, adds context to every other crash and passes it
 * to the previous handler.
 */
package crashlog

import android.os.Looper
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.BuildPolicy
import app.core.ProcessGate
import diagnostics.Diagnostics
import errors.LoggableThrowable
import java.lang.Thread.UncaughtExceptionHandler
import java.lang.reflect.InvocationTargetException
import logconfig.LogConfig
import logging.Logger
import app.utils.PlayServicesChecker

object CrashReporter {
    private val debuggable = BuildPolicy.isRestricted
    /**
     * Null when Play services are unavailable, which turns log and the recording in recordError
     * into no-ops.
     */
    private val crashlytics = if (PlayServicesChecker.isAvailable()) FirebaseCrashlytics.getInstance() else null

    @JvmStatic
    fun log(message: String) {
        crashlytics?.log(message)
    }

    @JvmStatic
    fun printIfDebuggable(e: Throwable?) {
        // A LoggableThrowable whose isLoggable is false is never printed.
        if (e != null && debuggable) {
            if (e is LoggableThrowable) {
                if (!e.isLoggable) {
                    return
                }
            }
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun recordAndPrintError(e: Throwable?) {
        recordError(e, true)
    }

    @JvmStatic
    fun recordError(e: Throwable?, logToConsole: Boolean) {
        if (e != null) {
            if (logToConsole) {
                printIfDebuggable(e)
            }
            if (crashlytics != null) {
                crashlytics.recordException(e)
            }
        }
    }

    /**
     * Each call wraps whatever handler is current again, so calling it twice chains two
     * UncaughtHandlers.
     */
    fun configure() {
        LogConfig.Builder.builder().apply {
            setVerbose(true)
            setMaxDepth(1000)
            setLevel(if (BuildPolicy.isRestricted) Log.VERBOSE else 0)
            install()
        }
        // The previous default handler is captured so that crashes that are not ignored still
        // reach it.
        Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler(Thread.getDefaultUncaughtExceptionHandler()))
        Logger.instance.plant(CrashLogTree())
    }

    private class CrashLogTree : Logger.Tree() {
        /**
         * Only debug messages are forwarded, in the form 'tag' => 'message'.
         */
        override fun d(tag: String, message: String) {
            log("'$tag' => '$message'")
        }
    }

    class UncaughtHandler(defExceptionHandler: UncaughtExceptionHandler?) : UncaughtExceptionHandler {
        private val defaultHandler: UncaughtExceptionHandler? = defExceptionHandler
        /**
         * Read once, when the handler is built.
         */
        private val mainThreadId = Looper.getMainLooper().thread.id
        override fun uncaughtException(thread: Thread?, e: Throwable?) {
            var ignore = false
            // Off the main thread, the Play services "Results have already been set" error is dropped
            if (e != null && thread != null && thread.id != mainThreadId) {
                var srcIdentifier: String? = null
                // Only the first non-null stack frame is checked, as its string form.
                for (element in e.stackTrace) {
                    if (element != null) {
                        srcIdentifier = element.toString()
                        break
                    }
                }
                if (srcIdentifier != null && srcIdentifier != "") {
                    val msg = e.message
                    if (msg != null && msg != "") {
                        // For example, a worker-thread crash whose top frame contains
                        // com.google.android.gms and whose message contains "Results have already
                        // been set" sets ignore, so the previous handler is never called.
                        ignore =
                            srcIdentifier.contains("com.google.android.gms") &&
                            msg.contains("Results have already been set")
                    }
                }
            }
            if (!ignore) {
                if (e != null && Diagnostics.isEnabled()) {
                    // This changes the same throwable that the previous handler then receives.
                    e.addSuppressed(Throwable("Current process is: ${ProcessGate.mainProcessName}"))
                    if (e is InvocationTargetException) {
                        // Exposes the wrapped target exception in the trace.
                        e.addSuppressed(e.targetException)
                    }
                }
                // With no previous handler, a crash that is not ignored is not passed on.
                defaultHandler?.uncaughtException(thread, e)
            }
        }
    }
}
