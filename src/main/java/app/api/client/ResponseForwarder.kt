/*
 * Adapts an ApiCallback to Retrofit's Callback for queued calls. Each response goes to
 * ApiClient.dispatchResponse and each failure to dispatchFailure, so queued results take the same
 * handling path as blocking ones.
 */
package app.api.client

import app.api.client.ApiClient.ApiCallback
import hu.hd.awmn.service.api.response._base.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A response forwarder that is used for when the api response is received.
 */
internal class ResponseForwarder<T>(callback: ApiCallback<T>) :
    Callback<ApiResult<T>?> {

    private val callback: ApiCallback<T>

    init {
        this.callback = callback
    }

    override fun onResponse(call: Call<ApiResult<T>?>, response: Response<ApiResult<T>?>) {
        ApiClient.dispatchResponse(call, response, this.callback)
    }

    override fun onFailure(call: Call<ApiResult<T>?>, t: Throwable) {
        ApiClient.dispatchFailure(call, t, this.callback)
    }
}
