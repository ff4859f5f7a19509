package app.api.client

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

/** Overrides the chain timeouts per request from the timeout headers, which are removed. */
class TimeoutInterceptor : Interceptor{
    // intercepting an okhttp call.
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        // the default connection timeout for this request.
        var connectTimeout: Int = chain.connectTimeoutMillis()
        // the default read timeout for this request.
        var readTimeout: Int = chain.readTimeoutMillis()
        // the default write timeout for this request.
        var writeTimeout: Int = chain.writeTimeoutMillis()

        val requestBuilder: Request.Builder = request.newBuilder()

        val connectNew: String? = request.header(TIMEOUT_CONNECT)
        if (connectNew != null) {
            connectTimeout = connectNew.toInt()
            requestBuilder.removeHeader(TIMEOUT_CONNECT)
        }

        val readNew: String? = request.header(TIMEOUT_READ)
        if (readNew != null) {
            readTimeout = readNew.toInt()
            requestBuilder.removeHeader(TIMEOUT_READ)
        }

        val writeNew: String? = request.header(TIMEOUT_WRITE)
        if (writeNew != null) {
            writeTimeout = writeNew.toInt()
            requestBuilder.removeHeader(TIMEOUT_WRITE)
        }

        return chain
            .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(requestBuilder.build())
    }

    companion object {

        private const val TIMEOUT_CONNECT = "CONNECT_TIMEOUT"
        private const val TIMEOUT_READ = "READ_TIMEOUT"
        private const val TIMEOUT_WRITE = "WRITE_TIMEOUT"
    }
}
