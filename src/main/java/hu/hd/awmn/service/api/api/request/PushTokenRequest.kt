/*
 * Body carrying only a push token under the JSON key "pushToken".
 */
package hu.hd.awmn.service.api.api.request

import apirequest.BaseRequest

import com.google.gson.annotations.SerializedName

data class PushTokenRequest(@SerializedName("pushToken") val pushToken: String) : BaseRequest()
