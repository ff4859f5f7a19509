/*
 * Tests CrashReporter and Logger under two configurations, plus the filtering done by
 * CrashReporter.UncaughtHandler. The restricted build runs in its own sandbox through ExpiringApp,
 * so the policy fixed at first use there does not leak into the release-build test, which uses the
 * default application. The handler test wraps a recording delegate and checks which throwables are
 * passed on to it.
 */
package hu.hd.awmn

import android.util.Log
import crashlog.CrashReporter
import errors.LoggableThrowable
import hu.hd.sdk.startalizer.exception.InvalidRequestException
import logging.Logger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class CrashReportingTest {
    /**
     * Sets isLoggable to false, so the reporter must leave it out of what it prints.
     */
    class Quiet : RuntimeException("quiet one"), LoggableThrowable {
        override val isLoggable = false
    }

    /**
     * Swaps System.err for a buffer that flushes on every write, and puts the real stream back in
     * finally even if the block throws.
     */
    private fun printed(block: () -> Unit): String {
        val err = System.err
        val out = ByteArrayOutputStream()
        System.setErr(PrintStream(out, true))
        try { block() } finally { System.setErr(err) }
        return out.toString()
    }

    @Test
    @Config(application = ExpiringApp::class, instrumentedPackages = [OWN_SANDBOX])
    fun restrictedBuildPrintsWhatIsLoggableAndLogsThroughLogConfig() {
        val out = printed {
            CrashReporter.recordAndPrintError(InvalidRequestException())
            CrashReporter.recordAndPrintError(Quiet())
        }
        // The logged exception's message is printed, while the one marked as not loggable is not.
        assertTrue(out, out.contains("InvalidRequestException: Invalid request!"))
        assertFalse(out, out.contains("quiet one"))
        // A 1500-character message must come out as DEBUG lines, each exactly 1000 characters long
        // and starting with "[".
        Logger.instance.d("T8", "x".repeat(1500))
        val lines = ShadowLog.getLogsForTag("T8")
        assertTrue(lines.isNotEmpty() && lines.all { it.type == Log.DEBUG && it.msg.length == 1000 && it.msg.startsWith("[") })
    }

    @Test
    fun releaseBuildPrintsAndLogsNothing() {
        // With the release configuration nothing is printed and nothing is logged.
        assertEquals("", printed { CrashReporter.recordAndPrintError(InvalidRequestException()) })
        Logger.instance.d("T8", "x")
        assertTrue(ShadowLog.getLogsForTag("T8").isEmpty())
    }

    @Test
    fun uncaughtHandlerDropsOnlyThePlayServicesResultsErrorOffTheMainThread() {
        val passed = mutableListOf<Throwable?>()
        val handler = CrashReporter.UncaughtHandler(Thread.UncaughtExceptionHandler { _, e -> passed += e })
        fun fromGms(message: String) = IllegalStateException(message).apply {
            // Gives the exception a stack trace whose top frame lies in the Play Services tasks
            // package.
            stackTrace = arrayOf(StackTraceElement("com.google.android.gms.tasks.zzw", "zzb", "zzw.java", 1))
        }
        val worker = Thread()
        // Only this case is dropped: a worker thread, a Play Services frame and this message; each
        // of the other three differs in just one of these, so each must be passed on.
        handler.uncaughtException(worker, fromGms("Results have already been set"))
        val onMain = fromGms("Results have already been set")
        val otherMessage = fromGms("Task is not yet complete")
        val notFromGms = IllegalStateException("Results have already been set")
        handler.uncaughtException(Thread.currentThread(), onMain)
        handler.uncaughtException(worker, otherMessage)
        handler.uncaughtException(worker, notFromGms)
        assertEquals(listOf(onMain, otherMessage, notFromGms), passed)
        // The build reports crashes, so the process rides along.
        assertTrue(onMain.suppressed.any { it.message!!.startsWith("Current process is: ") })
    }
}
