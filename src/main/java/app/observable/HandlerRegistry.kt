/*
 * Keeps one handler per runtime class; a later instance of the same class replaces the earlier
 * one.
 */
package app.observable

import java.util.HashMap
import kotlin.reflect.KClass

internal object HandlerRegistry {
  private val handlers: HashMap<KClass<*>, ObservableHandler<*>> by lazy { HashMap() }

  fun register(instance: ObservableHandler<*>) {
    handlers[instance::class] = instance
  }
}
