/*
 * Tests two parts of the HTTP layer: TimeoutInterceptor, which turns request headers into per-call
 * timeouts, and the Gson instance held by ApiClient, with the adapters it registers for booleans,
 * text, API models and Lazy values. The timeout test runs a real loopback HTTP server and records
 * both the timeouts the chain used and the header names that arrived. The Gson tests parse and
 * write small JSON snippets, checking each case against a literal.
 */
package hu.hd.awmn

import app.api.client.ApiClient
import app.api.client.TimeoutInterceptor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpServer
import hu.hd.awmn.service.api.api.response.UserInfoResponse
import hu.hd.awmn.service.api.response._base.ApiResult
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.Host
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ApiPlumbingTest {
    /** ApiClient's own Gson, with the adapters it registers (set up against the host's server). */
    private val gson = Host.server.let {
        // The gson field is private, so it is read by reflection from the ApiClient object.
        ApiClient::class.java.getDeclaredField("gson").apply { isAccessible = true }.get(ApiClient) as Gson
    }
    /**
     * TypeToken keeps the generic argument, so Gson chooses the adapters for ApiResult of that
     * exact type.
     */
    private val userResult = object : TypeToken<ApiResult<UserInfoResponse>>() {}.type
    private val textResult = object : TypeToken<ApiResult<String>>() {}.type

    class Flag(val on: Boolean)
    class Named(val name: Lazy<String>)

    @Test
    fun timeoutHeadersSetTheCallsTimeoutsAndAreNotSent() {
        val sent = CopyOnWriteArrayList<String>()
        /**
         * Port 0 takes any free loopback port; the handler records the header names in lower case
         * and answers 204 with no body.
         */
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex -> sent += ex.requestHeaders.keys.map { it.lowercase() }; ex.sendResponseHeaders(204, -1); ex.close() }
        server.start()
        try {
            var timeouts = listOf<Int>()
            // A network interceptor runs after TimeoutInterceptor, so it sees the timeouts the
            // call is really made with.
            val client = OkHttpClient.Builder().addInterceptor(TimeoutInterceptor()).addNetworkInterceptor { chain ->
                timeouts = listOf(chain.connectTimeoutMillis(), chain.readTimeoutMillis(), chain.writeTimeoutMillis())
                chain.proceed(chain.request())
            }.build()
            val url = "http://127.0.0.1:${server.address.port}/"
            client.newCall(Request.Builder().url(url).header("CONNECT_TIMEOUT", "1200")
                .header("READ_TIMEOUT", "2300").header("WRITE_TIMEOUT", "3400").build()).execute().close()
            assertEquals(listOf(1200, 2300, 3400), timeouts)
            // No header name ending in "_timeout" reached the server, so the interceptor removes
            // the headers it reads.
            assertTrue(sent.isNotEmpty() && sent.none { it.endsWith("_timeout") })
            // Without the headers the client's own timeouts stay.
            client.newCall(Request.Builder().url(url).header("READ_TIMEOUT", "2300").build()).execute().close()
            // Only READ_TIMEOUT is given this time, so connect and write keep OkHttp's default of
            // 10 seconds.
            assertEquals(listOf(10_000, 2300, 10_000), timeouts)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun booleansReadFromBooleansNumbersAndStrings() {
        val read = listOf("false", "1.9", "2", "\"YES\"", "\"on\"").map { gson.fromJson("""{"on":$it}""", Flag::class.java).on }
        // Worked cases: false reads false, 1.9 reads true, 2 reads false, "YES" reads true and
        // "on" reads false.
        assertEquals(listOf(false, true, false, true, false), read)
    }

    @Test
    fun blankDataReadsAsNullAndTextComesBackTrimmed() {
        assertNull(gson.fromJson<ApiResult<String>>("""{"data":"  "}""", textResult).getData())
        assertEquals("x", gson.fromJson<ApiResult<String>>("""{"data":" x "}""", textResult).getData())
    }

    @Test
    fun nullOrArrayReadsAsNullForApiModels() {
        // A top-level array or null gives no result at all, while an array in place of data gives
        // a result whose data is null.
        assertNull(gson.fromJson<ApiResult<UserInfoResponse>>("[]", userResult))
        assertNull(gson.fromJson<ApiResult<UserInfoResponse>>("null", userResult))
        assertNull(gson.fromJson<ApiResult<UserInfoResponse>>("""{"data":[]}""", userResult).getData())
    }

    @Test
    fun lazyValuesAreReadEagerlyAndWrittenAsTheirValue() {
        val read = gson.fromJson("""{"name":"x"}""", Named::class.java).name
        // The Lazy that was read is already initialized, so no block runs later when its value is
        // first used.
        assertTrue(read.isInitialized())
        assertEquals("x", read.value)
        assertEquals("""{"name":"y"}""", gson.toJson(Named(lazy { "y" })))
    }
}
