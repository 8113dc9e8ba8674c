/*
 * Tells FlutterBoost how to open routes. pushNativeRoute matches the page name against fixed
 * native routes and starts the matching Activity. pushFlutterRoute launches a Flutter container
 * Activity on the shared cached engine. Both return at once on null options, and native page names
 * with no match are ignored.
 */
package com.lanralor.coach.util

import android.content.Intent
import android.text.TextUtils
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.lanralor.coach.activity.MainFragmentActivity
import com.lanralor.coach.activity.TransparencyPageActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs

class MyFlutterBoostDelegate : FlutterBoostDelegate {

    override fun pushNativeRoute(options: FlutterBoostRouteOptions?) {
        options ?: return
        if (options.pageName() == "native") {
            val intent = Intent(FlutterBoost.instance().currentActivity(), MainFragmentActivity::class.java)
            // Passes the route's requestCode, so the result is tied to that request.
            FlutterBoost.instance().currentActivity().startActivityForResult(intent, options.requestCode())
        } else if (options.pageName() == "native/stop_class_page") {
            // Arguments are cast directly, so refId and shopId must arrive as strings, and a
            // missing or differently typed value throws. An empty refId becomes 0 and shopId "12"
            // becomes 12, while a non-numeric string throws NumberFormatException.
            val refId = options.arguments()["refId"] as String
            val shopId = options.arguments()["shopId"] as String
            val num = if (TextUtils.isEmpty(refId)) 0 else refId.toInt()
            JumpActivityUtil.jumpPauseSet(FlutterBoost.instance().currentActivity(), num, shopId.toInt())
        } else if (options.pageName() == "native/feedback_page") {
            val shopId = options.arguments()["shopId"] as String
            // coachId, unlike shopId, must arrive as an Int.
            val coachId = options.arguments()["coachId"] as Int
            JumpActivityUtil.jumpFeedback(FlutterBoost.instance().currentActivity(), shopId.toInt(), coachId)
        } else if (options.pageName() == "native/webview_page") {
            val url = options.arguments()["url"] as String
            JumpActivityUtil.jumpWebView(FlutterBoost.instance().currentActivity(), url)
        }
    }

    override fun pushFlutterRoute(options: FlutterBoostRouteOptions?) {
        options ?: return
        // An opaque route picks FlutterBoostActivity, and the background mode below follows the
        // same flag. Otherwise the route gets TransparencyPageActivity with a transparent
        // background.
        val clazz: Class<out FlutterBoostActivity?> =
                if (options.opaque()) FlutterBoostActivity::class.java else TransparencyPageActivity::class.java
        val intent: Intent = FlutterBoostActivity.CachedEngineIntentBuilder(clazz)
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .backgroundMode(if (options.opaque()) FlutterActivityLaunchConfigs.BackgroundMode.opaque else FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(FlutterBoost.instance().currentActivity())
        FlutterBoost.instance().currentActivity().startActivity(intent)
    }
}
