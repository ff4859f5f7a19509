/*
 * Robolectric tests that drive the login, lost-password, register and reset-password screens
 * against the server that Host prepares, checking the message each screen shows, what lands in
 * UserSession and SessionStore, and which activity opens next. Every test starts from a reset
 * host, no user and no stored credentials. submit is the common step: it taps a button, waits
 * until the screen re-arms it and then reads the shown text. next and assertOpens read the queue
 * of started intents, so their calls must follow the order in which the screens start activities.
 */
package hu.hd.awmn

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import app.api.client.ApiClient
import app.api.response.EmptyResponse
import app.user.UserSession
import com.google.firebase.messaging.FirebaseMessaging
import hu.hd.awmn.app.activity.IndexActivity
import hu.hd.awmn.app.activity.LoginActivity
import hu.hd.awmn.app.activity.LostPasswordActivity
import hu.hd.awmn.app.activity.RegisterActivity
import hu.hd.awmn.app.activity.ResetPasswordActivity
import hu.hd.awmn.service.api.api.ApiError
import hu.hd.awmn.service.api.api.request.LostPasswordRequest
import hu.hd.awmn.service.api.api.response.UserResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.SessionStore
import stubs.host.Host
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * This is a getter, so each use reads the application of the test that is running rather than
     * keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val anna = "anna.kovacs@example.com"
    private val bela = "bela.nagy@example.com"

    /**
     * Runs before each test, so no test sees a user, a session or remembered credentials left by
     * another.
     */
    @Before
    fun reset() {
        Host.prepare()
        UserSession.logout()
        SessionStore.clearCredentials()
    }

    /** Lets the messages on screen time out, so the next one shows at once. */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

    /**
     * setup() takes the activity through its creation and resume, so the screen is fully shown
     * before the test touches it; by default the intent only names the activity.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun s(id: Int) = app.getString(id)

    /** Taps [button], waits until the screen gives it back (every outcome does) and returns what it showed. */
    private fun submit(screen: Activity, button: View): String? {
        // Lets earlier messages time out and drops earlier toasts, so only what this tap shows can
        // be read afterwards.
        settle()
        ShadowToast.reset()
        button.performClick()
        // The wait ends once the button has a click listener again; if Host.waitFor gives up, the
        // assertion fails the test instead of reading a stale screen.
        assertTrue(Host.waitFor { button.hasOnClickListeners() })
        // Runs the UI work that the finished request posted, such as showing the message, before
        // the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shownText(screen)
    }

    /**
     * Each call takes the next intent off the shadow's queue, so a second call returns the intent
     * started after it, or null.
     */
    private fun next(from: Activity) = shadowOf(from).nextStartedActivity

    private fun assertOpens(type: Class<*>, intent: Intent?) = assertEquals(type.name, intent!!.component!!.className)

    /**
     * With send set, the keyboard's send action on the password field submits the form instead of
     * the button, so both ways in are covered; either way the screen must finish and open Index.
     */
    private fun signIn(login: LoginActivity, email: String, password: String, send: Boolean = false) {
        login.binding.emailInput.setText(email)
        login.binding.passwordInput.setText(password)
        if (send) login.binding.passwordInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        else login.binding.signInButton.performClick()
        assertTrue(Host.waitFor { login.isFinishing })
        assertOpens(IndexActivity::class.java, next(login))
    }

    @Test
    fun loginStoresTheStandInsSessionAndOpensIndex() {
        signIn(open(LoginActivity::class.java), anna, "Alma2024")
        assertEquals(anna, UserSession.getUser()!!.email)
        // The push token that the server holds for the email must equal the device's
        // FirebaseMessaging token, so login also registers the token.
        assertEquals(FirebaseMessaging.getInstance().token.result, Host.server.pushTokens[anna])
        // The stored token is the stand-in's bearer: the user call with it is accepted.
        var user: String? = null
        // Both branches set user, so the wait ends either way, and a failed call shows up in the
        // assertion as the error's name instead of the email.
        ApiClient.fetchUser(object : ApiClient.ApiCallback<UserResponse> {
            override fun onSuccess(response: UserResponse, online: Boolean) { user = response.getData().email }
            override fun onError(error: ApiError) { user = error.name }
        })
        Host.waitFor { user != null }
        assertEquals(anna, user)
    }

    @Test
    fun loginRefusesMissingOrWrongInputAndStaysUsable() {
        val login = open(LoginActivity::class.java)
        val b = login.binding
        // Each step fixes one more field, so every message is the first check that still fails: no
        // email, a malformed email, no password, and then a password the server refuses.
        assertEquals(s(R.string.login_no_email), submit(login, b.signInButton))
        b.emailInput.setText("anna.kovacs@")
        assertEquals(s(R.string.login_email_invalid), submit(login, b.signInButton))
        b.emailInput.setText(anna)
        assertEquals(s(R.string.login_no_password), submit(login, b.signInButton))
        b.passwordInput.setText("Alma2025")
        assertEquals(s(R.string.login_no_account_error_message), submit(login, b.signInButton))
        // After all four refusals no user is stored and the screen is still open for another try.
        assertNull(UserSession.getUser())
        assertFalse(login.isFinishing)
    }

    @Test
    fun rememberMeSavesTheCredentialsOnlyWhenOn() {
        var login = open(LoginActivity::class.java)
        // One tap turns remember-me on, which shows as underlined bold text.
        login.binding.saveDatas.performClick()
        assertTrue(login.binding.saveDatas.paint.isUnderlineText && login.binding.saveDatas.typeface?.style == Typeface.BOLD)
        signIn(login, bela, "Korte1234", send = true)

        // A new login screen comes up filled in from the credentials saved by the sign-in above.
        login = open(LoginActivity::class.java)
        assertEquals(bela, login.binding.emailInput.text.toString())
        assertEquals("Korte1234", login.binding.passwordInput.text.toString())
        login.binding.saveDatas.performClick()
        login.binding.saveDatas.performClick()
        // After the two taps the toggle must show neither underline nor bold, so the sign-in below
        // runs with remember-me off.
        assertFalse(login.binding.saveDatas.paint.isUnderlineText || login.binding.saveDatas.typeface?.style == Typeface.BOLD)
        signIn(login, bela, "Korte1234")

        // Signing in with remember-me off removes the saved credentials, so the next login screen
        // starts with an empty email.
        assertNull(SessionStore.getCredentials())
        assertEquals("", open(LoginActivity::class.java).binding.emailInput.text.toString())
    }

    @Test
    fun loginLinksOpenLostPasswordAndTheSitePages() {
        val login = open(LoginActivity::class.java)
        login.binding.emailInput.setText(anna)
        login.binding.lostPassword.performClick()
        val lost = next(login)
        assertOpens(LostPasswordActivity::class.java, lost)
        // The email typed on the login screen travels in the intent and fills in the lost-password
        // screen.
        assertEquals(anna, open(LostPasswordActivity::class.java, lost).binding.emailInput.text.toString())

        login.binding.signUp.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertView("https://members.example/tagsagi-fooldal/bbk-2024/", next(login))
        login.binding.terms.performClick()
        assertView("https://members.example/jogi-dokumentumok/adatkezelesi-tajekoztato?awmnApp=1", next(login))
    }

    private fun assertView(url: String, intent: Intent?) {
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertEquals(Uri.parse(url), intent.data)
    }

    @Test
    fun lostPasswordMailsTheLinkAndCloses() {
        // The email given as the "email" extra fills in the field, so the request can be sent
        // straight away.
        val lost = open(LostPasswordActivity::class.java, Intent(app, LostPasswordActivity::class.java).putExtra("email", bela))
        val mails = Host.server.mails.size
        assertEquals(s(R.string.lost_passwrd_success), submit(lost, lost.binding.requestButton))
        assertEquals(mails + 1, Host.server.mails.size)
        // The mail holds a reset link for the URL-encoded email, with @ written as %40, followed
        // by a token.
        assertTrue(Host.server.mails.last().contains("awmn://passwordReset?email=bela.nagy%40example.com&token="))
        assertEquals("", lost.binding.emailInput.text.toString())
        // On success the screen stays open at first and finishes only after 1.5 seconds of idling.
        assertFalse(lost.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(lost.isFinishing)
    }

    @Test
    fun lostPasswordShowsTheStandInsErrorForAnUnknownEmail() {
        val lost = open(LostPasswordActivity::class.java)
        // An empty email is refused on the device, while an unknown email shows the server's own
        // error text unchanged.
        assertEquals(s(R.string.login_no_email), submit(lost, lost.binding.requestButton))
        lost.binding.emailInput.setText("nobody@example.com")
        assertEquals("No account with this email address.", submit(lost, lost.binding.requestButton))
        assertFalse(lost.isFinishing)
    }

    @Test
    fun registerRequestsAPasswordAgainAndAgain() {
        val reg = open(RegisterActivity::class.java)
        val mails = Host.server.mails.size
        // Each request clears the field and sends one mail, so two rounds add exactly two mails
        // and the screen stays open.
        repeat(2) {
            reg.binding.emailInput.setText(anna)
            assertEquals(s(R.string.lost_passwrd_success), submit(reg, reg.binding.registerButton))
            assertEquals("", reg.binding.emailInput.text.toString())
        }
        assertEquals(mails + 2, Host.server.mails.size)
        assertFalse(reg.isFinishing)
        // The login text closes the register screen.
        reg.binding.loginText.performClick()
        assertTrue(reg.isFinishing)
    }

    @Test
    fun resetLinkSetsThePasswordAndOpensIndex() {
        val mails = Host.server.mails.size
        // The callbacks are left empty because the test waits on the server's mail count instead.
        ApiClient.requestLostPassword(LostPasswordRequest(bela), object : ApiClient.ApiCallback<EmptyResponse> {
            override fun onSuccess(response: EmptyResponse, online: Boolean) {}
            override fun onError(error: ApiError) {}
        })
        assertTrue(Host.waitFor { Host.server.mails.size > mails })
        // The link is the text after "password: " in the newest mail, opened as a VIEW intent just
        // as a mail app would.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(Host.server.mails.last().substringAfter("password: ")))
        // The package manager picks the activity that handles the link, as the system would, and
        // that activity must go on to the reset screen.
        val splash = open(Class.forName(app.packageManager.resolveActivity(link, 0)!!.activityInfo.name).asSubclass(Activity::class.java), link)
        val reset = open(ResetPasswordActivity::class.java, next(splash))
        reset.binding.passwordInput.setText("Korte1234")
        reset.binding.passwordAgainInput.setText("Korte1234")
        // A successful reset also logs the user in, and Index opens only after 1.5 seconds of
        // idling.
        assertEquals(s(R.string.reset_password_success), submit(reset, reset.binding.applyButton))
        assertEquals(bela, UserSession.getUser()!!.email)
        assertFalse(reset.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertOpens(IndexActivity::class.java, next(reset))
        assertTrue(reset.isFinishing)
    }

    @Test
    fun resetRefusesBadPasswordsAndAWrongToken() {
        // The intent carries a token the server does not know, so every check that passes on the
        // device still ends in the server's refusal.
        val reset = open(ResetPasswordActivity::class.java, ResetPasswordActivity.createIntent(app, bela, "not-the-token"))
        val b = reset.binding
        fun attempt(password: String, again: String): String? {
            b.passwordInput.setText(password)
            b.passwordAgainInput.setText(again)
            return submit(reset, b.applyButton)
        }
        // In order: no password, a missing repeat, a repeat that differs, a format the screen
        // rejects, and then the server's answer to the wrong token.
        assertEquals(s(R.string.login_no_password), attempt("", ""))
        assertEquals(s(R.string.login_no_password), attempt("Korte1234", ""))
        assertEquals(s(R.string.reset_password_are_not_equal), attempt("Korte1234", "Korte12345"))
        assertEquals(s(R.string.reset_password_invalid_format), attempt("kortekorte", "kortekorte"))
        assertEquals("The reset link is invalid or has been used.", attempt("Korte1234", "Korte1234"))
        // None of the refused attempts stores a user.
        assertNull(UserSession.getUser())
    }
}
