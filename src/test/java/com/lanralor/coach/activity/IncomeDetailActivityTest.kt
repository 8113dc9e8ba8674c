/*
 * Drives IncomeDetailActivity from a plain AppCompatActivity host. Each test starts a screen
 * through JumpActivityUtil, builds the intent the host recorded with Robolectric, and polls with
 * waitUntil until a loaded bean or adapter fills, since server replies arrive asynchronously
 * between StartApp.serve and StandInServer.stop. The first test checks entry 21's fields, changes
 * its tag and watches the 团课 total on CountAccountActivity rise by the entry's amount, then
 * deletes the entry and reopens it. The second edits entry 12 in EditNotesActivity and reads the
 * two records ReviseListActivity then lists. The third checks tag colors, the confirm state and
 * survival across recreate.
 */
package com.lanralor.coach.activity

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.lanralor.coach.Bookkeeping.row
import com.lanralor.coach.Bookkeeping.waitUntil
import com.lanralor.coach.R
import com.lanralor.coach.StartApp
import com.lanralor.coach.data.NoteIconBean
import com.lanralor.coach.databinding.ItemNoteIconViewBinding
import com.lanralor.coach.databinding.ItemReviseViewBinding
import com.lanralor.coach.dialog.ReviseTagDialogFragment
import com.lanralor.coach.fragment.ReviseListFragment
import com.lanralor.coach.util.JumpActivityUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StandInServer
import java.time.Duration

/** Jobs 30-32: an income entry's detail, its tag change and deletion, its edit and change history. */
@RunWith(RobolectricTestRunner::class)
class IncomeDetailActivityTest {
    /**
     * Built per test instance, since JUnit makes a new one for each test; it only serves as the
     * starting activity, so its nextStartedActivity holds the intent under test.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Before
    fun start() {
        StartApp.serve()
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Jumps, consumes the host's next started intent, runs the activity through setup and blocks
     * until detailBean is set, so callers can read bindings at once; each call needs exactly one
     * preceding jump.
     */
    private fun detail(id: Int): IncomeDetailActivity {
        JumpActivityUtil.jumpIncomeDetail(host, id)
        val detail = Robolectric.buildActivity(IncomeDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil { detail.detailBean != null }
        return detail
    }

    @Test
    fun detailShowsTheEntryChangesItsTagAndDeletesIt() {
        // The statistics screen is built first and kept alive, so the later tag change can be seen
        // reloading its totals.
        JumpActivityUtil.jumpCountAccount(host, 1)
        val count = Robolectric.buildActivity(CountAccountActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil { count.generalBean != null }
        // single throws if 团课 is absent or repeated, and the !! fails while totals are unloaded;
        // the value is read fresh on every call.
        fun group() = count.generalBean!!.tagGeneral.single { it.tagName == "团课" }.totalMoney!!.toDouble()
        val before = group()
        val d = detail(21)
        val b = d.binding
        assertEquals(listOf("私教课", "1200.00", "刘洋", "中山路店", "王磊", "手动记账"),
            listOf(b.tvName, b.tvMoney, b.tvStudentName, b.tvShop, b.tvCoach, b.tvBookkeepingType).map { it.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(b.tvEdit, b.tvDelet, b.delLl).map { it.visibility })

        b.tvName.performClick()
        // Runs the fragment transaction posted on the main looper, so the dialog is in the
        // fragment list when it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val tags = d.supportFragmentManager.fragments.filterIsInstance<ReviseTagDialogFragment>().single()
        // Six rows: the third test treats the last one as not a tag, dropping it before reading
        // colors.
        waitUntil { tags.iconAdapter.itemCount == 6 }
        row(tags.binding.recyclerIcon, 1).performClick()
        tags.binding.btnConfirm.performClick()
        // Lets delayed main-thread work run for 800 ms, so the dismissal and the reload can
        // proceed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        waitUntil { !tags.isDialogShowing }
        // The statistics reload once the change is saved.
        waitUntil { group() == before + 1200 }

        b.tvDelet.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { d.isFinishing }
        // The same id still loads after deletion, now with the deleted layout and the new tag,
        // which shows the tag change was kept.
        val again = detail(21)
        assertEquals("团课", again.binding.tvName.text.toString())
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(again.binding.tvEdit, again.binding.tvDelet, again.binding.delLl).map { it.visibility })
    }

    @Test
    fun editingChangesTheDetailAndAddsToItsHistory() {
        val d = detail(12)
        d.binding.tvEdit.performClick()
        // The edit screen comes prefilled from entry 12: its amount 1980.00 and, once loaded, its
        // student.
        val edit = Robolectric.buildActivity(EditNotesActivity::class.java, shadowOf(d).nextStartedActivity).setup().get()
        assertEquals("1980.00", edit.binding.editMoney.text.toString())
        waitUntil { edit.iconAdapter.itemCount == 6 && edit.binding.btnConfirm.isEnabled }
        assertEquals("刘洋", edit.binding.editSearch.text.toString())
        edit.findViewById<View>(R.id.tv_right_title).performClick()
        val history = shadowOf(edit).nextStartedActivity
        assertEquals(12, history.getIntExtra("orderId", 0))
        edit.binding.editMoney.setText("2000")
        edit.binding.editRemark.setText("续费")
        edit.binding.btnConfirm.performClick()
        // Both must hold: the editor finished and the detail reloaded, with the typed "2000" shown
        // as "2000.00".
        waitUntil { edit.isFinishing && d.binding.tvMoney.text == "2000.00" }
        assertEquals("续费", d.binding.tvRemark.text.toString())

        val screen = Robolectric.buildActivity(ReviseListActivity::class.java, history).setup()
        val list = screen.get()
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<ReviseListFragment>().single()
        // Two records: rows[0] is the change made above, listing the amount and the remark, each
        // line ending in a newline; rows[1] holds only the amount 1980.00.
        waitUntil { fragment.recyclerAdapter.itemCount == 2 }
        val rows = (0..1).map { ItemReviseViewBinding.bind(row(fragment.commRefreshView.recyclerView, it)) }
        assertEquals(listOf("会员卡", "会员卡"), rows.map { it.tvName.text.toString() })
        assertEquals("修改金额为：2000.00\n修改备注为：续费\n", rows[0].tvContent.text.toString())
        assertEquals("修改金额为：1980.00\n", rows[1].tvContent.text.toString())
        // Turned, the screen keeps its one list.
        assertEquals(1, screen.recreate().get().supportFragmentManager.fragments.filterIsInstance<ReviseListFragment>().size)
    }

    @Test
    fun theTagDialogColorsEachTagWaitsForATagAfterManagementAndOutlivesARotation() {
        JumpActivityUtil.jumpIncomeDetail(host, 21)
        // The controller is kept here, unlike detail(), so the screen can be recreated later.
        val screen = Robolectric.buildActivity(IncomeDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        waitUntil { screen.get().detailBean != null }
        screen.get().binding.tvName.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, not a value: after recreate the dialog is a new fragment instance and must be
        // found again.
        val tags = { screen.get().supportFragmentManager.fragments.filterIsInstance<ReviseTagDialogFragment>().single() }
        waitUntil { tags().iconAdapter.itemCount == 6 }
        // Each tag in its own color.
        val beans = tags().iconAdapter.adapterList.map { it as NoteIconBean }.dropLast(1)
        // Each tag row's background GradientDrawable carries the color parsed from its bean's
        // colorStr, in list order.
        assertEquals(beans.map { Color.parseColor(it.colorStr) }, beans.indices.map {
            (ItemNoteIconViewBinding.bind(row(tags().binding.recyclerIcon, it)).tvIcon.background as GradientDrawable).color!!.defaultColor
        })
        // A tag, then 标签管理: confirm waits for a tag again.
        row(tags().binding.recyclerIcon, 1).performClick()
        // Row 5, the last row, is the management entry; after it confirm is disabled though a tag
        // was picked before.
        row(tags().binding.recyclerIcon, 5).performClick()
        assertEquals(false, tags().binding.btnConfirm.isEnabled)
        // Turned, as a rotation recreates the screen: the dialog still has its entry.
        screen.recreate()
        // The re-found dialog reloads its six rows after recreate.
        waitUntil { tags().iconAdapter.itemCount == 6 }
    }
}
