/*
 * The request body for a lost password call, sending the email.
 */
package hu.hd.awmn.service.api.api.request

import apirequest.BaseRequest

import com.google.gson.annotations.SerializedName

data class LostPasswordRequest(@SerializedName("email") val email: String) : BaseRequest()
