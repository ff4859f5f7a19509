package alerts

import android.widget.Toast
import app.App
import messages.AlertMessage

/** Shows alerts to the user as toasts. */
class AlertCenter private constructor() {
    fun show(message: AlertMessage) {
        Toast.makeText(App.appContext, message.text, Toast.LENGTH_LONG).show()
    }

    companion object {
        val shared = AlertCenter()
    }
}
