/*
 * Shows a Calendar's instant as a short toast, formatted in the default locale's date-time style.
 */
package app.ui

import android.widget.Toast
import app.App
import java.text.DateFormat
import java.util.Calendar

/** Shows short toasts on the application context. */
object Toaster {
    /**
     * Returns the object itself.
     */
    val instance: Toaster
        get() = this

    fun show(date: Calendar) {
        Toast.makeText(App.appContext, DateFormat.getDateTimeInstance().format(date.time), Toast.LENGTH_SHORT).show()
    }
}
