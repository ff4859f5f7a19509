package app.session

import hu.hd.awmn.service.api.api.response.UserInfoResponse

/** The stored user, read through app.user.UserSession. */
object UserSession {
    fun getUserInfo(): UserInfoResponse? = app.user.UserSession.getUser()

    fun logout() = app.user.UserSession.logout()
}
