package app.console

/** Prints debug output to the console. */
object DebugConsole {
    fun println(message: String) = kotlin.io.println(message)
}
