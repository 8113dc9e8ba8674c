package io.flutter.plugins

import com.example.native_image_plugin.NativeImagePlugin
import com.sl.ffmpeg_plugin.FfmpegPlugin
import io.flutter.embedding.engine.FlutterEngine

/** Registers the plugins this app holds on an engine. */
object GeneratedPluginRegistrant {

    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(NativeImagePlugin())
        flutterEngine.plugins.add(FfmpegPlugin())
    }
}
