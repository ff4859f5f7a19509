package hu.hd.awmn.service.api.api.response

import base.VBResponse

import com.google.gson.annotations.SerializedName

/** A signed-in user: the bearer token and the user's data. */
class UserResponse(
        @SerializedName("token") val token: String,
        @SerializedName("user") private val user: UserInfoResponse
) : VBResponse() {

    /** The user's data carrying the token, as the session keeps it. */
    fun getData(): UserInfoResponse = user.copy(token = token)
}
