/*
 * Open RuntimeException base that offers RuntimeException's four constructors and always reports
 * itself as loggable. hasMessage is false only for a null or empty message.
 */
package hu.hd.sdk.startalizer.exception._base

import logging.Loggable

open class StartalizerRuntimeException : RuntimeException, Loggable
{
	constructor() : super() {}

	constructor(message: String) : super(message) {}

	constructor(message: String, cause: Throwable) : super(message, cause) {}

	constructor(cause: Throwable) : super(cause) {}

	override val isLoggable: Boolean
		get() = true



	fun hasMessage(): Boolean
	{
		return !message.isNullOrEmpty()
	}
}
