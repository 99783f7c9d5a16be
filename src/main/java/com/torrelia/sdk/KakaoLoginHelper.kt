/*
 * Sets up the Kakao SDK from the app's KAKAO_APPKEY metadata and starts a Kakao login whose result
 * reaches a LoginListener through KakaoLoginCallback. initSdk must run first, since loginWithKakao
 * only picks the login route and relies on KakaoSdk being initialised.
 */
package com.torrelia.sdk

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.util.Utility
import com.kakao.sdk.user.UserApiClient

object KakaoLoginHelper {

    /**
     * Kakao SDK 초기화
     *
     * @param context 컨텍스트
     */
    fun initSdk(context: Context) {
        // Kakao App Key 가져오기
        val kakaoNativeKey = MetaDataUtils.getMetaData(context, "KAKAO_APPKEY")

        try {
            // This reflection check skips initialisation quietly when the Kakao SDK classes are
            // not on the classpath, instead of failing at the KakaoSdk call.
            Class.forName("com.kakao.sdk.common.KakaoSdk")
        } catch (e: Exception) {
            // Kakao SDK 클래스가 없으면 초기화하지 않음
            return
        }

        // App Key가 없을 경우 초기화하지 않음
        if (TextUtils.isEmpty(kakaoNativeKey)) {
            return
        }

        // Kakao SDK 초기화
        KakaoSdk.init(context, kakaoNativeKey)

        // Key Hash 로그 출력
        Log.d("KaKaoLogin", "keyHash:" + Utility.getKeyHash(context))
    }

    /**
     * Kakao 로그인 수행
     *
     * @param context  로그인에 사용할 컨텍스트
     * @param listener 로그인 결과를 처리하는 콜백 리스너
     */
    fun loginWithKakao(context: Context, listener: LoginListener) {
        val callback = KakaoLoginCallback(listener)

        // Both routes share one callback, so the listener gets the same result handling whichever
        // route is taken.
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(context)) {
            // 카카오톡 로그인이 가능한 경우 카카오톡 앱을 통해 로그인
            UserApiClient.instance.loginWithKakaoTalk(context, callback = callback)
        } else {
            // 카카오톡 로그인이 불가능한 경우 카카오 계정 로그인 수행
            UserApiClient.instance.loginWithKakaoAccount(context, callback = callback)
        }
    }
}
