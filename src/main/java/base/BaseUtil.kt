package base

/** Common base of the app's utility and helper objects. */
abstract class BaseUtil
