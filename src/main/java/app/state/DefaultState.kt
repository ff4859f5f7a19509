/*
 * A BaseState over Any whose private static resolveState always throws NullPointerException.
 */
package app.state

import statecore.BaseState
import statecore.StateValue

class DefaultState : BaseState<Any>() {
  private companion object {
    @JvmStatic
    fun resolveState(state: DefaultState): StateValue = throw NullPointerException()
  }
}
