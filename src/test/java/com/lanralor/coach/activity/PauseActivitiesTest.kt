package com.lanralor.coach.activity

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.idlefish.flutterboost.FlutterBoost
import com.lanralor.coach.R
import com.lanralor.coach.Ui
import com.lanralor.coach.dialog.PauseDialogFragment
import com.lanralor.coach.dialog.PauseMoneyDialogFragment
import com.lanralor.coach.util.JumpActivityUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.lanralor.coach.activity.student_detail_page.StudentDetailActivity as DetailActivity

/** Jobs 25 (pause rules) and 26 (batch pause). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PauseActivitiesTest {
    @Before
    fun serve() = Ui.begin()

    @After
    fun stop() = Ui.end()

    @Test
    fun pauseRulesAreSavedAndComeBackWhenOpenedAgain() {
        val host = Ui.host()
        fun open(): PauseSetActivity {
            // refId and shopId go as strings; each call pushes a new screen, which Ui.opened then
            // picks up from the host.
            FlutterBoost.instance().pushNativeRouteFromDart("native/stop_class_page", mapOf("refId" to "1", "shopId" to "11"))
            return Ui.opened(host, PauseSetActivity::class.java).get()
        }
        var set = open()
        fun v(id: Int) = set.findViewById<TextView>(id)
        fun shown() = listOf(v(R.id.edit_time), v(R.id.edit_class_pause), v(R.id.edit_max_num)).map { it.text.toString() } + v(R.id.tv_money).isSelected
        // The assertion after the wait reports the actual values if they never arrive.
        Ui.settle { shown() == listOf("60", "3", "2", true) }
        assertEquals(listOf("60", "3", "2", true), shown())
        assertEquals("暂停课时设置", v(R.id.titleView).text)
        v(R.id.edit_time).text = "0"
        v(R.id.btn_confirm).performClick()
        // A zero time is refused with a toast and the screen stays open.
        assertEquals("请输入单次暂停最大时长", Ui.toast())
        // The number fields keep digits only.
        v(R.id.edit_time).text = "1a5"
        v(R.id.edit_class_pause).text = ""
        v(R.id.tv_money).performClick()
        v(R.id.btn_confirm).performClick()
        Ui.settle { set.isFinishing }
        assertEquals("设置成功", Ui.toast())
        set = open()
        Ui.settle { shown() == listOf("15", "", "2", false) }
        assertEquals(listOf("15", "", "2", false), shown())
    }

    @Test
    fun theCheckedPackagesArePausedTogether() {
        val host = Ui.host()
        JumpActivityUtil.jumpStudentDetail(host, 1, 1, 11, 0)
        val detail = Ui.opened(host, DetailActivity::class.java).get()
        Ui.settle { detail.studentBean != null }
        detail.binding.tvBatchPause.performClick()
        val batch = Ui.opened(detail, PauseBatchActivity::class.java).get()
        // The controls are on screen whole beside the list.
        with(batch.binding) { listOf(tvAll, tvPause, tvRecordMoney, tvStart, tvEnd, tvName) }.forEach {
            // Each control must be shown and its visible rectangle at least as tall as its text
            // layout, so no control is clipped by the list.
            assertTrue(it.text.toString(), it.isShown && Rect().let { r -> it.getGlobalVisibleRect(r) && r.height() >= it.layout.height })
        }
        // Only children the RecyclerView has laid out are read; both packages fit on this screen.
        val rows = (0 until batch.binding.recyclerClass.childCount).map { batch.binding.recyclerClass.getChildAt(it) }
        assertEquals(listOf("私教课8次", "小班课8次"), rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        // All start checked; the private one is left out.
        rows[0].findViewById<View>(R.id.ll_content).performClick()
        // Row 0, the private package, is now unchecked; row 1 stays checked.
        assertEquals(listOf(false, true), rows.map { it.findViewById<View>(R.id.iv_check).isSelected })

        batch.binding.tvRecordMoney.performClick()
        val money = Ui.shown<PauseMoneyDialogFragment>(batch, "AccountDialogFragment")
        money.binding.editClassPause.setText("50")
        money.binding.btnConfirm.performClick()
        // The dialog's amount reaches the screen as the string "50".
        assertEquals("50", batch.money)

        batch.binding.tvStart.performClick()
        val pause = Ui.shown<PauseDialogFragment>(batch, "PauseDialogFragment")
        // No package, no student's reasons: the built-in ones.
        assertEquals(listOf("学员出差", "学员生病", "学员怀孕", "场馆原因", "其他原因"), Ui.texts(pause.binding.llRadioArea))
        Ui.today(pause.binding.dateView)
        Ui.tap(pause.binding.root, "学员生病")
        pause.binding.btnConfirm.performClick()
        // Confirm with today's date and the second reason, then wait until the dialog is removed.
        Ui.settle { !pause.isAdded }

        // The answer is told and the detail reloads what the server now holds.
        Ui.settle { detail.studentBean!!.lessonsDetail!!.any { it.status == 0 } }
        assertEquals("成功", Ui.toast())
        // Only the checked package is paused: row 0 keeps status 1 with an empty cause, mapped to
        // null by ifEmpty, and row 1 has status 0 and the chosen reason.
        assertEquals(listOf("1 null", "0 学员生病"), detail.studentBean!!.lessonsDetail!!.map { "${it.status} ${it.suspendCause?.ifEmpty { null }}" })
    }
}
