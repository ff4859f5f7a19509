/*
 * Password-reset body serialized by Gson, pairing a token with the account email and password.
 */
package hu.hd.awmn.service.api.api.request

import apirequest.BaseRequest

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("token") val token: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
) : BaseRequest()
