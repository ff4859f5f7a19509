package viewtools

import android.app.Activity
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/** Lookups and styling shared by the app's views. */
object ViewHelper {
    /** The activity the view's context wraps, or null. */
    fun findActivity(view: View): Activity? {
        var context = view.context
        while (context !is Activity) {
            context = (context as? ContextWrapper)?.baseContext ?: return null
        }
        return context
    }

    /** Gives a message text the app's text size. */
    fun styleText(textView: TextView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
}
