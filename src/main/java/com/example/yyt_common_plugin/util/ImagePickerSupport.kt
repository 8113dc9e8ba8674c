package com.example.yyt_common_plugin.util

import android.app.Activity
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.MethodChannel

/**
 * Hands the pictures or videos picked natively to the Dart side, on the "image_picker_support"
 * channel of the FlutterBoost engine.
 */
object ImagePickerSupport {

    const val CHOOSE_IMAGE_REQUEST = 1101
    const val CHOOSE_VIDEO_REQUEST = 1102

    private const val CHANNEL = "image_picker_support"

    /**
     * Sends "imagePicked" (or "videoPicked" for CHOOSE_VIDEO_REQUEST) with {"paths", "duration"};
     * duration is in seconds (0 for images). Nothing is sent before the engine exists.
     */
    fun sendMessage(requestCode: Int, paths: ArrayList<String>, activity: Activity, durationSec: Int) {
        val engine = FlutterBoost.instance().engine ?: return
        val method = if (requestCode == CHOOSE_VIDEO_REQUEST) "videoPicked" else "imagePicked"
        val arguments = hashMapOf<String, Any>("paths" to paths, "duration" to durationSec)
        activity.runOnUiThread {
            MethodChannel(engine.dartExecutor, CHANNEL).invokeMethod(method, arguments)
        }
    }
}
