/*
 * Exercises the tag manager screen against the server that StartApp.serve starts: adding tags
 * through AddTagDialogFragment up to the limit, deleting with a confirm dialog, reordering by
 * drag, and the refusals for an unchanged order and a blank name. While below the limit the tag
 * list ends with an add item, which add() clicks to show the dialog before filling the name and
 * confirming. Each open() launches a fresh TagManagerActivity from the intent jumpTagManager
 * started, so two screens can share one server and one screen's changes are seen by a screen
 * opened afterwards.
 */
package com.lanralor.coach.activity

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.lanralor.coach.Bookkeeping.row
import com.lanralor.coach.Bookkeeping.waitUntil
import com.lanralor.coach.R
import com.lanralor.coach.StartApp
import com.lanralor.coach.data.NoteIconBean
import com.lanralor.coach.dialog.AddTagDialogFragment
import com.lanralor.coach.util.JumpActivityUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import java.time.Duration

/** Job 36: the merchant's tags (5 in the server's data, at most 8) added, deleted and reordered. */
@RunWith(RobolectricTestRunner::class)
class TagManagerActivityTest {
    /**
     * One plain host activity per test instance, used to launch the tag screen and read back the
     * intent it started.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The five tags the server holds for merchant 1, in order; assertions append new tags or the
     * add item to it.
     */
    private val base = listOf("私教课", "团课", "会员卡", "储值", "其他")

    @Before
    fun start() {
        StartApp.serve()
    }

    @After
    fun stop() = StandInServer.stop()

    private fun open(): TagManagerActivity {
        JumpActivityUtil.jumpTagManager(host, 1)
        // nextStartedActivity takes the intent jumpTagManager just started, so each open() builds
        // from its own intent.
        val t = Robolectric.buildActivity(TagManagerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Waits until the tags have loaded and the limit of 8 has come from the server.
        waitUntil { t.iconAdapter.itemCount > 0 && t.maxTagNum == 8 }
        return t
    }

    private fun names(t: TagManagerActivity) = t.iconAdapter.adapterList.map { (it as NoteIconBean).name }

    private fun add(t: TagManagerActivity, name: String): AddTagDialogFragment {
        // The last row is the add item while the list is below the limit.
        row(t.binding.recyclerIcon, t.iconAdapter.itemCount - 1).performClick()
        // Idling the main looper runs the dialog fragment's transaction so it can be found.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails on zero or several dialogs, so each add expects exactly one
        // AddTagDialogFragment to be attached.
        val dialog = t.supportFragmentManager.fragments.filterIsInstance<AddTagDialogFragment>().single()
        dialog.binding.editName.editText.setText(name)
        dialog.binding.btnConfirm.performClick()
        return dialog
    }

    @Test
    fun tagsAreAddedUpToTheLimitDeletedAndReordered() {
        val t = open()
        assertEquals(base + "添加标签", names(t))
        add(t, "体能")
        // One add gives 7 rows: six tags plus the add item.
        waitUntil { names(t).size == 7 }
        add(t, "瑜伽")
        waitUntil { names(t) == base + listOf("体能", "瑜伽", "添加标签") }
        // A second screen loads the seven tags saved so far; adding an eighth there reaches the
        // limit, so its add item disappears.
        val other = open()
        add(other, "普拉提")
        waitUntil { names(other).size == 8 && "添加标签" !in names(other) }
        // The first screen still shows its stale list with the add item; after this attempt it
        // holds the server's eight tags and its alertDialog is showing.
        add(t, "拳击")
        waitUntil { names(t) == base + listOf("体能", "瑜伽", "普拉提") }
        assertTrue(t.alertDialog!!.isDialogShowing)

        // Row 5 is the first added tag; deleting it and confirming the latest alert dialog frees a
        // slot, so the add item returns.
        row(t.binding.recyclerIcon, 5).findViewById<android.view.View>(R.id.iv_delet).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { names(t) == base + listOf("瑜伽", "普拉提", "添加标签") }

        val rv = t.binding.recyclerIcon
        val from = row(rv, 0)
        val to = row(rv, 1)
        val x = from.left + from.width / 2f
        val y = from.top + from.height / 2f
        val start = SystemClock.uptimeMillis()
        // The drag starts with a down at the first row's centre, then a one-second idle so the
        // press is held long enough to start dragging.
        rv.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Each move steps an eighth of the way to the second row, so the eighth move reaches it
        // and the last two overshoot by a quarter.
        for (i in 1..10) {
            val now = SystemClock.uptimeMillis()
            rv.dispatchTouchEvent(MotionEvent.obtain(start, now, MotionEvent.ACTION_MOVE, x + (to.left - from.left) * i / 8f, y, 0))
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to.left + to.width / 2f, y, 0))
        // The first two tags swap places in the adapter at once.
        assertEquals(listOf("团课", "私教课", "会员卡"), names(t).take(3))
        val later = open()
        // A freshly opened screen shows the swapped order although confirm was never pressed, so
        // the move itself was saved on the server.
        waitUntil { names(later).take(2) == listOf("团课", "私教课") }
    }

    @Test
    fun savingWithoutAMoveAndAnEmptyNameAreRefused() {
        val t = open()
        // Confirm with the order unchanged is refused with a toast instead of saving.
        t.binding.btnConfirm.performClick()
        assertEquals("您没有移动标签，不用保存！", ShadowToast.getTextOfLatestToast())
        // A name of only spaces counts as empty: the dialog stays open and the list is unchanged.
        val dialog = add(t, "   ")
        assertEquals("标签名不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isDialogShowing)
        assertEquals(base + "添加标签", names(t))
    }
}
