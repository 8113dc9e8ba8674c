/*
 * Writes a 40x30 PNG under a temporary directory at a relative path, sends that directory's file
 * URI to the app as initImgUrlOss on the coach channel, then opens PicGalleryActivity with only
 * the relative path. The picture can load only if the app joins that base with the path. The test
 * waits for the loading view to go, checks the bitmap width, and taps the image to see the screen
 * finish. NATIVE graphics mode lets the PNG really be encoded and decoded.
 */
package com.lanralor.coach.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.idlefish.flutterboost.FlutterBoost
import com.lanralor.coach.Bookkeeping.waitUntil
import com.lanralor.coach.R
import com.lanralor.coach.util.JumpActivityUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Job 37: an uploaded picture (a relative OSS path) opens full screen; a tap closes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicGalleryActivityTest {

    @Test
    fun showsThePictureAndATapClosesIt() {
        val oss = java.nio.file.Files.createTempDirectory("oss-pics").toFile()
        File(oss, "Image/PlatformApp/Member").mkdirs()
        File(oss, "Image/PlatformApp/Member/a.png").outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        FlutterBoost.instance().engine.dartExecutor.dartCall("com.lanralor.coach.CoachAppChannel", "initImgUrlOss",
            mapOf("data" to oss.toURI().toString()), null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        JumpActivityUtil.jumpPicGallery(host, "Image/PlatformApp/Member/a.png")
        val gallery = Robolectric.buildActivity(PicGalleryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val image = gallery.findViewById<ImageView>(R.id.image)
        waitUntil { gallery.findViewById<View>(R.id.loading).visibility == View.GONE }
        // Width 40 shows the decoded image is the file written above.
        assertEquals(40, (image.drawable as BitmapDrawable).bitmap.width)

        val t = SystemClock.uptimeMillis()
        // Same downTime and point, with the up 50 ms later, so the view sees a tap rather than a
        // drag.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // One second of idling lets the delayed tap handling run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(true, gallery.isFinishing)
    }
}
