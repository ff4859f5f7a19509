/*
 * Formats the URL and result only when invoked, so the text is built only if the logger asks for
 * it.
 */
package app.api.client

internal class UrlResultMessage(val url: String, val result: Any?) : () -> String {
    override fun invoke(): String {
        return "url => '$url' result => '$result'"
    }
}
