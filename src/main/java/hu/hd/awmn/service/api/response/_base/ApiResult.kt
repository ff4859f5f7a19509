/*
 * Base envelope for API replies: a payload in data plus a result status and optional error text,
 * all filled by Gson through the serialized field names.
 */
package hu.hd.awmn.service.api.response._base

import base.VBResponse

import hu.hd.awmn.service.api.gson.de_serializer.EmptyObjectAsNullDeserializer

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

open class ApiResult<T> : VBResponse() {
    /**
     * A blank string here comes out as null data.
     */
    @field:SerializedName("data")
    @field:JsonAdapter(EmptyObjectAsNullDeserializer::class)
    private var data: T? = null
    @field:SerializedName("errorInfo")
    var errorInfo: String? = null
        private set
    @field:SerializedName("errorDetails")
    var errorDetails: String? = null
        private set
    @field:SerializedName("result")
    private var result: String? = null

    fun getData(): T? {
        return data
    }

    /**
     * Exact, case-sensitive match; a missing result gives false.
     */
    val isSuccess: Boolean
        get() = "success" == result
}
