package hu.hd.awmn.service.api.api.request

import apirequest.BaseRequest

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are required non-null strings. Their key names are fixed by the annotations.
 */
data class ResetPasswordRequest(
    @c_2("token") val token: String,
    @c_2("email") val email: String,
    @c_2("password") val password: String
) : BaseRequest()
