package hu.hd.awmn.modul.preferences.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each field's key name comes from its annotation, so renaming a property leaves the stored key
 * unchanged.
 */
data class UserLoginCredencials(
    @c_2("email") val email: String,
    @c_2("password") val password: String
) : Serializable
