/*
 * Exposes FFmpeg work to Dart over the ffmpeg_plugin channel. Each run request builds a fresh
 * VideoManager, stores it in videoManager and starts it. VideoManager then pushes progress,
 * completion, cancel and error back as calls on the shared companion channel, so cancel only
 * reaches the most recently started run. getVideoInfo uses its own throwaway manager and replies
 * directly.
 */
package com.sl.ffmpeg_plugin

import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.Registrar

/** FfmpegPlugin */
class FfmpegPlugin : FlutterPlugin, MethodCallHandler {

    var videoManager: VideoManager? = null

    companion object {

        @JvmStatic
        fun registerWith(registrar: Registrar) {

            //创建MethodChannel
            channel =
                MethodChannel(registrar.messenger(), "ffmpeg_plugin")
            channel.setMethodCallHandler(FfmpegPlugin())
        }

        /**
         * Shared across instances: whichever registration ran last owns it, and VideoManager
         * callbacks are sent through it.
         */
        lateinit var channel: MethodChannel

    }

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor,
                "ffmpeg_plugin"
            )
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            "dealWithCommends" -> {
                // Replaces any earlier manager, so a run still in progress can no longer be
                // reached by cancel.
                videoManager = VideoManager()
                videoManager!!.addCommend(call.argument<List<String>>("commend")!!)
                videoManager!!.executeCommend(channel)
            }
            "dealWithSingleCommend" -> {
                videoManager = VideoManager()
                // setCommend splits the whole command string on spaces.
                videoManager!!.setCommend(call.argument<String>("commend")!!)
                videoManager!!.executeCommend(channel)
            }
            "getVideoInfo" -> {
                val videoManager: VideoManager = VideoManager()
                val videoPath: String = call.argument<String>("videoPath")!!
                val videoInfo: VideoManager.VideoOption = videoManager.getVideoInfo(videoPath)
                val resultMap: MutableMap<String, Any> = mutableMapOf()
                resultMap["height"] = videoInfo.height
                resultMap["width"] = videoInfo.width
                resultMap["rotation"] = videoInfo.rotation
                // Replies with {data: {height, width, rotation}}, each a string that is empty when
                // that metadata is absent.
                result.success(mapOf("data" to resultMap))
            }
            "cancel" -> {
                videoManager?.cancel(channel);
            }
        }
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
