/*
 * Wraps a Retrofit AccountApi service in a singleton that builds the Gson instance, the OkHttp
 * client and the service once, in init. The client has a logging interceptor, a per-request
 * timeout interceptor and a header interceptor, and restricted builds also get a delegating trust
 * manager. Each of the six request methods goes through makeCall, which checks the network and
 * then queues the call on the main thread or runs it blocking on any other thread. Both paths end
 * in handleResponse or handleFailure. These map the outcome to one onSuccess or onError call on
 * the ApiCallback, with an ApiError on failure.
 */
package app.api.client

import app.api.gson.ApiTypeAdapterFactory
import app.api.response.EmptyResponse
import app.core.BuildPolicy
import app.console.DebugConsole
import crashlog.CrashReporter
import app.info.AppInfo
import app.logging.AppLogger
import app.utils.NetworkHelper
import app.session.UserSession
import app.user.UserSession.storing
import util.ThreadUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import hu.hd.awmn.service.api.api.ApiError
import hu.hd.awmn.service.api.api.ApiError.OUT_OF_MEMMORY
import hu.hd.awmn.service.api.api.ApiError.SSL_SERVER_ERROR
import hu.hd.awmn.service.api.api.ApiError.STREAM_DOWNLOAD_ERROR
import hu.hd.awmn.service.api.api.ApiError.TIMEOUT_ERROR
import hu.hd.awmn.service.api.api.request.LoginRequest
import hu.hd.awmn.service.api.api.request.LostPasswordRequest
import hu.hd.awmn.service.api.api.request.PushTokenRequest
import hu.hd.awmn.service.api.api.request.ResetPasswordRequest
import hu.hd.awmn.service.api.api.response.NavigationResponse
import hu.hd.awmn.service.api.api.response.UserInfoResponse
import hu.hd.awmn.service.api.api.response.UserResponse
import hu.hd.awmn.service.api.gson.de_serializer.BooleanDeSerializer
import hu.hd.awmn.service.api.gson.de_serializer.LazyDeSerializer
import hu.hd.awmn.service.api.response._base.ApiResult
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.internal.http2.StreamResetException
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * This API client works with the Retrofit higher-level API.
 */
object ApiClient {

    /**
     * This is an interface to forward information of the API results.
     */
    interface ApiCallback<T> {

        /**
         * Receives the unwrapped data of the ApiResult, or EmptyResponse.EMPTY when the call
         * succeeded without data. Every path shown here passes true for online.
         */
        fun onSuccess(response: T, online: Boolean)

        /**
         * Receives the ApiError chosen by handleResponse or handleFailure, or
         * NO_INTERNET_CONNECTION when makeCall finds no network.
         */
        fun onError(
            error: ApiError
        )
    }

    /**
     * Marker type returned by each request method; ApiRequestHandleImpl is the implementation that
     * makeCall returns.
     */
    interface ApiRequestHandle

    private val acceptHeader: String = "Accept"
    private val jsonMediaType: String = "application/json"
    private val contentTypeHeader: String = "Content-Type"
    private val jsonContentType: String = "application/json"
    /**
     * applyRequestHeaders fills these two headers from AppInfo.version: the id goes in the version
     * header and the platform goes in the ID header.
     */
    private val appVersionHeader = "User-Application-Version"
    private val appIdHeader = "User-Application-ID"
    private val serviceVersionHeader: String = "Service-Version"
    private val authorizationHeader: String = "Authorization"
    private val agentAuthHeader: String = "Agent-auth"
    /**
     * Returned by tag and used through ApiTagSupplier as the log tag for the canceled-call
     * warning.
     */
    private val apiTag: String = "RestApi"
    /**
     * Default connect, write and read timeout in seconds. TimeoutInterceptor can replace each of
     * them per request from request headers.
     */
    private val timeoutSeconds: Long = 5

    /**
     * These four are assigned once in init and then shared by every request.
     */
    private val gson: Gson
    private val httpClient: OkHttpClient
    private val retrofit: Retrofit
    private val service: AccountApi

    init {
        // Routes OkHttp's log lines through logMessage.
        val logging = HttpLoggingInterceptor { message -> this.logMessage(message) }
        // set desired log level
        logging.level = if (AppLogger.isEnabled() && BuildPolicy.isRestricted) {
            // Full request and response bodies are logged only when AppLogger is enabled and the
            // build is restricted; otherwise nothing is logged.
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }

        val headerInterceptor = Interceptor { chain -> this.applyRequestHeaders(chain) }

        val okHttpClientBuilder = OkHttpClient.Builder()
        // Set the timeout in seconds
        okHttpClientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS)

        // Logging and TimeoutInterceptor are application interceptors and run in that order, so
        // logging sees the request before the timeout headers are stripped. The header interceptor
        // is a network interceptor, so it runs after both, once per network request, and the
        // application-level log does not show the headers it adds.
        okHttpClientBuilder.addInterceptor(logging)
        okHttpClientBuilder.addInterceptor(TimeoutInterceptor())
        okHttpClientBuilder.addNetworkInterceptor(headerInterceptor)

        try {
            // Only restricted builds install the delegating trust manager and hostname verifier;
            // other builds keep OkHttp's default TLS settings.
            if (BuildPolicy.isRestricted) {
                // Create a trust manager that validates certificate chains as the platform's default
                // one does
                val platformTrust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply { init(null as KeyStore?) }.trustManagers.first() as X509TrustManager
                // Every check and the accepted issuers come straight from platformTrust. Any
                // exception it throws rejects the certificate chain.
                val trustCerts: Array<TrustManager> = arrayOf(object : X509TrustManager {

                    override fun checkClientTrusted(
                        chain: Array<out X509Certificate>,
                        authType: String
                    ) {
                        platformTrust.checkClientTrusted(chain, authType)
                    }

                    override fun checkServerTrusted(
                        chain: Array<out X509Certificate>,
                        authType: String
                    ) {
                        platformTrust.checkServerTrusted(chain, authType)
                    }

                    override fun getAcceptedIssuers(): Array<X509Certificate> {
                        return platformTrust.acceptedIssuers
                    }
                })

                // Install the validating trust manager
                val sslContext: SSLContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustCerts, SecureRandom())
                // Create an ssl socket factory with our validating manager
                val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()
                // trustCerts holds only the wrapper built above, which is an X509TrustManager, so
                // this type check always passes.
                val certTrustManager: TrustManager = trustCerts.first()
                if (certTrustManager is X509TrustManager) {
                    okHttpClientBuilder.sslSocketFactory(
                        sslSocketFactory,
                        certTrustManager
                    )
                    // Rejects a null host name or a null session before delegating to
                    // OkHostnameVerifier.
                    okHttpClientBuilder.hostnameVerifier(
                        { s: String?, sslSession: SSLSession? ->
                            this.verifyHostname(
                                s,
                                sslSession
                            )
                        })
                }
            }
        } catch (exception: Exception) {
            // A setup failure is reported and construction continues with whatever TLS settings
            // were applied before it, so the client is still built.
            CrashReporter.recordAndPrintError(exception)
        }

        val gsonBuilder = GsonBuilder()
        // Lenient parsing accepts JSON that strict Gson would reject. The Lazy adapter, the
        // primitive boolean adapter and ApiTypeAdapterFactory are registered on the same builder.
        gsonBuilder.setLenient()
        gsonBuilder.registerTypeAdapter(Lazy::class.java, LazyDeSerializer)
        // boolean deserializer
        gsonBuilder.registerTypeAdapter(
            java.lang.Boolean.TYPE,
            BooleanDeSerializer
        )
        gsonBuilder.registerTypeAdapterFactory(ApiTypeAdapterFactory())

        this.gson = gsonBuilder.create()
        this.httpClient = okHttpClientBuilder.build()
        // The base URL comes from a system property with a fixed fallback; logResult strips only
        // that fallback from logged URLs.
        this.retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("awmn.api.url", "https://news-portal.example/"))
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(this.gson))
            .build()
        // Retrofit generates the AccountApi implementation that every request method below calls.
        this.service = retrofit.create(AccountApi::class.java)
    }

    private fun logMessage(message: String) {
        HttpLoggingInterceptor.Logger.DEFAULT.log(
            message
        )
    }

    /**
     * Runs once per network request. header() replaces any earlier value, so Accept and the two
     * app headers always have these values. The token is read from UserSession at send time, so a
     * change in the session applies to the next request; with no user or no token, no
     * Authorization header is added.
     */
    private fun applyRequestHeaders(
        chain: Interceptor.Chain
    ): okhttp3.Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        requestBuilder.header(acceptHeader, jsonMediaType)
        requestBuilder.header(appVersionHeader, AppInfo.version.id)
        requestBuilder.header(appIdHeader, AppInfo.version.platform)
        val user: UserInfoResponse? = UserSession.getUserInfo()
        if (user != null) {
            val token: String? = user.token
            if (token != null) {
                requestBuilder.header(
                    authorizationHeader,
                    "Bearer $token"
                )
            }
        }
        return chain.proceed(requestBuilder.build())
    }

    /**
     * Exposes apiTag to ApiTagSupplier, which sits outside this object.
     */
    val tag: String
        get() {
            return this.apiTag
        }

    /**
     * Forwards a failed asynchronous API call to the failure handling.
     */
    internal fun <T> dispatchFailure(call: Call<*>, t: Throwable, callback: ApiCallback<T>?) {
        // Internal bridge that lets ResponseForwarder reach the private handleFailure.
        this.handleFailure(call, t, callback)
    }

    /**
     * Forwards a received asynchronous API response to the response handling.
     */
    internal fun <T> dispatchResponse(
        call: Call<*>,
        response: Response<ApiResult<T>?>,
        callback: ApiCallback<T>?
    ) {
        // Internal bridge that lets ResponseForwarder reach the private handleResponse.
        this.handleResponse(call, response, callback)
    }

    /**
     * Note; this API call must run on the main thread
     *
     * @param <T> asynchronous API call execution
    </T> */
    private fun <T> enqueueAsync(
        call: Call<ApiResult<T>?>,
        callback: ApiCallback<T>
    ) {
        // ResponseForwarder routes the queued result back through dispatchResponse or
        // dispatchFailure, into the same handlers that executeSync uses.
        call.enqueue(ResponseForwarder(callback))
    }

    /**
     * Note; this API call must run on any thread except the main thread
     *
     * @param <T> synchronous API call execution
    </T> */
    private fun <T> executeSync(
        call: Call<ApiResult<T>?>,
        callback: ApiCallback<T>?
    ) {
        // Blocks the current thread until the response arrives or the call fails; the callback
        // then runs on this same thread.
        val response: Response<ApiResult<T>?> = try {
            call.execute()
        } catch (exception: Throwable) {
            // Any throwable, including an OutOfMemoryError, goes to handleFailure. The return
            // stops handleResponse from running without a response.
            handleFailure(call, exception, callback)
            return
        }
        handleResponse(call, response, callback)
    }

    /**
     * Executes an API call depending on whether is'it running on the main thread or not.
     *
     * @param <T> can provide either a synchronous or an asynchronous execution of the
     * API call
     */
    private fun <T> executeRequest(
        call: Call<ApiResult<T>?>,
        callback: ApiCallback<T>
    ) {
        // On the main thread the call is queued; on any other thread it runs blocking.
        if (ThreadUtil.isMainThread) {
            this.enqueueAsync(call, callback)
        } else {
            this.executeSync(call, callback)
        }
    }

    private fun <T> makeCall(
        call: Call<ApiResult<T>?>,
        callback: ApiCallback<T>?
    ): ApiRequestHandle {
        // The wrapper only forwards results to callback. When callback is null, every result is
        // dropped.
        val internalApiCallback: InternalApiCallback<T> =
            InternalApiCallback(callback)
        val apiRequestHandle: ApiRequestHandle =
            ApiRequestHandleImpl(call, internalApiCallback)
        // Without a network the call is never executed and NO_INTERNET_CONNECTION is handed to
        // postErrorOnUi. The handle is returned in both branches.
        if (!NetworkHelper.isNetworkAvailable()) {
            postErrorOnUi(callback, internalApiCallback, ApiError.NO_INTERNET_CONNECTION)
        } else {
            this.executeRequest(call, internalApiCallback)
        }
        return apiRequestHandle
    }

    /**
     * Post an error to the client on the user interface (UI) thread with a short delay.
     */
    private fun <T> postErrorOnUi(
        callback: ApiCallback<T>?,
        internalApiCallback: InternalApiCallback<T>, error: ApiError
    ) {
        // The error is not passed straight to onError; it goes to ThreadUtil.postDelayed with a 50
        // ms delay, and internalApiCallback forwards it when that task runs.
        ThreadUtil.postDelayed({
            internalApiCallback.onError(error)
        }, 50)
    }

    private fun verifyHostname(s: String?, sslSession: SSLSession?): Boolean {
        // Returns false for a null host or session instead of passing null to OkHostnameVerifier.
        return s != null && sslSession != null && OkHostnameVerifier.verify(s, sslSession)
    }

    /**
     * Generates logcat message for API result
     */
    private fun logResult(call: Call<*>, result: Any?): String? {
        try {
            // substringAfter returns the whole URL when the fallback base does not occur in it, so
            // requests to any other base are logged in full.
            val rawUrl: String = call.request().url.toString()
            val url: String = rawUrl.substringAfter("https://news-portal.example/")
            // Logged under the HTTP tag. The result is the status code or one of the labels
            // TIMEOUT, CANCELED or ERROR. The method returns the shortened URL, or null if
            // building the log entry throws.
            AppLogger.debug(HttpTagSupplier, UrlResultMessage(url, result))
            return url
        } catch (exception: Exception) {
            CrashReporter.recordAndPrintError(exception)
        }
        return null
    }

    /**
     * Handles all different types of failure and reports the matching error to the callback.
     */
    private fun <T> handleFailure(call: Call<*>, exception: Throwable, callback: ApiCallback<T>?) {
        val isCanceled: Boolean = call.isCanceled()
        // A timeout is either a SocketTimeoutException or an InterruptedIOException whose message
        // is exactly "timeout".
        val isTimeout: Boolean =
            ((exception is SocketTimeoutException) || (exception is InterruptedIOException && "timeout" == exception.message))
        // Timeout takes precedence over cancellation, so a canceled call that failed with a
        // timeout is logged as TIMEOUT and reported as TIMEOUT_ERROR.
        if (isTimeout) {
            this.logResult(call, "TIMEOUT")
        } else if (isCanceled) {
            val url: String? = logResult(call, "CANCELED")
            val message: () -> String = CanceledCallMessage(url)
            if (BuildPolicy.isDebug) {
                DebugConsole.println(message())
            }
            AppLogger.warn(ApiTagSupplier, message)
        } else {
            this.logResult(call, "ERROR")
        }
        // The default is CANCELED for a canceled call and UNKNOWN otherwise; only the
        // out-of-memory, timeout, stream reset and SSL branches replace it. Example: a
        // ConnectException reports CANCELED if the call was canceled and UNKNOWN if it was not.
        var error: ApiError = if (isCanceled) ApiError.CANCELED else ApiError.UNKNOWN
        // Branch order matters because later types are supertypes of earlier ones.
        // SocketTimeoutException, ConnectException, EOFException, StreamResetException and
        // SSLException are all IOExceptions, and ConnectException is a SocketException, so each
        // one is caught by its own branch before the generic IOException branch.
        if (exception is OutOfMemoryError) {
            error = OUT_OF_MEMMORY
            error.errorDetails = exception.localizedMessage
            CrashReporter.recordAndPrintError(exception)
        } else if (exception is JsonSyntaxException || exception is JsonParseException) {
            if (BuildPolicy.isDebug) {
                DebugConsole.println(exception.stackTraceToString())
            }
            CrashReporter.recordAndPrintError(exception)
        } else if (isTimeout) {
            error = TIMEOUT_ERROR
            CrashReporter.printIfDebuggable(exception)
        } else if (exception is ConnectException) {
            CrashReporter.printIfDebuggable(exception)
        } else if (exception is SocketException) {
            CrashReporter.printIfDebuggable(exception)
        } else if (exception is EOFException && !isCanceled) {
            CrashReporter.printIfDebuggable(exception)
        } else if (exception is StreamResetException) {
            error = STREAM_DOWNLOAD_ERROR
            CrashReporter.recordAndPrintError(exception)
        } else if (exception is IOException) {
            // An SSLException maps to SSL_SERVER_ERROR and is recorded. An UnknownHostException
            // keeps the default error and is only printed.
            val isSSLException: Boolean = exception is SSLException
            val isUnknownHostException: Boolean = exception is UnknownHostException
            if (isSSLException || isUnknownHostException) {
                if (isSSLException) {
                    error = SSL_SERVER_ERROR
                    CrashReporter.recordAndPrintError(exception)
                } else CrashReporter.printIfDebuggable(exception)
            } else if (!isCanceled) {
                // Other I/O failures are recorded unless the call was canceled, in which case they
                // are only printed.
                CrashReporter.recordAndPrintError(exception)
            } else {
                CrashReporter.printIfDebuggable(exception)
            }
        } else if (!isCanceled) {
            CrashReporter.recordAndPrintError(exception)
        } else {
            CrashReporter.printIfDebuggable(exception)
        }
        // Each failure path reaches this single call; a null callback drops the error.
        callback?.onError(error)
    }

    /**
     * Handles valid (successful or failed) response , deals with onSuccess of ApiCallback in the eventual onResponse
     * and reports possible failed HTTP request
     */
    private fun <T> handleResponse(
        call: Call<*>, response: Response<ApiResult<T>?>,
        callback: ApiCallback<T>?
    ) {
        val code: Int = response.code()
        var result: ApiResult<T>? = null
        // Only a 2xx response has its body parsed into ApiResult; for any other code, result stays
        // null.
        if (response.isSuccessful()) {
            result = response.body()
        }
        val data: T? = result?.getData()
        val success: Boolean = result?.isSuccess == true
        val errorResponse: ResponseBody? = response.errorBody()
        this.logResult(call, code)
        // The call fails when the code is outside 200..299, or when the body has no data and does
        // not report success. Example: 200 with isSuccess true and no data succeeds with
        // EmptyResponse.EMPTY, while 200 with isSuccess false and no data fails. A 204 with no
        // body also fails, because result is null.
        val isFailure: Boolean = 200 > code ||
                code >= 300 || (data == null && !success)
        if (isFailure) {
            // First the HTTP status is matched against each ApiError code. An error name in the
            // body that matches an ApiError then overrides that match.
            var errorType: ApiError? = ApiError.values().firstOrNull { v ->
                v.code == code
            }

            // Without a parsed body, only the status match or UNKNOWN can be reported.
            if (result == null) {
                callback?.onError(errorType ?: ApiError.UNKNOWN)
                return
            } else {
                val errorCode: String? = result.errorInfo
                val errorDetails: String? = result.errorDetails

                val error: ApiError? = ApiError.values().firstOrNull { v -> v.name == errorCode }
                if (error != null) {
                    errorType = error
                }

                // A server error name that matches no ApiError, with no status match either, is
                // recorded as a RuntimeException and printed to the debug console in restricted
                // builds. The callback then receives UNKNOWN.
                if (errorCode != null && errorCode.isNotEmpty() && errorType == null) {
                    val errorMessage = "Undefinied error: '" + errorCode + " (" + code + ")"
                    CrashReporter.recordAndPrintError(RuntimeException(errorMessage))
                    if (BuildPolicy.isRestricted) {
                        DebugConsole.println(errorMessage)
                    }
                }
                // The details are set on the chosen constant. If no constant was chosen, they are
                // dropped and UNKNOWN is reported without them.
                errorType?.errorDetails = errorDetails
            }

            callback?.onError(errorType ?: ApiError.UNKNOWN)
        } else {
            if (data != null) {
                callback?.onSuccess(data, true)
            } else {
                // A success without data passes the shared EmptyResponse.EMPTY through an
                // unchecked cast to T.
                @Suppress("UNCHECKED_CAST")
                callback?.onSuccess(EmptyResponse.EMPTY as T, true)
            }
        }
    }

    /** API calls */
    fun fetchNavigation(
        callback: ApiCallback<NavigationResponse>
    ): ApiRequestHandle {
        // Each request method gets a Retrofit call from service, hands it to makeCall and returns
        // the handle that makeCall gives back.
        return makeCall(service.fetchNavigation(), callback)
    }
    /** User */
    fun fetchUser(
        callback: ApiCallback<UserResponse>
    ): ApiRequestHandle {
        return makeCall(service.fetchUser(), callback)
    }
    fun login(
        loginRequest: LoginRequest, callback: ApiCallback<UserResponse>
    ): ApiRequestHandle {
        // login and resetPassword wrap the callback with storing before it reaches makeCall; the
        // other request methods pass it unchanged.
        return makeCall(service.login(loginRequest), storing(callback))
    }
    fun requestLostPassword(
        lostPasswordRequest: LostPasswordRequest,
        callback: ApiCallback<EmptyResponse>
    ): ApiRequestHandle {
        return makeCall(service.requestLostPassword(lostPasswordRequest), callback)
    }
    fun registerPushToken(
        pushTokenRequest: PushTokenRequest,
        callback: ApiCallback<EmptyResponse>
    ): ApiRequestHandle {
        return makeCall(service.registerPushToken(pushTokenRequest), callback)
    }
    fun resetPassword(
        resetPasswordRequest: ResetPasswordRequest,
        callback: ApiCallback<UserResponse>
    ): ApiRequestHandle {
        return makeCall(service.resetPassword(resetPasswordRequest), storing(callback))
    }

    /**
     * Forwards both outcomes to the wrapped callback, if there is one. Every result reaches the
     * caller through this wrapper.
     */
    private class InternalApiCallback<T>(callback: ApiCallback<T>?) : ApiCallback<T> {

        private val callback: ApiCallback<T>? = callback

        override fun onSuccess(t: T, online: Boolean) {
            callback?.onSuccess(t, online)
        }

        override fun onError(error: ApiError) {
            callback?.onError(error)
        }
    }

    /**
     * Holds a call together with its callback wrapper; this is the handle that makeCall returns.
     */
    private class ApiRequestHandleImpl<T>(
        call: Call<T>,
        internalApiCallback: InternalApiCallback<*>
    ) :
        ApiRequestHandle {

        private val call: Call<T>
        private val internalApiCallback: InternalApiCallback<*>

        init {
            this.call = call
            this.internalApiCallback = internalApiCallback
        }
    }
}
