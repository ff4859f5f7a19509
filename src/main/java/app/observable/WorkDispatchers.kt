/*
 * Supplies the main dispatcher as the default subscriber notification context.
 */
package app.observable

import kotlinx.coroutines.Dispatchers

internal object WorkDispatchers {
  private val DISPATCHER by lazy { Dispatchers.Main }
  fun getDispatcher() = DISPATCHER
}
