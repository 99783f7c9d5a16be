/*
 * Stand-in for the Kakao SDK's UserApiClient: a login fails before KakaoSdk.init, and after it
 * gets a token made on the spot. KakaoTalk login needs its app.
 */
package com.kakao.sdk.user

import android.content.Context

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

import java.util.UUID

class UserApiClient private constructor() {

    fun isKakaoTalkLoginAvailable(context: Context) =
        runCatching { context.packageManager.getPackageInfo("com.kakao.talk", 0) }.isSuccess

    fun loginWithKakaoTalk(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) = loginWithKakaoAccount(context, callback)

    fun loginWithKakaoAccount(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) = if (KakaoSdk.appKey == null) {
        callback(null, ClientError(ClientErrorCause.IllegalState, "KakaoSdk is not initialized"))
    } else {
        callback(OAuthToken(UUID.randomUUID().toString()), null)
    }

    companion object {
        val instance by lazy { UserApiClient() }
    }
}
