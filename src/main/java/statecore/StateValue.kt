package statecore

/** The value a state resolves to. */
interface StateValue
