package crashlog

/** [CrashReporter.recordAndPrintError] for this throwable. */
fun Throwable.recordAndLog() = CrashReporter.recordAndPrintError(this)

/** [CrashReporter.printIfDebuggable] for this throwable. */
fun Throwable.printIfDebuggable() = CrashReporter.printIfDebuggable(this)
