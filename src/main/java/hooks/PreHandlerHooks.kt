package hooks

import app.observable.PreHandlerRegistry

/** Holds the registry of subscriptions made before their handler exists. */
internal object PreHandlerHooks {
  var registry: PreHandlerRegistry? = null
    private set

  fun attach(registry: PreHandlerRegistry) {
    this.registry = registry
  }
}
