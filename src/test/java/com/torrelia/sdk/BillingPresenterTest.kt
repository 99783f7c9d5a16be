/*
 * Runs BillingPresenter against a local SdkServer, whose address is written into
 * SdkSession.serverUrl. The test class is itself the BillingView, and it records each report as a
 * short string. Replies arrive on another thread and are posted to the main looper, so report()
 * idles that looper until a string appears.
 */
package com.torrelia.sdk

import android.os.Looper

import com.android.billingclient.api.Purchase
import com.qiba.game.bean.QGOrderInfo
import com.qiba.game.bean.QGRoleInfo
import com.torrelia.sdk.server.SdkServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingPresenterTest : BillingView {

    private val reports = mutableListOf<String>()
    override fun onPurchaseVerified(purchase: Purchase, isSandbox: Boolean) { reports += "verified $isSandbox" }
    override fun onPurchaseVerifyFailed(purchase: Purchase, error: ApiError) { reports += "refused ${error.code}" }
    override fun onOrderCreated(goodsId: String, orderNo: String) { reports += "$goodsId $orderNo" }
    override fun onError(message: String) { reports += message }

    private val presenter = BillingPresenter(this)
    /**
     * A fresh server is created for each test, so its request count starts at zero.
     */
    private var server = start(SdkServer())

    private fun start(server: SdkServer) = server.also { SdkSession.serverUrl = it.url }

    private fun order(goodsId: String) = report { presenter.createOrder(QGOrderInfo(goodsId), QGRoleInfo("r1")) }

    private fun verify() = report { presenter.verifyPurchase(Purchase("""{"productId":"gem","purchaseToken":"t1"}"""), "sig") }

    /** Runs [call], then the main looper until the answer is reported; returns the report. */
    private fun report(call: () -> Unit): String {
        call()
        for (i in 1..1000) {
            if (reports.isNotEmpty()) return reports.removeAt(0)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return "no report"
    }

    /**
     * Stops whichever server is current, including a replacement started during the test.
     */
    @After
    fun stopServer() = server.stop()

    @Test
    fun orderGetsTheServersOrderNumberOrReachesOnError() {
        SdkSession.userId = null
        // The order fails before any request is sent, which is why the next order gets NO1.
        assertEquals("user is not logged in", order("gem"))
        SdkSession.userId = "user-1"
        assertEquals("gem NO1", order("gem"))  // the first request the server saw
        // An empty goodsId fails the server's field check, giving HTTP 400, which the presenter
        // reports through onError.
        assertEquals("HTTP 400 Bad Request", order(""))
    }

    @Test
    fun purchaseIsRefusedWhileUnpaidAndVerifiedOncePaid() {
        assertEquals("refused 402", verify())
        server.stop()
        // The override reports token "t1" as paid, so the same purchase is now answered with
        // status 200 and an isSandbox value of 1.
        server = start(object : SdkServer() {
            override fun isPaid(purchaseToken: String) = purchaseToken == "t1"
        })
        assertEquals("verified true", verify())
    }
}
