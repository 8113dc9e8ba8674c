/*
 * Supplies a NativeImageView for each platform view Flutter requests, taking the image path from
 * arguments decoded by the standard codec.
 */
package com.example.native_image_plugin

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformViewFactory

class NativeImageFactory(private val binaryMessenger: BinaryMessenger) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): NativeImageView {
        // Throws if args is null or is not a map.
        val creationParams = args as Map<*, *>
        val imgPath = creationParams["imgPath"] as String
        return NativeImageView(context, imgPath)
    }
}
