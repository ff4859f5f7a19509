package app.api.response

import base.VBResponse

/** The answer of a call that returns no data. */
class EmptyResponse : VBResponse() {
    companion object {
        val EMPTY = EmptyResponse()
    }
}
