/*
 * Stand-in for Play Billing's Purchase, built from the purchase JSON that Play gives.
 */
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(originalJson: String) {

    private val json = JSONObject(originalJson)

    val purchaseToken: String = json.optString("purchaseToken")

    val products = listOf(json.optString("productId"))
}
