/*
 * Stand-in for the Kakao SDK (not served here; sign-in is not rebuilt): init records the app key.
 */
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {

    var appKey: String? = null
        private set

    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
