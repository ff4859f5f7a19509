/*
 * Accepts an email only if it is non-null, non-empty and fully matches the PatternsCompat email
 * pattern.
 */
package app.utils

import android.text.TextUtils
import androidx.core.util.PatternsCompat
import helpers.BaseHelper

/** Email field validation helper. */
object EmailValidator : BaseHelper() {
  fun isValidEmail(email: String?) = !TextUtils.isEmpty(email) && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
}
