package com.lanralor.coach.util

import android.content.Context
import android.content.Intent
import com.example.yyt_ui_plugin.webview.WebViewActivity
import com.lanralor.coach.activity.FeedbackActivity
import com.lanralor.coach.activity.PauseSetActivity

object JumpActivityUtil {

    /**
     * Both IDs travel as Int extras under the plain keys "merchantId" and "shopId".
     */
    fun jumpPauseSet(context: Context, merchantId: Int, shopId: Int) {
        val intent = Intent(context, PauseSetActivity::class.java)
        intent.putExtra("merchantId", merchantId)
        intent.putExtra("shopId", shopId)
        context.startActivity(intent)
    }

    /**
     * shopId and coachId are passed as Int extras.
     */
    fun jumpFeedback(context: Context, shopId: Int, coachId: Int) {
        val intent = Intent(context, FeedbackActivity::class.java)
        intent.putExtra("shopId", shopId)
        intent.putExtra("coachId", coachId)
        context.startActivity(intent)
    }

    /**
     * url is passed as given under the "url" extra.
     */
    fun jumpWebView(context: Context, url: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }
}
