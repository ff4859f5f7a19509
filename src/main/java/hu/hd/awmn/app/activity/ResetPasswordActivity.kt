/*
 * Sets a new password for an account named by an email and a token that arrive as intent extras
 * written by createIntent. Submitting checks both password fields and the format rule, then calls
 * ApiClient.resetPassword. On success it stores the returned session token, shows a message and,
 * 1500 ms later, opens IndexActivity and closes itself. As on the other screens, the apply
 * button's listener is cleared during an attempt and rebound on every outcome.
 */
package hu.hd.awmn.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import animation.ButtonAnimator
import app.api.client.ApiClient
import app.ui.base.BackgroundFragment
import app.binding.ActivityResetPasswordBinding
import hu.hd.awmn.R
import hu.hd.awmn.service.api.api.ApiError
import hu.hd.awmn.service.api.api.request.ResetPasswordRequest
import hu.hd.awmn.service.api.api.response.UserResponse
import session.SessionStore
import app.utils.KeyboardHelper
import java.util.regex.Pattern

class ResetPasswordActivity : BackgroundFragment<ActivityResetPasswordBinding>()
{
    /**
     * Checks in order: blank password, blank confirmation, mismatch, format. So "abc" against
     * "abd" reports the mismatch, while "abc" against "abc" fails the format rule for having fewer
     * than 8 characters.
     */
    private fun submitReset(button: View) {

        KeyboardHelper.hideKeyboard(button)
        button.setOnClickListener( null )

        val password = this.passwordInput
        val confirmPassword = this.confirmInput

        when {
            password.isNullOrEmpty() -> {
                this.showError(R.string.login_no_password);bindSubmitClick(
                button,
                this
            )
            }

            confirmPassword.isNullOrEmpty() -> {
                this.showError(R.string.login_no_password);bindSubmitClick(
                button,
                this
            )
            }

            password != confirmPassword -> {
                this.showError(R.string.reset_password_are_not_equal);bindSubmitClick(
                button,
                this
            )
            }

            !isValidPassword(password) -> {
                this.showError(R.string.reset_password_invalid_format);bindSubmitClick(
                button,
                this
            )
            }

            else -> {
                ApiClient.resetPassword(
                    ResetPasswordRequest(
                        this@ResetPasswordActivity.token,
                        this@ResetPasswordActivity.email,
                        password
                    ),
                    object : ApiClient.ApiCallback<UserResponse> {
                        override fun onError(error: ApiError) {
                            error.show(this@ResetPasswordActivity)
                            bindSubmitClick(button, this@ResetPasswordActivity)
                        }

                        override fun onSuccess(response: UserResponse, isCached: Boolean) {
                            showSuccess(R.string.reset_password_success)
                            SessionStore.setToken(response.token)
                            bindSubmitClick(button, this@ResetPasswordActivity)
                            button.postDelayed({ navigateHome(this@ResetPasswordActivity) }, 1500)
                        }
                    })
            }
        }
    }

    /**
     * Read lazily; the !! throws NullPointerException on first use if the extra is missing.
     * onCreate reads email, so a missing email fails at startup.
     */
    private val email: String by lazy { this.intent.getStringExtra(EXTRA_EMAIL)!! }

    /**
     * The token is first read only when a valid reset is submitted.
     */
    private val token: String by lazy { this.intent.getStringExtra(EXTRA_TOKEN)!! }

    private fun navigateHome(activity: ResetPasswordActivity) {
        activity.startActivity(Intent(this, IndexActivity::class.java))
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        ButtonAnimator.attach(binding.applyButton)
        binding.emailText.setText(this.email)
        binding.applyButton.setOnClickListener(::submitReset)
        // Only the done action is used: it hides the keyboard and posts the submit to the view's
        // queue, so it runs after the current editor event. Other actions return false and get
        // default handling.
        binding.passwordAgainInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.hideKeyboard(v)
                v.post {
                    submitReset(binding.applyButton)
                }
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Trimmed before use, so spaces at the ends are neither compared nor sent.
     */
    private val passwordInput: String?
        get() = binding.passwordInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    private val confirmInput: String?
        get() = binding.passwordAgainInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    companion object {
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"
        private const val EXTRA_TOKEN = "EXTRA_TOKEN"

        /**
         * Both extras are required by the lazy email and token properties, so the screen should be
         * started with this intent.
         */
        fun createIntent(context: Context, email: String, token: String): Intent {
            return Intent(context, ResetPasswordActivity::class.java).apply {
                this.putExtra(EXTRA_EMAIL, email)
                this.putExtra(EXTRA_TOKEN, token)
            }
        }

        // At least 8 characters with a digit and a letter, no whitespace
        fun isValidPassword(password: String): Boolean {
            // The lookaheads need a digit, a letter and no whitespace, and .{8,} needs at least 8
            // characters: "abcdefg1" passes, "abcdefgh" lacks a digit, and "abcd 1234" has a
            // space. Input is trimmed first, so only inner spaces fail the whitespace test.
            val passwordPattern =
                "^(?=.*[0-9])(?=.*[a-zA-Z])(?=\\S+$).{8,}$"

            val pattern = Pattern.compile(passwordPattern)
            val matcher = pattern.matcher(password)
            return matcher.matches()
        }

        private fun bindSubmitClick(button: View, activity: ResetPasswordActivity) {
            button.setOnClickListener { activity.submitReset(it) }
        }
    }
}
