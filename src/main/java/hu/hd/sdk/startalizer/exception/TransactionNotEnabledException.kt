/*
 * Loggable runtime exception whose fixed message asks for a transaction to be enabled before
 * anything is modified.
 */
package hu.hd.sdk.startalizer.exception

import androidx.annotation.Keep
import hu.hd.sdk.startalizer.exception._base.StartalizerRuntimeException

@Keep
class TransactionNotEnabledException : StartalizerRuntimeException()
{
	override val message: String
		get() = "Transaction not enabled at the moment. Please enable before modify!"
}
