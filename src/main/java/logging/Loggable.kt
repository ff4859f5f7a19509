package logging

/** A throwable that says whether it may be printed. */
interface Loggable {
    val isLoggable: Boolean
}
