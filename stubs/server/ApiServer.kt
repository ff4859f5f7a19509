/*
 * Stand-in for the member site's REST API (/wp-json/api/...), which can't be had here.
 * A small working HTTP server on the loopback address: accounts and the menu come from
 * accounts.json beside this file; tokens, reset tokens and push tokens live in memory.
 * Answers in the envelope ApiResult reads: result, data, errorInfo, errorDetails.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ApiServer(dataFile: File = File("stubs/server/accounts.json"), port: Int = 0) {
    private val gson = Gson()
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val accounts = data.getAsJsonArray("accounts").map { it.asJsonObject }
    private val bearers = ConcurrentHashMap<String, JsonObject>()
    private val resetTokens = ConcurrentHashMap<String, String>()
    val pushTokens = ConcurrentHashMap<String, String>()
    /** The mails the site would send, in order; each is also printed. */
    val mails = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/wp-json/api/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().decodeToString().takeIf { it.isNotBlank() }
            ?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        val user = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { bearers[it] }
        when ("${ex.requestMethod} ${ex.requestURI.path.removePrefix("/wp-json/api/")}") {
            "GET navigation" -> if (user == null) unauthorized(ex)
                else success(ex, JsonObject().apply { add("menuItems", data.get("menuItems")) })
            "GET user" -> if (user == null) unauthorized(ex) else success(ex, signedIn(ex.bearer(), user))
            "POST login" -> {
                val account = account(body.str("email"))
                if (account == null || account.str("password") != body.str("password")) unauthorized(ex)
                else login(ex, account, body.str("pushToken"))
            }
            "POST lost-password" -> {
                val account = account(body.str("email"))
                    ?: return error(ex, "UNKNOWN", "No account with this email address.")
                val token = UUID.randomUUID().toString()
                resetTokens[account.str("email")!!] = token
                val email = URLEncoder.encode(account.str("email"), "UTF-8")
                val mail = "To: ${account.str("email")}\nReset your password: awmn://passwordReset?email=$email&token=$token"
                mails += mail
                println(mail)
                success(ex, null)
            }
            "PATCH push-token" -> if (user == null) unauthorized(ex) else {
                pushTokens[user.str("email")!!] = body.str("pushToken") ?: ""
                success(ex, null)
            }
            "PATCH reset-password" -> {
                val account = account(body.str("email"))
                if (account == null || resetTokens[account.str("email")] != body.str("token")) {
                    error(ex, "UNAUTHORIZED", "The reset link is invalid or has been used.")
                } else {
                    resetTokens.remove(account.str("email"))
                    account.addProperty("password", body.str("password"))
                    login(ex, account, null)
                }
            }
            else -> send(ex, 405, envelope("error", null, "METHOD_NOT_ALLOWED", null))
        }
    }

    private fun login(ex: HttpExchange, account: JsonObject, pushToken: String?) {
        val token = UUID.randomUUID().toString()
        bearers[token] = account
        if (!pushToken.isNullOrEmpty()) pushTokens[account.str("email")!!] = pushToken
        success(ex, signedIn(token, account))
    }

    private fun signedIn(token: String, account: JsonObject) = JsonObject().apply {
        addProperty("token", token)
        add("user", account.deepCopy().apply { remove("password") })
    }

    private fun account(email: String?) = accounts.firstOrNull { it.str("email").equals(email?.trim(), true) }

    private fun JsonObject.str(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun HttpExchange.bearer() = requestHeaders.getFirst("Authorization").removePrefix("Bearer ")

    private fun envelope(result: String, data: Any?, errorInfo: String?, errorDetails: String?) = JsonObject().apply {
        addProperty("result", result)
        add("data", gson.toJsonTree(data))
        addProperty("errorInfo", errorInfo)
        addProperty("errorDetails", errorDetails)
    }

    private fun success(ex: HttpExchange, data: Any?) = send(ex, 200, envelope("success", data, null, null))

    /** A refused request that the site answers with 200 and the ApiError name in errorInfo. */
    private fun error(ex: HttpExchange, name: String, details: String) = send(ex, 200, envelope("error", null, name, details))

    private fun unauthorized(ex: HttpExchange) = send(ex, 401, envelope("error", null, "UNAUTHORIZED", "Unauthorized"))

    private fun send(ex: HttpExchange, status: Int, json: JsonObject) {
        val bytes = json.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}
