package com.lanralor.coach

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.idlefish.flutterboost.FlutterBoost
import com.lanralor.coach.activity.MainFragmentActivity
import com.lanralor.coach.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import stub.server.StandInServer
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): App, then the launcher activity, as Android starts them; the Dart
 * side's one step (the splash page opening the native route "native") is played through the
 * Flutter stand-in. Each screen reached is printed with its visible texts and drawn to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun startsOnTheMainTabScreen() {
        println("== stand-in server: ${serve()}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        show(splash, 1)

        // The Dart splash page moves on to the native route "native".
        FlutterBoost.instance().pushNativeRouteFromDart("native", HashMap())
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainFragmentActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainFragmentActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        show(main, 2)
        assertTrue(main.findViewById<View>(R.id.bottom).isShown)
    }

    companion object {
        /** Starts the stand-in server on a free port and points the app's base URL setting at it. */
        fun serve(): String {
            val url = "http://127.0.0.1:" + StandInServer.start(0, File("../stubs/server-data.json")) + "/"
            RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .edit().putString("flutter.baseUrl", url).commit()
            return url
        }

        fun show(activity: Activity, n: Int) {
            val root = activity.window.decorView
            val texts = ArrayList<String>()
            collect(root, texts)
            println("== screen $n: ${activity.javaClass.name}\n   ${texts.joinToString(" | ")}")
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val dir = File("target/screens").apply { mkdirs() }
            FileOutputStream(File(dir, "$n-${activity.javaClass.simpleName}.png")).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }

        private fun collect(view: View, texts: MutableList<String>) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
        }
    }
}
