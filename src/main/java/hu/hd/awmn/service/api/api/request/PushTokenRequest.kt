package hu.hd.awmn.service.api.api.request

import apirequest.BaseRequest

import com.google.gson.annotations.SerializedName as c_2

/**
 * Sent by the messaging service whenever it reports a new token.
 */
data class PushTokenRequest(@c_2("pushToken") val pushToken: String) : BaseRequest()
