/*
 * Checks AgreementLinkSpan with Robolectric. Tapping a link of type 1, 2 or 7 reads the agreement
 * address at index 0, 1 or 2. The tap opens HWWebViewActivity under that link's title string,
 * showing the address or the HTML. When the address is empty, the tap is logged through
 * AgreementTracker instead. The span is drawn in the resource colour with no underline.
 */
package com.torrelia.sdk

import android.app.Activity
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.qiba.game.GameSdk
import com.qiba.game.R
import com.qiba.game.activity.HWWebViewActivity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AgreementLinkSpanTest {

    private val activity = buildActivity(Activity::class.java).setup().get()

    /** Taps link [type] with only its own address, at [index], set to [url]; tells what it shows. */
    private fun tap(type: Int, index: Int, url: String): String {
        SdkSession.agreementUrls = MutableList(3) { "https://other" }.also { it[index] = url }
        AgreementLinkSpan(activity, type).onClick(View(activity))
        val intent = shadowOf(activity).nextStartedActivity
            ?: return "tracked ${ShadowLog.getLogsForTag("AgreementTracker").size}"
        val page = buildActivity(HWWebViewActivity::class.java, intent).setup().get()
        // The WebView is the content view's only child, because HWWebViewActivity passes it
        // straight to setContentView.
        val web = shadowOf(page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView)
        // lastLoadedUrl stays null when the page was loaded as HTML, so the loaded data is used
        // instead.
        return "${page.title} ${web.lastLoadedUrl ?: web.lastLoadDataWithBaseURL.data}"
    }

    @Test
    fun tapOpensTheLinksPageOrTracksAnUnsetAddress() {
        val titles = listOf(R.string.qg_agreement_service, R.string.qg_agreement_policy, R.string.qg_agreement_third_service)
        for ((index, type) in listOf(1, 2, 7).withIndex()) {
            val title = activity.getString(titles[index])
            assertEquals("$title https://$type", tap(type, index, "https://$type"))
            // Text that is not a web address, such as "<p>2</p>", is shown as the page's HTML.
            assertEquals("$title <p>$type</p>", tap(type, index, "<p>$type</p>"))
            assertEquals("tracked ${index + 1}", tap(type, index, ""))
        }
    }

    @Test
    fun linkIsDrawnInTheResourceColourWithoutUnderline() {
        // The SDK draws using this context, so it must be set before updateDrawState.
        GameSdk.getInstance().currentContext = activity
        val paint = TextPaint()
        AgreementLinkSpan(activity, 1).updateDrawState(paint)
        assertEquals(activity.getColor(R.color.qg_agreement_service_and_policy_color) to false, paint.color to paint.isUnderlineText)
    }
}
