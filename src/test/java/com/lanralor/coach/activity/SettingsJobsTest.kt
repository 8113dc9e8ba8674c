/*
 * Opens StudentSetActivity, AccountSetActivity and PowerManagerActivity directly with merchantId 1
 * and a shop id, and polls with waitFor while server replies arrive. Coaches appear in a
 * RadioAreaView whose checkIds hold the chosen coach ids; tap clicks an item as a user would, and
 * back presses btn_back, on which the set screens send their changes. saved waits for the success
 * toast, while tests that expect no request check that no toast has appeared by the time a screen
 * reopens. The last test checks the power screen's four cards and the FlutterBoost page each one
 * opens.
 */
package com.lanralor.coach.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.lanralor.coach.R
import com.lanralor.coach.StartApp
import com.lanralor.coach.custom.RadioAreaView
import com.lanralor.coach.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StandInServer
import java.time.Duration

/** Jobs 38-40: the settings screens, started with their merchantId and shopId extras. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    @Before
    fun serve() {
        StartApp.serve()
        // SpUtil keeps the preferences of the first App it met; each test has an App of its own.
        SpUtil::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * 20 ms per step, so a poll advances the main looper only a little each time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Sleeps 10 ms of real time and idles the looper until the condition holds or ten seconds
     * pass; the final assert makes a timeout fail instead of hanging.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
        assertTrue(what())
    }

    /**
     * Only the extras are set; Robolectric fills in the component from cls, and setup runs the
     * screen to resumed.
     */
    private fun <T : Activity> open(cls: Class<T>, shopId: Int): T =
        Robolectric.buildActivity(cls, Intent().putExtra("merchantId", 1).putExtra("shopId", shopId)).setup().get()

    private fun area(a: Activity) = a.findViewById<RadioAreaView>(R.id.ll_radio_area)

    /** Opens a screen and waits for its coach list. */
    private fun <T : Activity> coaches(cls: Class<T>, shopId: Int): T =
        open(cls, shopId).also { a -> waitFor { area(a).childCount > 0 } }

    /**
     * Depth-first search for the first TextView whose text equals the name; null when none
     * matches, which makes the !! in tap throw.
     */
    private fun find(v: View, text: String): TextView? = when {
        v is TextView && v.text == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps a coach as the user does: on its item (the parent of its name). */
    private fun tap(a: Activity, name: String) = (find(area(a), name)!!.parent.parent as View).performClick()

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    /**
     * Finishing is asserted at once, so any save request happens after the screen has closed.
     */
    private fun back(a: Activity) {
        click(a, R.id.btn_back)
        assertTrue(a.isFinishing)
    }

    private fun saved() = waitFor { ShadowToast.getTextOfLatestToast() == "设置成功" }

    @Test
    fun studentSetShowsTheServersCoachesAndSavesTheChangedChoiceOnBack() {
        val a = coaches(StudentSetActivity::class.java, 11)
        assertEquals("学员管理设置", a.findViewById<TextView>(R.id.titleView).text)
        // Shop 11 lets coaches 101 and 102 manage students; 104 works there too.
        assertEquals(arrayListOf("101", "102"), area(a).checkIds)
        assertTrue(a.findViewById<View>(R.id.tv_portion).isSelected)
        assertTrue(area(a).isShown)
        tap(a, "赵敏")
        back(a)
        saved()
        // The saved choice is also stored locally under check_id in SpUtil.
        assertEquals(listOf("101", "102", "104"), SpUtil.getInstance().getList("check_id", String::class.java))
        assertEquals(arrayListOf("101", "102", "104"), area(coaches(StudentSetActivity::class.java, 11)).checkIds)
    }

    @Test
    fun studentSetSendsNoEmptyChoiceAndKeepsTheAllMode() {
        var a = coaches(StudentSetActivity::class.java, 11)
        tap(a, "王磊")
        tap(a, "李娜")
        // Unchecking both coaches leaves an empty choice, which back must not send.
        assertEquals(arrayListOf<String>(), area(a).checkIds)
        back(a)
        // Requests go out in order: once the screen is open again, what the back sent is answered.
        a = coaches(StudentSetActivity::class.java, 11)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(arrayListOf("101", "102"), area(a).checkIds)
        // The all mode hides the coach area.
        click(a, R.id.tv_all)
        assertFalse(area(a).isShown)
        back(a)
        saved()
        // All coaches may now manage students, and the screen opens in the all mode.
        a = coaches(StudentSetActivity::class.java, 11)
        assertTrue(a.findViewById<View>(R.id.tv_all).isSelected)
        assertFalse(area(a).isShown)
        // In the all mode every coach id counts as chosen.
        assertEquals(arrayListOf("101", "102", "104"), area(a).checkIds)
    }

    @Test
    fun accountSetShowsTheServersPermissionAndSavesTheChangedOneOnBack() {
        var a = coaches(AccountSetActivity::class.java, 12)
        assertEquals("记账权限设置", a.findViewById<TextView>(R.id.titleView).text)
        // Shop 12: only coach 103 books income, without pictures.
        assertTrue(a.findViewById<View>(R.id.tv_portion).isSelected)
        assertFalse(a.findViewById<View>(R.id.tv_ticket).isSelected)
        assertEquals(arrayListOf("103"), area(a).checkIds)
        // 王磊 is coach 101: the reopened screen shows 101 beside 103.
        tap(a, "王磊")
        click(a, R.id.tv_ticket)
        back(a)
        saved()
        a = coaches(AccountSetActivity::class.java, 12)
        assertTrue(a.findViewById<View>(R.id.tv_ticket).isSelected)
        assertEquals(arrayListOf("101", "103"), area(a).checkIds)
    }

    @Test
    fun accountSetSendsNothingUnchangedNorAnEmptyChoice() {
        var a = coaches(AccountSetActivity::class.java, 11)
        assertTrue(a.findViewById<View>(R.id.tv_all).isSelected)
        click(a, R.id.tv_ticket)
        // Toggling the ticket twice leaves it unchanged, so this back sends nothing.
        click(a, R.id.tv_ticket)
        back(a)
        a = coaches(AccountSetActivity::class.java, 11)
        // Leaving the all mode for tv_portion is expected to send nothing either.
        click(a, R.id.tv_portion)
        back(a)
        coaches(AccountSetActivity::class.java, 11)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun accountSetSendsNothingBeforeItsPermissionLoadsAndSavesASwappedCoach() {
        // Back before the saved permission has arrived leaves it as it was.
        back(Robolectric.buildActivity(AccountSetActivity::class.java, Intent().putExtra("merchantId", 1).putExtra("shopId", 12)).create().get())
        val a = coaches(AccountSetActivity::class.java, 12)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(a.findViewById<View>(R.id.tv_portion).isSelected)
        assertFalse(a.findViewById<View>(R.id.tv_ticket).isSelected)
        assertEquals(arrayListOf("103"), area(a).checkIds)
        // One coach for another, as many as before.
        tap(a, "张伟")
        // 张伟 (103) is unchecked and 王磊 (101) checked: the count stays one and the saved choice is
        // only 101.
        tap(a, "王磊")
        back(a)
        saved()
        assertEquals(arrayListOf("101"), area(coaches(AccountSetActivity::class.java, 12)).checkIds)
    }

    @Test
    fun powerManagerListsTheServersCardsAndOpensTheirFlutterPages() {
        // Opened without coaches(), since this screen's list is a RecyclerView, not a coach area.
        val a = open(PowerManagerActivity::class.java, 11)
        assertEquals("权限管理", a.findViewById<TextView>(R.id.titleView).text)
        val list = a.findViewById<RecyclerView>(R.id.recycler_power)
        waitFor { list.childCount == 4 }
        val cards = (0 until 4).map { list.getChildAt(it) }
        assertEquals(listOf("学员权限", "课程权限", "账户权限", "营销权限"), cards.map { it.findViewById<TextView>(R.id.tv_name).text })
        assertEquals("查看收入总计", cards[2].findViewById<TextView>(R.id.tv_content).text)
        // Each card's click records one intent, consumed at once, so each page lines up with its
        // card.
        val pages = cards.map {
            it.performClick()
            shadowOf(a).nextStartedActivity.let { i ->
                assertEquals(FlutterBoostActivity::class.java.name, i.component!!.className)
                // Only the last path segment of the Flutter URL is compared.
                i.getStringExtra(FlutterBoostActivity.EXTRA_URL)!!.substringAfterLast('/')
            }
        }
        assertEquals(listOf("private_student_permission_page.dart", "private_course_permission_page.dart",
            "private_account_permission_page.dart", "marketing_tools_permission_page.dart"), pages)
        click(a, R.id.btn_back)
        assertTrue(a.isFinishing)
    }
}
