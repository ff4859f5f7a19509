package app.scope

/** Base of the app's coroutine scopes. */
abstract class ScopeBase
