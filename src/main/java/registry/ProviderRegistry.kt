package registry

import app.observable.HandlerRegistry

/** Providers are observable handlers, kept in the one registry of handlers. */
internal typealias ProviderRegistry = HandlerRegistry
