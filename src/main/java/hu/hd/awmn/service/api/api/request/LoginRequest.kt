/*
 * Login body serialized by Gson, sending the email, password and the device's push token.
 */
package hu.hd.awmn.service.api.api.request

import apirequest.BaseRequest

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("pushToken") val pushToken: String) : BaseRequest()
