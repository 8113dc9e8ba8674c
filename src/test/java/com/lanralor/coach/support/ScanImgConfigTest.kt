/*
 * Tests that ScanImgConfig keeps only the latest result sent before Dart listens on its channel.
 * After "first" and "second" are sent, the listener attached through the DartExecutor receives
 * "second", and then it receives "third" directly. The static events field is reset first because
 * it outlives each test instance.
 */
package com.lanralor.coach.support

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import org.junit.Assert.assertEquals
import org.junit.Test

class ScanImgConfigTest {
    private val channel = "com.lanralor.coach.support.ScanImgConfig"

    private class Listener : EventChannel.EventSink {
        val got = ArrayList<Any?>()
        override fun success(event: Any?) { got.add(event) }
        override fun error(code: String?, message: String?, details: Any?) {}
        override fun endOfStream() {}
    }

    @Test
    fun keepsTheNewestResultUntilDartListensThenSendsDirectly() {
        val dart = DartExecutor()
        ScanImgConfig.events = null
        ScanImgConfig.initChannel(dart)
        ScanImgConfig.sentResult2Flutter("first")
        ScanImgConfig.sentResult2Flutter("second")
        val listener = Listener()
        dart.dartListen(channel, null, listener)
        ScanImgConfig.sentResult2Flutter("third")
        assertEquals(listOf("second", "third"), listener.got)
        // The test expects qrString to be empty once the held result has been delivered.
        assertEquals("", ScanImgConfig.qrString)
    }
}
