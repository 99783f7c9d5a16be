/*
 * Stand-in for the SDK's server, on 127.0.0.1 at a port chosen at start. A logged-in user's order
 * gets a new data.orderNo, made from the count of requests; a purchase is refused as unpaid
 * (HTTP 402) unless isPaid, which only test code overrides, says paid; a malformed request gets
 * HTTP 400.
 */
package com.torrelia.sdk.server

import com.sun.net.httpserver.HttpServer

import org.json.JSONObject

import java.net.InetSocketAddress

open class SdkServer {

    private var requestCount = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}"

    init {
        handle("/order/create", "userId", "goodsId", "roleId") { 200 to JSONObject().put("orderNo", "NO$requestCount") }
        handle("/purchase/verify", "productId", "purchaseToken") {
            if (isPaid(it.getString("purchaseToken"))) 200 to JSONObject().put("message", "verified").put("isSandbox", 1)
            else 402 to JSONObject()
        }
        server.start()
    }

    open fun isPaid(purchaseToken: String) = false

    fun stop() = server.stop(0)

    private fun handle(path: String, vararg fields: String, answer: (JSONObject) -> Pair<Int, JSONObject>) {
        server.createContext(path) { exchange ->
            requestCount++
            val request = runCatching { JSONObject(exchange.requestBody.reader().readText()) }.getOrNull()
            val (status, data) = if (request != null && fields.all { request.optString(it) != "" }) answer(request) else 400 to JSONObject()
            val body = JSONObject().put("data", data).toString().toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }
}
