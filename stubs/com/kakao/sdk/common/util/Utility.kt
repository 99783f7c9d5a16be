/*
 * Stand-in for the Kakao SDK's Utility: the key hash is the Base64 SHA-1 of the app's signatures.
 */
package com.kakao.sdk.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64

import java.security.MessageDigest

object Utility {

    fun getKeyHash(context: Context): String {
        val digest = MessageDigest.getInstance("SHA-1")
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures?.forEach { digest.update(it.toByteArray()) }
        return Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
    }
}
