/*
 * Runs the plugin and bridge code in Robolectric, driving each channel the way the Dart side would
 * and watching what comes back. A fake image store provider supplies the newest picture for the QR
 * scan. A polling helper pumps the main looper while background work finishes, and an event sink
 * collects what the scan stream sends. The remaining tests call the native image, ffmpeg, image
 * host and web view channels and check the native effects. The provider's row comes from companion
 * fields that tests set before registering it.
 */
package com.lanralor.coach

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.example.yyt_ui_plugin.webview.WebViewActivity
import com.lanralor.LivePushActivity
import com.lanralor.coach.channel.TabBarNativeSupport
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.util.DirectlySupport
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import net.rallerex.qr.flutterqr.QrImgUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.io.FileOutputStream
import java.util.Collections

/** Jobs 9, 10, 12, 13 and 14: the plugins and bridges, driven from the Dart side. */
@RunWith(RobolectricTestRunner::class)
class PluginJobsTest {
    /**
     * Read on each access, so it always targets the engine FlutterBoost holds at that moment.
     */
    private val boostDart: DartExecutor get() = com.idlefish.flutterboost.FlutterBoost.instance().engine.dartExecutor

    /** The device's image store, holding one picture added a minute ago. */
    class Images : ContentProvider() {
        /**
         * Ignores the query's arguments and returns one row. With added unset, the date is a
         * minute before now in seconds: at 100,000 ms it is 100 - 60 = 40.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED)).apply {
                addRow(arrayOf(picture, added ?: (System.currentTimeMillis() / 1000 - 60).toString()))
            }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Shared by every test in the class. A test that sets added puts it back to null, while
     * picture is simply overwritten.
     */
    companion object {
        var picture = ""
        var added: String? = null
    }

    /**
     * Pumps the main looper up to 200 times with 50 ms pauses, about ten seconds, and returns
     * early once done holds. Running out of rounds fails nothing, so the assertions that follow
     * decide the result.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Keeps every value the stream sends; errors and end of stream are dropped.
     */
    private class Sink(val got: MutableList<Any?>) : EventChannel.EventSink {
        override fun success(event: Any?) { got.add(event) }
        override fun error(code: String?, message: String?, details: Any?) {}
        override fun endOfStream() {}
    }

    @Test
    fun aQrCodeInTheNewestImageReachesDartWhenTheAppComesToTheFrontOnce() {
        // Draws the encoded text as a black-and-white 200 by 200 image and saves it as a PNG,
        // which becomes the newest picture in the store.
        val matrix = QRCodeWriter().encode("coach:42", BarcodeFormat.QR_CODE, 200, 200)
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File.createTempFile("shot", ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        picture = file.absolutePath
        // Registered under the media store authority, so the scan's query lands on the Images
        // provider above.
        Robolectric.setupContentProvider(Images::class.java, MediaStore.AUTHORITY)
        QrImgUtil.resetImgPath()
        val got = Collections.synchronizedList(ArrayList<Any?>())
        boostDart.dartListen("com.lanralor.coach.support.ScanImgConfig", null, Sink(got))

        // Setting up the activity brings the app to the front, which has to produce exactly the
        // one decoded text.
        val screen = Robolectric.buildActivity(LivePushActivity::class.java).setup()
        waitFor { got.isNotEmpty() }
        assertEquals(listOf("coach:42"), got)
        // Sending the app to the background and back, then draining for the full wait, must not
        // report the same picture a second time.
        screen.pause().stop()
        screen.start()
        Thread.sleep(300)
        waitFor { false }
        assertEquals(listOf("coach:42"), got)
    }

    @Test
    fun aRowThatCannotBeReadEndsTheScanWithNoResultAndNoCrash() {
        val crashes = Collections.synchronizedList(ArrayList<Throwable>())
        // Collects crashes from any thread instead of letting them end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        picture = "/sd/shot.png"
        // A date added that is not a number makes the row unreadable.
        added = "昨天"
        Robolectric.setupContentProvider(Images::class.java, MediaStore.AUTHORITY)
        val got = ArrayList<String>()
        QrImgUtil.scanLastImg(RuntimeEnvironment.getApplication(), object : QrImgUtil.ResultCallBack {
            override fun scanComplete(result: String) { got.add(result) }
        })
        waitFor { got.isNotEmpty() || crashes.isNotEmpty() }
        added = null
        Thread.setDefaultUncaughtExceptionHandler(null)
        // The scan has to finish with one empty result rather than never calling back.
        assertEquals(listOf(""), got)
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun nativeImagePluginAnswersItsVersionAndMakesTheImageViewOnTheEngineOfTheDartPages() {
        val main = Robolectric.buildActivity(LivePushActivity::class.java).setup().get()
        val engine = com.idlefish.flutterboost.FlutterBoost.instance().engine
        val answer = DartExecutor.Answer()
        engine.dartExecutor.dartCall("native_image_plugin", "getPlatformVersion", null, answer)
        // The engine serving the Dart pages answers the version call with a text and builds an
        // ImageView for the native_img view type.
        assertEquals("Android 15", answer.value)
        val view = engine.platformViewRegistry.createView(main, "native_img", 1, mapOf("imgPath" to "/sd/a.png"))
        assertTrue(view.view is ImageView)
    }

    @Test
    fun ffmpegPluginRunsACommandWithProgressAndReadsVideoInfo() {
        val dir = java.nio.file.Files.createTempDirectory("ffmpeg-job").toFile()
        val input = File(dir, "in.mp4")
        // Needs an ffmpeg executable on the host's path. It writes a one-second, 64 by 48 test
        // pattern at 10 frames per second as the input.
        ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=64x48:rate=10", input.path)
            .inheritIO().start().waitFor()
        val output = File(dir, "out.mp4")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = main.flutterEngine!!.dartExecutor
        val calls = Collections.synchronizedList(ArrayList<String>())
        dart.setDartHandler("ffmpeg_plugin") { call, _ -> calls.add(call.method) }
        dart.dartCall("ffmpeg_plugin", "dealWithCommends",
            mapOf("commend" to listOf("-i", input.path, "-vf", "scale=32:24", output.path)), null)
        // The plugin reports back through method calls on its own channel, collected by name. The
        // run must show at least one progress call and end with success.
        waitFor { "success" in calls || "error" in calls }
        assertEquals("success", calls.last())
        assertTrue(calls.contains("progressListener"))
        assertTrue(output.length() > 0)

        // The shadow retriever has no real decoder, so the size and rotation are registered for
        // the output path; getVideoInfo must return them as strings under data.
        ShadowMediaMetadataRetriever.addMetadata(output.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32")
        ShadowMediaMetadataRetriever.addMetadata(output.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "24")
        ShadowMediaMetadataRetriever.addMetadata(output.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90")
        val info = DartExecutor.Answer()
        dart.dartCall("ffmpeg_plugin", "getVideoInfo", mapOf("videoPath" to output.path), info)
        assertEquals(mapOf("data" to mapOf("height" to "24", "width" to "32", "rotation" to "90")), info.value)
    }

    @Test
    fun directlySupportChannelTakesImageHostsAndCallsDart() {
        // initImgUrl sets the picture host. openCoachPinClick goes out as a coachPinClick call
        // carrying its three arguments under data, index and tabIdx.
        boostDart.dartCall("com.lanralor.yyt.driectly", "initImgUrl", mapOf("data" to "http://d.test"), null)
        assertEquals("http://d.test", ApiUrl.IMG_HTTP)
        val sent = ArrayList<Any?>()
        boostDart.setDartHandler("com.lanralor.yyt.driectly") { call, _ -> sent.add(call.method to call.arguments) }
        DirectlySupport.openCoachPinClick("d", 1, 2)
        assertEquals(listOf("coachPinClick" to mapOf("data" to "d", "index" to 1, "tabIdx" to 2)), sent)
    }

    @Test
    fun theWebPageAndDartTalkThroughTheWebViewPage() {
        val sent = ArrayList<Any?>()
        boostDart.setDartHandler("com.lanralor.yyt.tabbar") { call, _ -> sent.add(call.argument<String>("message")) }
        val from = Robolectric.buildActivity(LivePushActivity::class.java).setup().get()
        // Opening the web view route from the first screen starts WebViewActivity, which is built
        // here from the intent that route started.
        com.idlefish.flutterboost.FlutterBoost.instance().pushNativeRouteFromDart("native/webview_page", mapOf("url" to "http://a.test/"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val web = shadowOf(TabBarNativeSupport.webView)
        assertEquals("http://a.test/", web.lastLoadedUrl)
        // A Dart reply comes back into the page as a javascript: URL wrapping the message.
        boostDart.dartCall("com.lanralor.yyt.tabbar", "nativeWebViewJsResponse", mapOf("message" to "answer(1)"), null)
        assertEquals("javascript:answer(1)", web.lastEvaluatedJavascript)
        // The page's script calls nativeBridge.nativeWebViewJsRequest, as a WebView does: by reflection.
        val bridge = web.getJavascriptInterface("nativeBridge")
        bridge.javaClass.getMethod("nativeWebViewJsRequest", String::class.java).apply { isAccessible = true }.invoke(bridge, "{\"a\":1}")
        assertEquals(listOf("{\"a\":1}"), sent)
        // Destroying the page clears the shared web view reference.
        page.pause().stop().destroy()
        assertEquals(null, TabBarNativeSupport.webView)
    }
}
