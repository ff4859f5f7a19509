/*
 * Loggable runtime exception whose message always identifies it as a test exception.
 */
package hu.hd.sdk.startalizer.exception

import androidx.annotation.Keep
import hu.hd.sdk.startalizer.exception._base.StartalizerRuntimeException

@Keep
class TestException : StartalizerRuntimeException()
{
	override val message: String
		get() = "This is test exception"

}
