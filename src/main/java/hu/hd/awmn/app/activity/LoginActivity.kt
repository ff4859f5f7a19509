/*
 * Runs the sign-in screen: it fills the fields from credentials held by SessionStore, and on
 * submit it fetches a push token, checks the input and calls ApiClient.login. The sign-in button's
 * click listener is removed while an attempt is running and put back through bindLoginClick on
 * every outcome, so taps during an attempt are ignored. A successful login stores the session
 * token, saves or clears the remembered credentials according to the remember-me tag, and then
 * replaces this screen with IndexActivity.
 */
package hu.hd.awmn.app.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import animation.ButtonAnimator
import app.api.client.ApiClient
import app.ui.base.BackgroundFragment
import app.core.BuildPolicy
import app.binding.ActivityLoginBinding
import hu.hd.awmn.R
import hu.hd.awmn.modul.preferences.model.UserLoginCredencials
import hu.hd.awmn.service.api.api.ApiError
import hu.hd.awmn.service.api.api.request.LoginRequest
import hu.hd.awmn.service.api.api.response.UserResponse
import app.push.PushTokenFetcher
import session.SessionStore
import app.utils.EmailValidator
import app.utils.ExternalLinkOpener
import app.utils.KeyboardHelper

class LoginActivity : BackgroundFragment<ActivityLoginBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        ButtonAnimator.animate(views = *arrayOf(
            binding.signInButton,
            binding.signInButton,
            binding.terms
        ))

        binding.saveDatas.setOnClickListener { this.toggleRememberMe(it) }
        binding.lostPassword.setOnClickListener { this.openLostPassword(it) }
        binding.signUp.setOnClickListener { this.showRegisterDialog(it) }
        binding.terms.setOnClickListener { this.openPrivacyPolicy(it) }

        // Only the send action starts a login, but returning true marks every editor action as
        // handled.
        binding.passwordInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                attemptLogin(binding.signInButton)
            }
            true
        }

        bindLoginClick(binding.signInButton, this)

        if (BuildPolicy.isRestricted) {
            // A long press on the sign-in button skips the login
            binding.signInButton.setOnLongClickListener {
                startActivity(Intent(this, IndexActivity::class.java))
                finish()
                true
            }
        }

        // When SessionStore returns null, both fields are left as inflated.
        SessionStore.getCredentials()?.let { credentials ->
            binding.emailInput.setText(credentials.email)
            binding.passwordInput.setText(credentials.password)
        }
    }

    /**
     * Puts back the click handler that attemptLogin clears; every exit path of an attempt calls
     * this, so the button works again after an error, a failed check or a success.
     */
    private fun bindLoginClick(button: View, activity: LoginActivity) {
        button.setOnClickListener { activity.attemptLogin(it) }
    }

    /**
     * Gives the trimmed text, or null when nothing is left after trimming, so "  abc  " gives
     * "abc" and "   " gives null.
     */
    private val emailInput: String?
        get() = binding.emailInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    private val passwordInput: String?
        get() = binding.passwordInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    // The remember-me state is kept in the view's tag
    private val isRememberMe: Boolean
        get() = binding.saveDatas.tag as? Boolean ?: false

    /**
     * Flips the flag kept in the view tag and shows it in the style: underlined bold when on,
     * plain when off. A tag that was never set reads as false, so the first tap turns it on.
     */
    private fun toggleRememberMe(v: View)
    {
        val isRemembered: Boolean = !this.isRememberMe
        if(isRemembered) {
            binding.saveDatas.paint?.isUnderlineText = true
            binding.saveDatas.setTypeface(null, Typeface.BOLD)
        } else {
            binding.saveDatas.paint?.isUnderlineText = false
            binding.saveDatas.setTypeface(null, Typeface.NORMAL)
        }
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        v.tag = isRemembered
    }

    /**
     * Reads and checks the fields only inside the token callback, so their values at that moment
     * are used. Checks run in order: missing email, malformed email, missing password; the first
     * one that fails shows its message and rebinds the button.
     */
    private fun attemptLogin(button: View) {
        KeyboardHelper.hideKeyboard(button)
        button.setOnClickListener( null )
        PushTokenFetcher.getToken{ token->

            val email: String? = this.emailInput
            val password: String? = this.passwordInput

            when {
                email.isNullOrEmpty() -> {
                    this.showError(R.string.login_no_email);bindLoginClick(button, this)
                }

                !EmailValidator.isValidEmail(email) -> {
                    this.showError(R.string.login_email_invalid);bindLoginClick(button, this)
                }

                password.isNullOrEmpty() -> {
                    this.showError(R.string.login_no_password);bindLoginClick(button, this)
                }

                else -> {
                    // A null push token is sent as an empty string.
                    ApiClient.login(
                        LoginRequest(email, password, token ?: ""),
                        object : ApiClient.ApiCallback<UserResponse> {
                            override fun onError(error: ApiError) {
                                bindLoginClick(button, this@LoginActivity)
                                // UNAUTHORIZED gets the no-account message; any other error shows
                                // its own message through ApiError.show.
                                if (ApiError.UNAUTHORIZED == error) {
                                    this@LoginActivity.showError(R.string.login_no_account_error_message)
                                } else {
                                    error.show(this@LoginActivity)
                                }
                            }

                            override fun onSuccess(response: UserResponse, isCached: Boolean) {
                                SessionStore.setToken(response.token)
                                bindLoginClick(button, this@LoginActivity)
                                // The flag is read on success, so a toggle made while the request
                                // is pending still counts.
                                if (isRememberMe) {
                                    SessionStore.saveCredentials(
                                        UserLoginCredencials(
                                            email = email,
                                            password = password
                                        )
                                    )
                                } else {
                                    SessionStore.clearCredentials()
                                }
                                startActivity(Intent(this@LoginActivity, IndexActivity::class.java))
                                this@LoginActivity.finish()
                            }
                        })
                }
            }
        }
    }

    private fun openLostPassword(v: View) {
        val intent = Intent(this, LostPasswordActivity::class.java).apply {
            // The "email" extra is added only when the field is not blank; LostPasswordActivity
            // fills its field from it.
            this@LoginActivity.emailInput?.let { this.putExtra("email", it) }
        }
        startActivity(intent)
    }

    private fun openPromoPage(v: View) {
        ExternalLinkOpener.openUrl(this, "https://members.example/tagsagi-fooldal/bbk-2024/")
    }

    private fun openPrivacyPolicy(v: View) {
        ExternalLinkOpener.openUrl(this, "https://members.example/jogi-dokumentumok/adatkezelesi-tajekoztato?awmnApp=1")
    }
    private fun showRegisterDialog(v: View) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.login_register_account_title)
            setMessage(R.string.login_register_message_with_register)
            setPositiveButton(R.string.login_register_account_positive_btn) { _, _ -> this@LoginActivity.openPromoPage(v) }
            setCancelable(true)
        }.show()
    }
}
