/*
 * Tests KakaoLoginHelper against the stub Kakao SDK, with every report tagged "31". initSdk takes
 * the app key from the KAKAO_APPKEY meta-data. Without that key, login fails with the stub's "not
 * initialized" error. Once the key is present, login succeeds whether or not KakaoTalk is
 * installed. A Cancelled error given to KakaoLoginCallback becomes onCancel.
 */
package com.torrelia.sdk

import android.content.pm.PackageInfo
import android.os.Bundle

import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KakaoLoginHelperTest : LoginListener {

    private val reports = mutableListOf<String>()
    /**
     * Only the token length is recorded, because the stub's token is a random UUID, which is
     * always 36 characters.
     */
    override fun onSuccess(userId: String, userName: String, token: String, extra: String, type: String) { reports += "token ${token.length} $type" }
    override fun onFailure(type: String, message: String?) { reports += "$type $message" }
    override fun onCancel(type: String) { reports += "cancel $type" }

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The stub calls back before returning, so the report is already there to remove.
     */
    private fun login(): String {
        KakaoLoginHelper.loginWithKakao(context, this)
        return reports.removeAt(0)
    }

    @Test
    fun loginFailsBeforeSetupWithTheManifestsAppKeyThenSucceedsOrIsCancelled() {
        KakaoLoginHelper.initSdk(context)
        // With no meta-data, initSdk leaves KakaoSdk without an app key; a call to init with any
        // key, even an empty one, would have let the stub log in.
        assertEquals("31 KakaoSdk is not initialized", login())

        val packages = shadowOf(context.packageManager)
        // MetaDataUtils reads this metaData Bundle from the package's application info.
        packages.getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("KAKAO_APPKEY", "key-1") }
        KakaoLoginHelper.initSdk(context)
        assertEquals("key-1" to "token 36 31", KakaoSdk.appKey to login())

        // Installing com.kakao.talk makes the KakaoTalk login path available; the stub sends that
        // path to account login, so the report is the same.
        packages.installPackage(PackageInfo().apply { packageName = "com.kakao.talk" })
        assertEquals("token 36 31", login())

        KakaoLoginCallback(this).invoke(null, ClientError(ClientErrorCause.Cancelled))
        // Only the cancel is left, because login() removed each earlier report.
        assertEquals(listOf("cancel 31"), reports)
    }
}
