/*
 * Turns a Kakao login outcome into LoginListener calls: cancel, failure with the error message, or
 * success with the access token.
 */
package com.torrelia.sdk

import android.util.Log

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

/**
 * Kakao 로그인 결과를 처리하는 콜백 클래스
 */
internal class KakaoLoginCallback(private val listener: LoginListener) : (OAuthToken?, Throwable?) -> Unit {

    /**
     * Implementing the function type lets an instance be passed directly as the Kakao login
     * callback.
     */
    override fun invoke(token: OAuthToken?, throwable: Throwable?) {
        onLoginResult(token, throwable)
    }

    fun onLoginResult(token: OAuthToken?, throwable: Throwable?) {
        // An error is checked before the token, so it takes priority; if both are null, no
        // listener method is called.
        if (throwable != null) {
            // Kakao 로그인 취소 또는 실패 처리
            if (throwable is ClientError && throwable.reason == ClientErrorCause.Cancelled) {
                Log.e("GSKaKaoLoginImpl", "Login cancel.")
                listener.onCancel("31")
            } else {
                Log.e("GSKaKaoLoginImpl", "Login failed.", throwable)
                listener.onFailure("31", throwable.message)
            }
        } else if (token != null) {
            // Kakao 로그인 성공
            Log.i("GSKaKaoLoginImpl", "Login succeeded.")
            listener.onSuccess("null", "", token.accessToken, "", "31")
        }
    }
}
