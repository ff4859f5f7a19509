package apirequest

/** Base of the API's request bodies. */
open class BaseRequest
