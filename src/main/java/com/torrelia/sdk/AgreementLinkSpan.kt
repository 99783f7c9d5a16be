/*
 * Renders a clickable, non-underlined link inside agreement text and, when tapped, opens one of
 * three agreement pages whose addresses come from SdkSession. onClick maps linkType to a handler.
 * Each handler opens its URL in HWWebViewActivity when the URL is set, or calls
 * AgreementTracker.trackClick when it is empty. Colouring is done separately in updateDrawState,
 * using the SDK's current context rather than the stored activity.
 */
package com.torrelia.sdk

import android.app.Activity
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.qiba.game.GameSdk
import com.qiba.game.R
import com.qiba.game.activity.HWWebViewActivity

import java.lang.ref.WeakReference

class AgreementLinkSpan(activity: Activity, private val linkType: Int) : ClickableSpan() {
    /**
     * Held weakly so the span does not keep the activity alive; once the activity has been
     * collected, a click with a URL set does nothing.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * This is a colour resource id, not a colour value, because it is resolved through
     * ContextCompat.getColor when drawing, so the secondary constructor must also receive a
     * resource id.
     */
    private var linkColor: Int = R.color.qg_agreement_service_and_policy_color

    constructor(activity: Activity, linkType: Int, linkColor: Int) : this(activity, linkType) {
        this.linkColor = linkColor
    }

    override fun onClick(widget: View) {
        // 1: service terms, 2: privacy policy, anything else: third-party service terms
        if (1 == linkType) {
            handleServiceClick()
        } else if (2 == linkType) {
            handlePolicyClick()
        } else {
            handleThirdServiceClick()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The colour comes from the SDK's current context; if that is null, the paint keeps the
        // link colour set by super.updateDrawState.
        val context = GameSdk.getInstance().currentContext
        if (context != null) {
            ds.color = ContextCompat.getColor(context, linkColor)
        }
        ds.isUnderlineText = false
    }

    private fun handleServiceClick() {
        if (!TextUtils.isEmpty(SdkSession.serviceUrl())) {
            val activity = activityRef.get() ?: return
            // Addresses that begin with "http" go through openUrl; any other non-empty value goes
            // through openWebPage.
            if (SdkSession.serviceUrl().startsWith("http")) {
                HWWebViewActivity.openUrl(activity, activity.getString(R.string.qg_agreement_service), SdkSession.serviceUrl())
            } else {
                HWWebViewActivity.openWebPage(activity, activity.getString(R.string.qg_agreement_service), SdkSession.serviceUrl())
            }
        } else {
            // Reached only when the URL is empty; the policy and third-party handlers use the same
            // fallback.
            AgreementTracker.trackClick()
        }
    }

    private fun handlePolicyClick() {
        if (!TextUtils.isEmpty(SdkSession.policyUrl())) {
            val activity = activityRef.get() ?: return
            if (SdkSession.policyUrl().startsWith("http")) {
                HWWebViewActivity.openUrl(activity, activity.getString(R.string.qg_agreement_policy), SdkSession.policyUrl())
            } else {
                HWWebViewActivity.openWebPage(activity, activity.getString(R.string.qg_agreement_policy), SdkSession.policyUrl())
            }
        } else {
            AgreementTracker.trackClick()
        }
    }

    private fun handleThirdServiceClick() {
        if (!TextUtils.isEmpty(SdkSession.thirdServiceUrl())) {
            val activity = activityRef.get() ?: return
            if (SdkSession.thirdServiceUrl().startsWith("http")) {
                HWWebViewActivity.openUrl(activity, activity.getString(R.string.qg_agreement_third_service), SdkSession.thirdServiceUrl())
            } else {
                HWWebViewActivity.openWebPage(activity, activity.getString(R.string.qg_agreement_third_service), SdkSession.thirdServiceUrl())
            }
        } else {
            AgreementTracker.trackClick()
        }
    }
}
