/*
 * The SDK's client of its server at SdkSession.serverUrl: posts JSON off the main thread; the JSON
 * answer, or an ApiError, reaches the callback on the main thread.
 */
package com.torrelia.sdk

import android.os.Handler
import android.os.Looper

import com.android.billingclient.api.Purchase
import com.qiba.game.bean.QGOrderInfo
import com.qiba.game.bean.QGRoleInfo

import org.json.JSONObject

import java.net.HttpURLConnection
import java.net.URL

import kotlin.concurrent.thread

object BillingApi {

    /**
     * Only the first product id is sent; an empty products list would throw here, before any
     * request starts.
     */
    fun verifyPurchase(purchase: Purchase, signature: String, callback: ApiCallback<JSONObject>) {
        post("/purchase/verify", JSONObject().put("productId", purchase.products[0])
            .put("purchaseToken", purchase.purchaseToken).put("signature", signature), callback)
    }

    fun createOrder(orderInfo: QGOrderInfo, roleInfo: QGRoleInfo, callback: ApiCallback<JSONObject>) {
        // When no user is logged in, currentUser() is null, and org.json's put with a null value
        // leaves userId out of the body.
        post("/order/create", JSONObject().put("userId", SdkSession.currentUser())
            .put("goodsId", orderInfo.goodsId).put("roleId", roleInfo.roleId), callback)
    }

    /**
     * Each request runs on a new thread; the Thread is returned, and the answer comes only through
     * the callback.
     */
    private fun post(path: String, body: JSONObject, callback: ApiCallback<JSONObject>) = thread {
        val answer = try {
            val connection = URL(SdkSession.serverUrl + path).openConnection() as HttpURLConnection
            // Writing to the output stream with doOutput set sends the request as a POST.
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val code = connection.responseCode
            // Only status 200 is parsed as JSON; any other status becomes an ApiError such as
            // "HTTP 400 Bad Request".
            if (code == 200) JSONObject(connection.inputStream.reader().readText())
            else ApiError(code, "HTTP $code ${connection.responseMessage}")
        } catch (e: Exception) {
            // Connection failures, unparseable answers and malformed addresses (including an unset
            // serverUrl) all end up here with code -1.
            ApiError(-1, e.toString())
        }
        Handler(Looper.getMainLooper()).post {
            // The answer can only be a JSONObject or an ApiError, so the cast cannot fail.
            if (answer is JSONObject) callback.onSuccess(answer) else callback.onFailed(answer as ApiError)
        }
    }
}
