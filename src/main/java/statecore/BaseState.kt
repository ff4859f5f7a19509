package statecore

/** Base of the states that hold a value of type [T]. */
abstract class BaseState<T>
