package app.user

import app.api.client.ApiClient
import app.prefs.PrefsStore
import hu.hd.awmn.service.api.api.ApiError
import hu.hd.awmn.service.api.api.response.UserInfoResponse
import hu.hd.awmn.service.api.api.response.UserResponse
import java.util.concurrent.CopyOnWriteArrayList

/** The signed-in user, kept in the preferences; listeners hear of each change and of the logout. */
object UserSession {
    interface UserListener {
        fun onUserInfo(userInfo: UserInfoResponse?)
    }

    private const val KEY_USER = "user"
    private val prefs = PrefsStore.create("user_session")
    private val listeners = CopyOnWriteArrayList<UserListener>()

    val instance: UserSession
        get() = this

    fun getUser(): UserInfoResponse? = prefs.getObject(KEY_USER, UserInfoResponse::class)

    fun saveUser(user: UserInfoResponse) {
        prefs.putObject(KEY_USER, user)
        listeners.forEach { it.onUserInfo(user) }
    }

    fun logout() {
        prefs.remove(KEY_USER)
        listeners.forEach { it.onUserInfo(null) }
    }

    fun subscribe(listener: UserListener) {
        listeners.addIfAbsent(listener)
    }

    fun unsubscribe(listener: UserListener) {
        listeners.remove(listener)
    }

    /** Stores the user that a login or a password reset returned before the caller hears of it. */
    fun storing(callback: ApiClient.ApiCallback<UserResponse>) = object : ApiClient.ApiCallback<UserResponse> {
        override fun onSuccess(response: UserResponse, online: Boolean) {
            saveUser(response.getData())
            callback.onSuccess(response, online)
        }

        override fun onError(error: ApiError) = callback.onError(error)
    }
}
