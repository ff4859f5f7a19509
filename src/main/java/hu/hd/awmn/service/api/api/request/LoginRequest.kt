package hu.hd.awmn.service.api.api.request

import apirequest.BaseRequest

import com.google.gson.annotations.SerializedName as c_2

/**
 * Key names come from the annotations. The push token is sent together with the login.
 */
data class LoginRequest(
    @c_2("email") val email: String,
    @c_2("password") val password: String,
    @c_2("pushToken") val pushToken: String) : BaseRequest()
