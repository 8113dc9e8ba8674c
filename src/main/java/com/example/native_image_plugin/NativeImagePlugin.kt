/*
 * Registers the plugin with Flutter: it answers a version query on the native_image_plugin method
 * channel and offers a native_img platform view backed by NativeImageFactory. The engine attach
 * callback and the static registerWith path both set up the same channel name and view type, and
 * the activity lifecycle callbacks do nothing.
 */
package com.example.native_image_plugin

import android.os.Build
import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

/** NativeImagePlugin */
class NativeImagePlugin  :  FlutterPlugin, ActivityAware, MethodCallHandler {

  /**
   * Set in onAttachedToEngine and read in onDetachedFromEngine, so detach must come after attach.
   */
  private lateinit var channel: MethodChannel

  override fun onMethodCall(call: MethodCall, result: Result) {
    // Only getPlatformVersion is answered, with a string such as Android 13; any other method name
    // gets notImplemented.
    if (call.method == "getPlatformVersion") {
      result.success("Android ${Build.VERSION.RELEASE}")
    } else {
      result.notImplemented()
    }
  }

  override fun onAttachedToEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(binding.binaryMessenger, "native_image_plugin")
    channel.setMethodCallHandler(this)
    // Dart code must use the view type native_img to create NativeImageView instances.
    binding.platformViewRegistry.registerViewFactory("native_img",NativeImageFactory(binding.binaryMessenger));
  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(@NonNull binding: ActivityPluginBinding) {
  }

  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(@NonNull binding: ActivityPluginBinding) {
  }

  override fun onDetachedFromActivity() {
  }

  companion object {
    @JvmStatic
    fun registerWith(@NonNull registrar: PluginRegistry.Registrar) {
      val channel = MethodChannel(registrar.messenger(), "native_image_plugin")
      channel.setMethodCallHandler(NativeImagePlugin())
      registrar.platformViewRegistry().registerViewFactory("native_img",NativeImageFactory(registrar.messenger()));
    }
  }
}
