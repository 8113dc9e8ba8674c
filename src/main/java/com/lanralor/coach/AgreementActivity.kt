/*
 * Shows a web page in a full-screen activity, taking its address from the "url" extra and its
 * header title from the "name" extra. onCreate sets the layout, the status bar and the header,
 * then calls initWebView before loading, so the client and settings already apply to the first
 * page. Links the page opens are loaded in the same WebView, and each load is also passed to the
 * SensorsData tracking helper.
 */
package com.lanralor.coach

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

// 协议页面
class AgreementActivity : Activity(){

    /**
     * These lazy lookups only work after setContentView, which onCreate calls before the first
     * access.
     */
    val backImg by lazy { findViewById<ImageView>(R.id.back_btn) }
    val mWeb by lazy { findViewById<WebView>(R.id.web_view) }
    val mHeaderText by lazy { findViewById<TextView>(R.id.header_text) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        // Passing true adds the light-status-bar flag, so the status bar icons are drawn dark over
        // the light header.
        setAndroidNativeLightStatusBar(this, true)
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("name")
        mHeaderText.text = title
        backImg.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initWebView()
        // With no "url" extra, only the header is shown and nothing is loaded.
        url?.let {
            mWeb.loadUrl(it)
            SensorsDataAutoTrackHelper.loadUrl2(mWeb, it)
        }
    }

    private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        if (dark) {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Returning true with an explicit loadUrl keeps each followed link inside this view
        // instead of handing it to another app.
        mWeb.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // 在当前的webview中跳转到新的url
                if (view != null) {
                    view.loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(view, url)
                }
                return true
            }
        }
        mWeb.settings.blockNetworkImage = false
        mWeb.settings.blockNetworkLoads = false
        mWeb.settings.javaScriptEnabled = true // 设置WebView是否支持JavaScript
        mWeb.settings.javaScriptCanOpenWindowsAutomatically = true // JS父窗口中指定子窗口

        mWeb.settings.cacheMode = WebSettings.LOAD_DEFAULT // 设置缓存模式 默认
        mWeb.settings.useWideViewPort = true // 设置布局能自适应的一些属性
        mWeb.settings.loadWithOverviewMode = true // 缩放至屏幕大小
        mWeb.settings.domStorageEnabled = true // 启用DOM存储
        mWeb.settings.builtInZoomControls = false //是否支持缩放，不显示控制显示缩放按钮
        mWeb.settings.setSupportZoom(false) // 设置是否支持缩放
        mWeb.settings.displayZoomControls = false // 是否隐藏缩放控件
        mWeb.settings.allowFileAccess = true // 是否可访问文件
        mWeb.settings.databaseEnabled = true // 是否支持database

        // 启用DOM存储
        mWeb.settings.domStorageEnabled = true

        // 设置是否启用数据库
        mWeb.settings.databaseEnabled = true
    }
}
