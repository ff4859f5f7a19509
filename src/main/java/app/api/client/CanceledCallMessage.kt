/*
 * When invoked, builds the warning text for a canceled call, including its URL or null.
 */
package app.api.client

internal class CanceledCallMessage(val result: String?) : () -> String {
    override fun invoke(): String {
        return "Canceled API call => '$result'"
    }
}
