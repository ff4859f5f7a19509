/*
 * An empty singleton object that declares no members.
 */
package app.support

public object Reflection
