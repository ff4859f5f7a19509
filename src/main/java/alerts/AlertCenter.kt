package alerts

import app.App
import messages.AlertMessage
import viewtools.FallbackMessenger

/** Shows alerts to the user as toasts. */
class AlertCenter private constructor() {
    fun show(message: AlertMessage) {
        FallbackMessenger.show(App.appContext.getString(message.text))
    }

    companion object {
        val shared = AlertCenter()
    }
}
