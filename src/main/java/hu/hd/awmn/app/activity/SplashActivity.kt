/*
 * Chooses the first screen at launch. A password-reset deep link ends the current session and
 * opens the reset screen. Otherwise a stored user goes to the index screen, and no user goes to
 * login. Each route finishes the splash activity afterwards.
 */
package hu.hd.awmn.app.activity

import android.content.Intent
import android.os.Bundle
import app.binding.ActivitySplashBinding
import app.session.UserSession
import hu.hd.awmn.app.activity._base.Apptivity
import util.ThreadUtil

class SplashActivity : Apptivity<ActivitySplashBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This runs before the session check because a valid reset link logs the user out first.
        // Returning here keeps the posted navigation from also firing.
        if (handlePasswordReset()) return

        if (UserSession.getUserInfo() == null) {
            // A delay of 0 still goes through postDelayed rather than navigating inline.
            ThreadUtil.postDelayed(
                ::loadLogin, SPLASH_NAV_DELAY_MS
            )
        } else {
            ThreadUtil.postDelayed(
                ::loadIndex, SPLASH_NAV_DELAY_MS
            )
        }
    }

    private fun handlePasswordReset(): Boolean {
        // Only a launch URI whose host equals the reset host counts, and it must carry both a
        // non-empty email and a non-empty token. Anything else returns false and falls through to
        // normal startup.
        val data = intent.data ?: return false
        if (PASSWORD_RESET_HOST != data.host) return false

        val email = data.getQueryParameter(PARAM_EMAIL)
        val token = data.getQueryParameter(PARAM_TOKEN)
        if (email.isNullOrEmpty() || token.isNullOrEmpty()) return false

        UserSession.logout()
        startActivity(ResetPasswordActivity.createIntent(this, email, token))
        finish()
        return true
    }

    private fun loadLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun loadIndex() {
        startActivity(Intent(this, IndexActivity::class.java))
        finish()
    }

    companion object {
        private const val PASSWORD_RESET_HOST = "passwordReset"
        private const val PARAM_EMAIL = "email"
        private const val PARAM_TOKEN = "token"

        /** Delay before navigating away from splash. */
        private const val SPLASH_NAV_DELAY_MS = 0
    }
}
