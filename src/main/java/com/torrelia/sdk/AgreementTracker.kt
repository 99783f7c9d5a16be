/*
 * Records that an agreement link was tapped while its address is unset.
 */
package com.torrelia.sdk

import android.util.Log

object AgreementTracker {

    fun trackClick() {
        Log.w("AgreementTracker", "agreement link tapped, its address is not set")
    }
}
