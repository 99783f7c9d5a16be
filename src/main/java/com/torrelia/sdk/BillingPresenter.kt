/*
 * Asks BillingApi to verify purchases and create orders, then reports the results to the
 * BillingView. Each call is asynchronous through an ApiCallback. The view is reached with a safe
 * call, so nothing is reported if it is null by the time the result arrives.
 */
package com.torrelia.sdk

import android.util.Log

import com.android.billingclient.api.Purchase
import com.qiba.game.bean.QGOrderInfo
import com.qiba.game.bean.QGRoleInfo

import org.json.JSONObject

class BillingPresenter(view: BillingView) : BasePresenter<BillingView>(view) {

    fun verifyPurchase(purchase: Purchase, purchaseSignature: String) {
        BillingApi.verifyPurchase(purchase, purchaseSignature, object :
            ApiCallback<JSONObject>() {
            override fun onSuccess(result: JSONObject) {
                var isSandbox = false
                val data = result.optJSONObject("data")
                if (data != null) {
                    // The message is only logged and is never passed to the view.
                    val message = data.optString("message")
                    Log.d("GSBillingV5Presenter", "verify purchase message $message")
                    // Sandbox is true only for the value 1. A missing field defaults to -1, and a
                    // missing data object leaves the flag false, so both report false.
                    isSandbox = data.optInt("isSandbox", -1) == 1
                }
                view?.onPurchaseVerified(purchase, isSandbox)
            }

            override fun onFailed(error: ApiError) {
                Log.e("GSBillingV5Presenter", "verify purchase failed $error")
                view?.onPurchaseVerifyFailed(purchase, error)
            }
        })
    }

    fun createOrder(orderInfo: QGOrderInfo, roleInfo: QGRoleInfo) {
        val userInfo = SdkSession.currentUser()
        // Orders need a logged-in user; without one, no request is sent.
        if (userInfo == null) {
            view?.onError("user is not logged in")
            return
        }
        BillingApi.createOrder(orderInfo, roleInfo, object :
            ApiCallback<JSONObject>() {
            override fun onSuccess(result: JSONObject) {
                var orderNo: String? = null
                val data = result.optJSONObject("data")
                if (data != null) {
                    orderNo = data.optString("orderNo")
                }
                if (orderNo != null) {
                    view?.onOrderCreated(orderInfo.goodsId, orderNo)
                } else {
                    // When the response has no data object, the whole response text goes to the
                    // view as the error.
                    view?.onError(result.toString())
                }
            }

            override fun onFailed(error: ApiError) {
                view?.onError(error.message)
            }
        })
    }
}
