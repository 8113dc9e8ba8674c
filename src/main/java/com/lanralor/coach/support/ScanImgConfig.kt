/*
 * Forwards scan result strings from native code to Flutter over an event channel, and holds one
 * result while no Flutter listener is attached. initChannel must run first, because it registers
 * the stream handler. onListen then captures the sink and flushes any held string. onCancel drops
 * the sink, so later results are held again.
 */
package com.lanralor.coach.support

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

object ScanImgConfig {

    private var methodChannel: MethodChannel? = null
    private var eventChannel: EventChannel? = null
    var events: EventChannel.EventSink? = null
    /**
     * Holds at most one pending result: a second result that arrives before Flutter listens
     * replaces the first, and an empty string is never flushed.
     */
    var qrString: String = ""

    fun initChannel(binaryMessenger: BinaryMessenger) {
        methodChannel = MethodChannel(binaryMessenger, "com.lanralor.coach.support.ScanImgConfig")
        eventChannel = EventChannel(binaryMessenger, "com.lanralor.coach.support.ScanImgConfig")
        initMethod()
    }

    fun sentResult2Flutter(result: String) {
        val sink = events
        if (sink == null) {
            // No listener yet: keep the result until Flutter subscribes
            qrString = result
        } else {
            sink?.success(result)
        }
    }

    private fun initMethod() {
        eventChannel?.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                this@ScanImgConfig.events = events
                if (qrString.isNotEmpty()) {
                    this@ScanImgConfig.events?.success(qrString)
                    qrString = ""
                }

            }

            override fun onCancel(arguments: Any?) {
                this@ScanImgConfig.events = null
            }

        })
    }
}
