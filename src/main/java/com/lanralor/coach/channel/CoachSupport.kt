/*
 * Bridges the native side and Flutter over one method channel: initChannel registers a handler for
 * calls coming from Flutter, and ossUploadFile and intImgUrl send requests back across it.
 * Requests and replies are paired only through shared state. ossUploadFile stores the upload
 * callback that a later "ossPath" call uses, and intImgUrl asks Flutter to push the image base
 * URLs that the handler then writes into ApiUrl. Both senders do nothing until initChannel has
 * created the channel.
 */
package com.lanralor.coach.channel

import android.content.Context
import android.content.Intent

import com.lanralor.coach.App
import com.lanralor.coach.activity.MainFragmentActivity
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.instance.OssUpFileCallBack

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object CoachSupport {
    private var callback: DirectlySupportCallback? = null
    private var methodChannel: MethodChannel? = null
    /**
     * Only the latest upload's callback is kept, so a second ossUploadFile before Flutter replies
     * replaces the first one's receiver.
     */
    private var ossCallback: OssUpFileCallBack? = null

    fun initChannel(mContext: Context, binaryMessenger: BinaryMessenger) {
        methodChannel = MethodChannel(binaryMessenger, "com.lanralor.coach.CoachAppChannel").apply {
            setMethodCallHandler { call, result ->
                when (call.method) {
                    "backToHome" -> {
                        val intent = Intent()
                        intent.setClass(App.sInstance, MainFragmentActivity::class.java)
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an activity; CLEAR_TOP removes screens above an
                        // existing MainFragmentActivity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        App.sInstance.startActivity(intent)
                    }
                    "merchantId" -> {
                        val data = call.argument<Any>("data") as String
                    }
                    "ossPath" -> {
                        val data = call.argument<Any>("data") as String
                        val picPath = call.argument<String>("picPath")
                        ossCallback?.ossUpFileSuccess(data, picPath!!)
                    }
                    "initImgUrl" -> {
                        val data = call.argument<Any>("data") as String
                        ApiUrl.IMG_HTTP = data
                    }
                    "initImgUrlOss" -> {
                        val data = call.argument<Any>("data") as String
                        ApiUrl.IMG_OSS_HTTP = data
                    }
                }
                // Every call is answered with a null success, including method names not listed
                // above.
                result.success(null)
            }
        }
    }

    fun ossUploadFile(picPath: String, dirName: String, callback: OssUpFileCallBack) {
        ossCallback = callback
        methodChannel?.invokeMethod("ossUploadFile", mapOf("picPath" to picPath, "dirName" to dirName))
    }

    fun intImgUrl() {
        methodChannel?.invokeMethod("initImgUrl", null)
        methodChannel?.invokeMethod("initImgUrlOss", null)
    }

    fun handleCall(acllback: DirectlySupportCallback) {
        this.callback = acllback
    }
}
