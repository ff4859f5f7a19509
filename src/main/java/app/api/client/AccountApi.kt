/*
 * Declares the account endpoints that Retrofit turns into calls: GET for navigation and the
 * current user, POST for login and lost password, and PATCH for the push token and password reset.
 * Each response body is parsed into a nullable ApiResult holding the response type, and each
 * request object is sent as the JSON body.
 */
package app.api.client

import app.api.response.EmptyResponse
import hu.hd.awmn.service.api.api.request.LoginRequest
import hu.hd.awmn.service.api.api.request.LostPasswordRequest
import hu.hd.awmn.service.api.api.request.PushTokenRequest
import hu.hd.awmn.service.api.api.request.ResetPasswordRequest
import hu.hd.awmn.service.api.api.response.NavigationResponse
import hu.hd.awmn.service.api.api.response.UserResponse
import hu.hd.awmn.service.api.response._base.ApiResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

/**
 * Each path starts with a slash, so Retrofit resolves it from the host of the base URL and drops
 * any path that the base URL has.
 */
interface AccountApi {
    @GET("/wp-json/api/navigation")
    fun fetchNavigation(): Call<ApiResult<NavigationResponse>?>

    @GET("/wp-json/api/user")
    fun fetchUser(): Call<ApiResult<UserResponse>?>

    @POST("/wp-json/api/login")
    fun login(@Body loginRequest: LoginRequest): Call<ApiResult<UserResponse>?>

    @POST("/wp-json/api/lost-password")
    fun requestLostPassword(@Body lostPasswordRequest: LostPasswordRequest)
            : Call<ApiResult<EmptyResponse>?>

    @PATCH("/wp-json/api/push-token")
    fun registerPushToken(@Body pushTokenRequest: PushTokenRequest)
            : Call<ApiResult<EmptyResponse>?>

    @PATCH("/wp-json/api/reset-password")
    fun resetPassword(@Body wpUserData: ResetPasswordRequest)
            : Call<ApiResult<UserResponse>?>
}
