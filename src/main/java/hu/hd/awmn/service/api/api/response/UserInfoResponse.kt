package hu.hd.awmn.service.api.api.response

import base.VBResponse

import com.google.gson.annotations.SerializedName as c_2

data class UserInfoResponse(
        @field:c_2("token") val token: String,
        @field:c_2("id") private val id: Int,
        @field:c_2("email") var email: String,
        @field:c_2("username") var userName: String,
        @field:c_2("firstName") var firstName: String,
        @field:c_2("lastName") var lastName: String
) : VBResponse() {

    /**
     * Last name comes first, e.g. firstName "A" and lastName "B" give "B A".
     */
    val fullName: String
        get() = "$lastName $firstName"

}
