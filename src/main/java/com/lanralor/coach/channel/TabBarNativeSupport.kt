/*
 * Lets Flutter pages drive the native tab bar of MainFragmentActivity and exchange messages with a
 * native WebView over one method channel. Tab-bar calls look up the current activity through
 * FlutterBoost and change whether views are enabled or visible. Community calls go to the callback
 * registered by handleCall, and push data goes to PushHelper. JavaScript travels both ways:
 * nativeWebViewJsRequest sends a message to Flutter, and Flutter's "nativeWebViewJsResponse" is
 * evaluated in webView.
 */
package com.lanralor.coach.channel

import android.view.View
import android.webkit.WebView

import com.example.yyt_community_plugin.util.PushHelper
import com.idlefish.flutterboost.FlutterBoost
import com.lanralor.coach.R
import com.lanralor.coach.activity.MainFragmentActivity
import com.lanralor.coach.event.MessageValueEvenbus

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

import org.greenrobot.eventbus.EventBus

/**
 * Handler for the "com.lanralor.yyt.tabbar" channel. webView must be set before Flutter sends
 * "nativeWebViewJsResponse".
 */
object TabBarNativeSupport {
    private var callback: TabBarSupportCallback? = null
    private var methodChannel: MethodChannel? = null
    var webView: WebView? = null

    fun initChannel(binaryMessenger: BinaryMessenger) {
        methodChannel = MethodChannel(binaryMessenger, "com.lanralor.yyt.tabbar").apply {
            setMethodCallHandler { call, result ->
                when (call.method) {
                    "enableTabBar" -> {
                        val isEnable = call.argument<Boolean>("isEnable")!!
                        // The tab views belong to MainFragmentActivity, so the foreground activity
                        // is cast to that type before the views are looked up.
                        val activity = FlutterBoost.instance().currentActivity() as MainFragmentActivity
                        activity.findViewById<View>(R.id.member_manager_layout).isEnabled = isEnable
                        activity.findViewById<View>(R.id.workbench_layout).isEnabled = isEnable
                        activity.findViewById<View>(R.id.news_layout).isEnabled = isEnable
                        // Disabling also hides tuijian_layout and news_layout. Enabling again only
                        // restores isEnabled and does not restore their visibility.
                        if (!isEnable) {
                            activity.findViewById<View>(R.id.tuijian_layout).visibility = View.GONE
                            activity.findViewById<View>(R.id.news_layout).visibility = View.GONE
                        }
                        activity.findViewById<View>(R.id.revenue_layout).isEnabled = isEnable
                    }
                    "hideTabBar" -> {
                        val isHidden = call.argument<Boolean>("isHidden")!!
                        (FlutterBoost.instance().currentActivity() as MainFragmentActivity).findViewById<View>(R.id.bottom).visibility =
                            if (isHidden) View.GONE else View.VISIBLE
                    }
                    "changeIndex" -> {
                        // The index is wrapped in a MessageValueEvenbus keyed "changeIndex" and
                        // posted to EventBus subscribers.
                        EventBus.getDefault()
                            .post(call.argument<Int>("index")?.let { MessageValueEvenbus.getInstance("changeIndex", it) })
                    }

                    "nativeWebViewJsResponse" -> {
                        // The message is prefixed with "javascript:" and run in webView. The
                        // script's return value is discarded because no result callback is passed.
                        call.argument<String>("message")?.let { webView!!.evaluateJavascript("javascript:" + it, null) }
                    }
                    "communityAuth" -> {
                        // An argument set that is not a map is ignored, as is any call made before
                        // a callback has been registered.
                        val data = call.arguments as? Map<String, Any?>
                        if (data != null) {
                            callback?.getCommunityAuth(data)
                        }
                    }
                    "upCommunityStatus" -> {
                        // Comparing with true turns a missing or non-Boolean isLogin into false.
                        val isLogin = (call.argument<Any>("isLogin") == true)
                        callback?.changeUpCommunityStatus(isLogin)
                    }
                    "handlePushInfo" -> {
                        val jsonMap = call.arguments as? Map<String, Any?>
                        if (jsonMap != null) {
                            PushHelper.handlePushInfo(jsonMap)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun nativeWebViewJsRequest(message: String) {
        // Outbound half of the WebView bridge, with no effect before initChannel.
        methodChannel?.invokeMethod("nativeWebViewJsRequest", mapOf("message" to message))
    }

    fun handleCall(callback: TabBarSupportCallback) {
        this.callback = callback
    }
}
