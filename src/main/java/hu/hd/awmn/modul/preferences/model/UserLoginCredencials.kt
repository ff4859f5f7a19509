/*
 * Email and password pair that is Java-Serializable and mapped by Gson to the JSON keys "email"
 * and "password".
 */
package hu.hd.awmn.modul.preferences.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserLoginCredencials(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
) : Serializable
