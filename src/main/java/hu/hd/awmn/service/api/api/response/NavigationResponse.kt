/*
 * Wraps the top-level navigation menu entries read from the menuItems JSON field.
 */
package hu.hd.awmn.service.api.api.response

import base.VBResponse

import com.google.gson.annotations.SerializedName

data class NavigationResponse(
        @field:SerializedName("menuItems") val menuItems: List<NavigationMenuItemResponse>
) : VBResponse()
