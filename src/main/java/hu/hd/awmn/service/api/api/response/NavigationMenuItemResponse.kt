/*
 * Holds one navigation menu entry as a tree node, with nested entries in children, compared and
 * hashed by id alone.
 */
package hu.hd.awmn.service.api.api.response

import base.VBResponse

import com.google.gson.annotations.SerializedName

class NavigationMenuItemResponse(
        @field:SerializedName("id") private val id: Int,
        @field:SerializedName("url") val url: String,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("children") val children: List<NavigationMenuItemResponse>?
) : VBResponse() {

    /**
     * Items sharing an id are equal even when their url, title or children differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is NavigationMenuItemResponse) {
            id == other.id
        } else {
            false
        }

    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return title
    }
}
