/*
 * Shows an agreement page, an address or the page's HTML, in a WebView under the given title.
 */
package com.qiba.game.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

class HWWebViewActivity : Activity() {

    /**
     * Sets the title from the "title" extra, then fills the screen with one WebView; a "url" extra
     * takes precedence, otherwise the "page" extra is loaded as HTML with no base URL, and if
     * neither extra is present the !! throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val webView = WebView(this)
        setContentView(webView)
        val url = intent.getStringExtra("url")
        if (url != null) {
            webView.loadUrl(url)
        } else {
            webView.loadDataWithBaseURL(null, intent.getStringExtra("page")!!, "text/html", "utf-8", null)
        }
    }

    companion object {
        fun openUrl(activity: Activity, title: String, url: String) = open(activity, title, "url", url)

        fun openWebPage(activity: Activity, title: String, page: String) = open(activity, title, "page", page)

        /**
         * Both openers send the title plus exactly one of the keys "url" or "page", which is the
         * key onCreate checks to choose how to load.
         */
        private fun open(activity: Activity, title: String, key: String, value: String) = activity.startActivity(
            Intent(activity, HWWebViewActivity::class.java).putExtra("title", title).putExtra(key, value))
    }
}
