/*
 * Open NullPointerException subtype whose isLoggable is always true.
 */
package hu.hd.sdk.startalizer.exception._base

import logging.Loggable

open class StartalizerNullPointerException : NullPointerException(), Loggable
{
	override val isLoggable: Boolean
		get() = true
}
