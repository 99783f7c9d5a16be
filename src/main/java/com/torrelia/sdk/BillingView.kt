/*
 * What BillingPresenter reports to; the game implements it.
 */
package com.torrelia.sdk

import com.android.billingclient.api.Purchase

interface BillingView {
    fun onPurchaseVerified(purchase: Purchase, isSandbox: Boolean)
    fun onPurchaseVerifyFailed(purchase: Purchase, error: ApiError)
    fun onOrderCreated(goodsId: String, orderNo: String)
    fun onError(message: String)
}
