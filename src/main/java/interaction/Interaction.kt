package interaction

/** A screen that shows error messages to the user. */
interface Interaction<V> {
    fun showError(message: Int)
    fun showErrorMessage(message: String)
}
