/*
 * Loggable runtime exception for a bad or absent parameter, with a fixed message.
 */
package hu.hd.sdk.startalizer.exception

import androidx.annotation.Keep
import hu.hd.sdk.startalizer.exception._base.StartalizerRuntimeException

@Keep
class InvalidOrMissingParameterException : StartalizerRuntimeException()
{
	override val message: String
		get() = "Invalid or missing parameter"
}
