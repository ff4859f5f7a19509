package viewtools

import android.widget.Toast
import app.App

/** Shows a message as a toast where no snackbar can be shown. */
object FallbackMessenger {
    fun show(message: String) {
        Toast.makeText(App.appContext, message, Toast.LENGTH_LONG).show()
    }
}
