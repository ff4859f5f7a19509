/*
 * Sends a lost-password request for the email typed on this screen, which opens filled from an
 * "email" extra. The submit button's listener is cleared for each attempt and restored by
 * bindSubmitClick whatever the outcome. On success the field is emptied, a message is shown and
 * the screen closes 1500 ms later.
 */
package hu.hd.awmn.app.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import animation.ButtonAnimator
import app.api.client.ApiClient
import app.ui.base.BackgroundFragment
import app.binding.ActivityLostPasswordBinding
import hu.hd.awmn.R
import hu.hd.awmn.service.api.api.ApiError
import hu.hd.awmn.service.api.api.request.LostPasswordRequest
import app.api.response.EmptyResponse
import app.utils.EmailValidator
import app.utils.KeyboardHelper

class LostPasswordActivity : BackgroundFragment<ActivityLostPasswordBinding>()
{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLostPasswordBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        ButtonAnimator.attach(binding.requestButton)
        binding.emailInput.setText(this.intent.extras?.getString("email"))
        binding.requestButton.setOnClickListener(::requestPassword)
        // The send action submits as if the button were pressed; true is returned for every
        // action.
        binding.emailInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                requestPassword(binding.requestButton)
            }
            true
        }
    }

    /**
     * Checks in order for a blank email and then a malformed one; each failure shows a message and
     * rebinds the button before returning.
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
                            error.show(this@LostPasswordActivity)
                            bindSubmitClick(b, this@LostPasswordActivity)
                        }

                        override fun onSuccess(response: EmptyResponse, isCached: Boolean) {
                            showSuccess(R.string.lost_passwrd_success)
                            binding.emailInput.setText(null)
                            bindSubmitClick(b, this@LostPasswordActivity)
                            // The delay gives the success message time to be seen before the
                            // screen closes.
                            b.postDelayed({ finishScreen(this@LostPasswordActivity) }, 1500)
                        }
                    })
            }
        }
    }

    private fun finishScreen(activity: LostPasswordActivity) {
        activity.finish()
    }

    /**
     * Trimmed email, or null when blank, so a field with only spaces counts as missing.
     */
    private val emailInput: String?
        get() = binding.emailInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    companion object {
        private fun bindSubmitClick(button: View, activity: LostPasswordActivity) {
            button.setOnClickListener { activity.requestPassword(it) }
        }
    }
}
