package app.ui

/** A screen that shows info and error texts. */
interface MessageTarget<V> {
    fun showInfo(message: String)
    fun showError(message: String)
}
