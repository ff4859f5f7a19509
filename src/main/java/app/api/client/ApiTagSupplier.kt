/*
 * Supplies ApiClient's tag lazily, for the warning logged on canceled calls.
 */
package app.api.client

internal object ApiTagSupplier : () -> String {
    override fun invoke(): String {
        return ApiClient.tag
    }
}
