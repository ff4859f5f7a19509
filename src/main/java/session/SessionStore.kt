package session

import app.prefs.PrefsStore
import app.user.UserSession
import hu.hd.awmn.modul.preferences.model.UserLoginCredencials

/** The remembered login credentials and the session's token. */
object SessionStore {
    private const val KEY_CREDENTIALS = "credentials"
    private val prefs = PrefsStore.create("session_store")

    fun getCredentials(): UserLoginCredencials? = prefs.getObject(KEY_CREDENTIALS, UserLoginCredencials::class)

    fun saveCredentials(credentials: UserLoginCredencials) = prefs.putObject(KEY_CREDENTIALS, credentials)

    fun clearCredentials() = prefs.remove(KEY_CREDENTIALS)

    /** Sets the token of the stored user. */
    fun setToken(token: String) {
        UserSession.getUser()?.let { UserSession.saveUser(it.copy(token = token)) }
    }
}
