package hu.hd.awmn.service.api.api.response

import base.VBResponse

import com.google.gson.annotations.SerializedName as c_2

/**
 * Generated equality compares menuItems, whose elements match by id alone.
 */
data class NavigationResponse(
        @field:c_2("menuItems") val menuItems: List<NavigationMenuItemResponse>
) : VBResponse()
