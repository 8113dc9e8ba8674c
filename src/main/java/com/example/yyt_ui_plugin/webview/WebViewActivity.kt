package com.example.yyt_ui_plugin.webview

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/** Shows the page of the "url" extra. */
class WebViewActivity : Activity() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WebView(this)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // Links open inside this page instead of an outside browser.
        view.webViewClient = WebViewClient()
        setContentView(view)
        webView = view
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            view.loadUrl(url)
        }
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
