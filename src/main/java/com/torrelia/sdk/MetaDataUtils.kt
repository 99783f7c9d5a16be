/*
 * Reads a <meta-data> value of the app's <application>; empty when there is none.
 */
package com.torrelia.sdk

import android.content.Context
import android.content.pm.PackageManager

object MetaDataUtils {

    fun getMetaData(context: Context, key: String): String = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.get(key)?.toString() ?: ""
}
