/*
 * Tests the pause dialog's end-date cap, its reason list and its fee rules as the student detail
 * opens it. openDetail launches the detail for one student and waits for its studentBean; pause()
 * then starts TransparentActivity with that student and one of its packages and returns the
 * PauseDialogFragment shown there, so pause() needs openDetail first. maxDays changes shop 11's
 * pause limit on the server before the detail opens, and fling() throws a date wheel to its end so
 * the cap can be seen.
 */
package com.lanralor.coach.dialog

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.Ui
import com.lanralor.coach.activity.TransparentActivity
import com.lanralor.coach.activity.student_detail_page.StudentDetailActivity
import com.lanralor.coach.data.PauseSetBean
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.util.JumpActivityUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The pause dialog's rules: date cap, reasons, fee. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PauseDialogFragmentTest {
    private lateinit var detail: StudentDetailActivity

    @Before
    fun serve() = Ui.begin()

    @After
    fun stop() = Ui.end()

    private fun openDetail(userId: Int) {
        val host = Ui.host()
        JumpActivityUtil.jumpStudentDetail(host, 1, userId, 11, 0)
        detail = Ui.opened(host, StudentDetailActivity::class.java).get()
        Ui.settle { detail.studentBean != null }
    }

    /** The dialog as the detail opens it for a package. */
    private fun pause(lessonsId: Int): PauseDialogFragment {
        // first() throws if the student has no package with that id.
        val lesson = detail.studentBean!!.lessonsDetail!!.first { it.lessonsId == lessonsId }
        JumpActivityUtil.jumpTransparent(detail, detail.studentBean!!, lesson)
        val t = Ui.opened(detail, TransparentActivity::class.java).get()
        return Ui.shown(t, "PauseDialogFragment")
    }

    private fun date(d: PauseDialogFragment, id: Int) = d.binding.dateView.findViewById<TextView>(id)

    /** The shop's maximum pause days saved as the pause settings save them. */
    private fun maxDays(days: Int) {
        var saved = false
        Ui.host()
        // The setting sent has suspendId 1, status 1 and the given number of days.
        HttpCoachUtil.postPauseSetNet(11, PauseSetBean().apply { suspendId = 1; numberDay = days; status = 1 }, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, data: String?) { saved = true }
        })
        // Waits for the save to succeed before the detail reads the setting.
        Ui.settle { saved }
    }

    /** The wheel flung to its last item. */
    private fun fling(d: PauseDialogFragment, id: Int) =
        Ui.touch(d.binding.dateView.findViewById(id), MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -99999f, MotionEvent.ACTION_UP to -99999f)

    @Test
    fun theEndDateStopsAtTheShopsMaximumDays() {
        maxDays(2)
        openDetail(1)
        val d = pause(1)
        Ui.today(d.binding.dateView)
        // The day wheel flung to the month's last day.
        fling(d, R.id.wheel_date_picker_day)
        val today = LocalDate.now()
        // With a 2-day limit the end can reach today plus 1, and the day wheel stops at the
        // month's last day, hence the min: on the 15th of a 30-day month the end is the 16th, on
        // the 30th it stays the 30th.
        assertEquals(minOf(today.plusDays(1), today.withDayOfMonth(today.lengthOfMonth())).toString(), date(d, R.id.tv_end).text)
        assertEquals(today.toString(), date(d, R.id.tv_start).text)
    }

    @Test
    fun theEndDateReachesNextYearWhenTheMaximumDoes() {
        maxDays(366)
        openDetail(1)
        val d = pause(1)
        Ui.today(d.binding.dateView)
        fling(d, R.id.wheel_date_picker_year)
        val today = LocalDate.now()
        // A 366-day limit reaches today plus 365, and flinging the year wheel lands a year on; the
        // two differ by a day when a 29 February lies between, and the earlier is expected.
        assertEquals(minOf(today.plusYears(1), today.plusDays(365)).toString(), date(d, R.id.tv_end).text)
    }

    @Test
    fun reasonsComeFromTheStudentWithThePausedOnesChosen() {
        openDetail(6)
        val d = pause(8)
        // The reasons come from the student and the stored one is checked.
        assertEquals(listOf("出差", "生病", "怀孕", "其他"), Ui.texts(d.binding.llRadioArea))
        assertEquals("出差", d.binding.llRadioArea.checkName)
        val start = LocalDate.now().withDayOfMonth(5).toString()
        // The stored pause runs from the 5th to the 25th of this month; the end is built by
        // replacing the start's day digits.
        assertEquals(listOf(start, start.dropLast(2) + "25"), listOf(date(d, R.id.tv_start).text, date(d, R.id.tv_end).text).map { it.toString() })
    }

    @Test
    fun theFeeRowFollowsTheServiceCharge() {
        openDetail(1)
        // Package 2 has no fee row; package 1 shows an editable fee.
        assertEquals(View.GONE, pause(2).binding.rlMoney.visibility)
        val d = pause(1)
        assertEquals(listOf(View.VISIBLE, true), listOf(d.binding.rlMoney.visibility, d.binding.editClassPause.isEnabled))
        Ui.today(d.binding.dateView)
        Ui.tap(d.binding.root, "生病")
        d.binding.editClassPause.setText("0")
        d.binding.btnConfirm.performClick()
        assertEquals("手续费需要大于0", Ui.toast())
        d.binding.editClassPause.setText(".")
        d.binding.btnConfirm.performClick()
        // Both 0 and a lone dot are refused as a fee not above zero.
        assertEquals("手续费需要大于0", Ui.toast())
        d.binding.editClassPause.setText("20")
        d.binding.btnConfirm.performClick()
        // The detail reloads; the fee saved comes set and locked.
        Ui.settle { detail.studentBean!!.lessonsDetail!!.first { it.lessonsId == 1 }.status == 0 }
        val again = pause(1)
        // The saved fee of 20 comes back with two decimals.
        assertEquals(listOf("20.00", false), listOf(again.binding.editClassPause.text.toString(), again.binding.editClassPause.isEnabled))
    }

    @Test
    fun noReasonIsRefusedAndAPauseCancelledBeforeItsAnswerStillLands() {
        openDetail(1)
        val d = pause(2)
        Ui.today(d.binding.dateView)
        d.binding.btnConfirm.performClick()
        // Package 2 has no fee, so with a date set the missing reason is what gets refused.
        Ui.settle { ShadowToast.getTextOfLatestToast() == "请选择暂停原因" }
        assertEquals("请选择暂停原因", Ui.toast())
        Ui.tap(d.binding.root, "生病")
        // Cancelled, and the dialog gone, before the answer comes.
        val screen = d.parentFragmentManager
        d.binding.btnConfirm.performClick()
        d.binding.btnCancel.performClick()
        // executePendingTransactions removes the dialog right away, before any reply can arrive.
        screen.executePendingTransactions()
        // The package still reaches status 0 and the success toast shows, although the dialog that
        // sent the request is gone.
        Ui.settle { detail.studentBean!!.lessonsDetail!!.first { it.lessonsId == 2 }.status == 0 }
        assertEquals("成功", Ui.toast())
    }
}
