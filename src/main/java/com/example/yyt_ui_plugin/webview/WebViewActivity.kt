package com.example.yyt_ui_plugin.webview

import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanralor.coach.channel.TabBarNativeSupport

/**
 * Shows the page of the "url" extra. Its WebView is the one TabBarNativeSupport runs Dart's
 * scripts in, and the page's script reaches Dart through nativeBridge.nativeWebViewJsRequest.
 */
class WebViewActivity : Activity() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WebView(this)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // Links open inside this page instead of an outside browser.
        view.webViewClient = WebViewClient()
        view.addJavascriptInterface(object {
            @JavascriptInterface
            fun nativeWebViewJsRequest(message: String) = TabBarNativeSupport.nativeWebViewJsRequest(message)
        }, "nativeBridge")
        setContentView(view)
        webView = view
        TabBarNativeSupport.webView = view
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            view.loadUrl(url)
        }
    }

    override fun onDestroy() {
        if (TabBarNativeSupport.webView === webView) TabBarNativeSupport.webView = null
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
