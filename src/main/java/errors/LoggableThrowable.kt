/*
 * Lets code use logging.Loggable under the name LoggableThrowable.
 */
package errors

typealias LoggableThrowable = logging.Loggable
