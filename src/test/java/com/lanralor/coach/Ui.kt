package com.lanralor.coach

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import java.time.Duration

/** What the student and pause tests do as the user: wait, read, tap. */
object Ui {
    /** Runs the main looper, clock moving, until [done] (10 s at most). */
    fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Taps the (clickable parent of the) view showing [text]. */
    fun tap(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        while (!v!!.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A finger on [v], each motion at its height. */
    fun touch(v: View, vararg steps: Pair<Int, Float>) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in steps) v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1f, y, 0))
    }

    private val screens = ArrayList<ActivityController<*>>()

    fun <T : Activity> start(cls: Class<T>, intent: Intent?): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { screens.add(it) }

    fun host(): AppCompatActivity = start(AppCompatActivity::class.java, null).get()

    /** Builds the activity [from] started last, checking it is a [cls]. */
    fun <T : Activity> opened(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return start(cls, intent)
    }

    fun begin() {
        StartApp.serve()
    }

    /** Closes the screens (so none hears later events) and the server. */
    fun end() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        screens.clear()
        StandInServer.stop()
    }

    /** The dialog shown under [tag], once there. */
    fun <T : Fragment> shown(a: FragmentActivity, tag: String): T {
        settle { a.supportFragmentManager.findFragmentByTag(tag)?.isAdded == true }
        @Suppress("UNCHECKED_CAST")
        return a.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** Today taken as both ends of a date range. */
    fun today(range: View) = listOf(R.id.tv_start, R.id.tv_end).forEach { range.findViewById<View>(it).performClick() }

    fun toast(): String = ShadowToast.getTextOfLatestToast().toString()
}
