/*
 * Bridges native code and Flutter over one method channel. Incoming calls set the image host URLs
 * in ApiUrl. Outgoing calls ask Flutter to open pages, to handle back presses, or to run the two
 * image URL methods. initChannel must run before any outgoing call, because each uses a null-safe
 * call that does nothing while the channel is unset.
 */
package com.lanralor.coach.util

import android.content.Context
import com.lanralor.coach.http.ApiUrl
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object DirectlySupport {

    private var methodChannel: MethodChannel? = null

    private var callback: DirectlySupportCallback? = null

    fun handleCall(acllback: DirectlySupportCallback) {
        this.callback = acllback
    }

    fun initChannel(mContext: Context, binaryMessenger: BinaryMessenger) {
        methodChannel = MethodChannel(binaryMessenger, "com.lanralor.yyt.driectly")
        methodChannel?.setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "initImgUrl" -> {
                    // The call must carry a non-null "data" string, or the !! throws.
                    ApiUrl.IMG_HTTP = methodCall.argument<String>("data")!!
                }
                "initImgUrlOss" -> {
                    ApiUrl.IMG_OSS_HTTP = methodCall.argument<String>("data")!!
                }
            }
        }
    }


    fun openCoachPinClick(data: String, index: Int, tabIdx: Int) {
        methodChannel?.invokeMethod("coachPinClick", mapOf<String, Any>("data" to data, "index" to index, "tabIdx" to tabIdx))
    }

    fun jumpReservationPage(staffId: Int, shopId: Int, shopName: String?, appMemberId: Int) {
        methodChannel?.invokeMethod(
                "jumpReservationPage", mapOf<String, Any?>(
                "staffId" to staffId,
                "shopId" to shopId,
                "shopName" to shopName,
                "appMemberId" to appMemberId
        )
        )
    }

    /**
     * Invokes, with no arguments, the same two method names that the handler above accepts.
     */
    fun intImgUrl() {
        methodChannel?.invokeMethod("initImgUrl", null)
        methodChannel?.invokeMethod("initImgUrlOss", null)
    }

    fun onKeyBack() {
        methodChannel?.invokeMethod("onKeyBack", null)
    }

}
