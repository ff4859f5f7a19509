/*
 * Loggable runtime exception that carries no custom message or cause.
 */
package hu.hd.sdk.startalizer.exception

import hu.hd.sdk.startalizer.exception._base.StartalizerRuntimeException

class NotSupportedOperationException: StartalizerRuntimeException()
