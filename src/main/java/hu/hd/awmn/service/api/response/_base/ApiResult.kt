package hu.hd.awmn.service.api.response._base

import base.VBResponse

import hu.hd.awmn.service.api.gson.de_serializer.EmptyObjectAsNullDeserializer

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as c_2

open class ApiResult<T> : VBResponse() {
    @field:c_2("data")
    @field:b_2(EmptyObjectAsNullDeserializer::class)
    private var data: T? = null
    @field:c_2("errorInfo")
    var errorInfo: String? = null
        private set
    @field:c_2("errorDetails")
    var errorDetails: String? = null
        private set
    @field:c_2("result")
    private var result: String? = null

    fun getData(): T? {
        return data
    }

    /**
     * The comparison is exact and case-sensitive; a missing result or "Success" both give false.
     */
    val isSuccess: Boolean
        get() = "success" == result
}
