/*
 * Hides the soft keyboard for the view's window. It yields null when no InputMethodManager is
 * returned, and otherwise the result of the hide request.
 */
package app.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import helpers.BaseHelper

/** Keyboard utility. */
object KeyboardHelper : BaseHelper() {
  fun hideKeyboard(view: View) =
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
      view.windowToken,
      0
    )
}
