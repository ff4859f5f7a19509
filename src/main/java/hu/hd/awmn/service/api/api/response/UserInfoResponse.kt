/*
 * Holds a user's token and profile fields read from JSON; as a data class, equality covers all six
 * constructor fields, the private id included.
 */
package hu.hd.awmn.service.api.api.response

import base.VBResponse

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
        @field:SerializedName("token") val token: String,
        @field:SerializedName("id") private val id: Int,
        @field:SerializedName("email") var email: String,
        @field:SerializedName("username") var userName: String,
        @field:SerializedName("firstName") var firstName: String,
        @field:SerializedName("lastName") var lastName: String
) : VBResponse() {

    /**
     * Last name comes first: lastName Doe and firstName Jane give "Doe Jane".
     */
    val fullName: String
        get() = "$lastName $firstName"

}
