/*
 * Collects an email and, on submit, runs the same checks as the lost-password screen before
 * passing it to ApiClient.requestLostPassword. The button listener is removed during each attempt
 * and restored by bindSubmitClick after a failed check, an error or a success. On success a
 * message is shown and the email field is cleared, but the screen stays open; tapping the login
 * text closes it.
 */
package hu.hd.awmn.app.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import animation.ButtonAnimator
import app.api.client.ApiClient
import app.ui.base.BackgroundFragment
import app.binding.ActivityRegisterBinding
import hu.hd.awmn.R
import hu.hd.awmn.service.api.api.ApiError
import hu.hd.awmn.service.api.api.request.LostPasswordRequest
import app.api.response.EmptyResponse
import app.utils.EmailValidator
import app.utils.KeyboardHelper

class RegisterActivity : BackgroundFragment<ActivityRegisterBinding>()
{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        ButtonAnimator.attach(binding.registerButton)
        // Fills the field from an "email" extra; with no extras, setText receives null and the
        // field shows empty.
        binding.emailInput.setText(this.intent.extras?.getString("email"))
        binding.registerButton.setOnClickListener(::requestPassword)
        binding.loginText.setOnClickListener( ::closeScreen )
        // Only the send action on the second password field submits.
        binding.passwordAgainInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                requestPassword(binding.registerButton)
            }
            true
        }
    }

    private fun closeScreen(v: View) {
        finish()
    }

    /**
     * Checks for a blank email and then a malformed one; the first failure shows its message and
     * rebinds the button.
     */
    private fun requestPassword(b: View) {
        KeyboardHelper.hideKeyboard(b)
        b.setOnClickListener( null )
        val email: String? = this.emailInput
        when {
            email.isNullOrEmpty() -> {
                showError(R.string.login_no_email);bindSubmitClick(b, this)
            }

            !EmailValidator.isValidEmail(email) -> {
                showError(R.string.login_email_invalid);bindSubmitClick(b, this)
            }

            else -> {
                ApiClient.requestLostPassword(
                    LostPasswordRequest(email),
                    object : ApiClient.ApiCallback<EmptyResponse> {
                        override fun onError(error: ApiError) {
                            error.show(this@RegisterActivity)
                            bindSubmitClick(b, this@RegisterActivity)
                        }

                        override fun onSuccess(response: EmptyResponse, isCached: Boolean) {
                            showSuccess(R.string.lost_passwrd_success)
                            binding.emailInput.setText(null)
                            bindSubmitClick(b, this@RegisterActivity)
                        }
                    })
            }
        }
    }

    /**
     * Trimmed email, or null if nothing is left after trimming.
     */
    private val emailInput: String?
        get() = binding.emailInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    companion object {
        private fun bindSubmitClick(button: View, activity: RegisterActivity) {
            button.setOnClickListener { activity.requestPassword(it) }
        }
    }
}
