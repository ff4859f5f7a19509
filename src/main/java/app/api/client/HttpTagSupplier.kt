/*
 * Supplies the fixed HTTP tag under which logResult logs results.
 */
package app.api.client

internal object HttpTagSupplier : () -> String {
    override fun invoke(): String {
        return "HTTP"
    }
}
