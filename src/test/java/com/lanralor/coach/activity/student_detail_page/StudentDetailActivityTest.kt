/*
 * Checks the student detail screen's header, its two pagers of package and record tabs, the date
 * filter on records, pausing and unpausing a package from a long press, and what survives a
 * recreate. Before each test the detail opens for student 1 in shop 11 and waits until the name
 * and the first record page have rows. page(), rows() and texts() reach into the current pager
 * page and read the RecyclerView's laid-out child views, so checks see what is on screen rather
 * than the adapter data. The choice dialog, the TransparentActivity hosting the pause dialog and
 * recreated screens are caught through Ui.opened and Ui.shown.
 */
package com.lanralor.coach.activity.student_detail_page

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanralor.coach.R
import com.lanralor.coach.Ui
import com.lanralor.coach.activity.TransparentActivity
import com.lanralor.coach.activity.student_detail_page.fragment.TrainerCardListFragment
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.dialog.PauseDialogFragment
import com.lanralor.coach.dialog.PauseLongDialogFragment
import com.lanralor.coach.util.ClickUtil
import com.lanralor.coach.util.JumpActivityUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate

/** Jobs 23 and 24: the student detail, and pausing a package from it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StudentDetailActivityTest {
    /**
     * Kept so a test can recreate the activity; a is reassigned after each recreate.
     */
    private lateinit var screen: ActivityController<StudentDetailActivity>
    private lateinit var a: StudentDetailActivity

    /** As the list opens it for 陈晨 in 中山路店. */
    @Before
    fun open() {
        Ui.begin()
        // The pause passes a 1 s tap guard whose clock other tests may have left ahead.
        ClickUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(ClickUtil, -10_000L)
        val host = Ui.host()
        JumpActivityUtil.jumpStudentDetail(host, 1, 1, 11, 0)
        screen = Ui.opened(host, StudentDetailActivity::class.java)
        a = screen.get()
        // Waiting on the record page as well means the pagers' first fragments are attached before
        // any test reads them.
        Ui.settle { a.binding.tvName.text.isNotEmpty() && rows(a.binding.viewPager).isNotEmpty() }
    }

    @After
    fun stop() = Ui.end()

    /**
     * The cast assumes every page of either pager is a BaseRecylerFragment.
     */
    private fun page(pager: ViewPager) = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem) as BaseRecylerFragment

    private fun rows(pager: ViewPager): List<View> {
        val rv = page(pager).commRefreshView.recyclerView
        // A RecyclerView that is not visible counts as having no rows.
        return if (rv.visibility != View.VISIBLE) listOf() else (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Each row's texts in view order; index 1 holds the package name in the checks below.
     */
    private fun texts(pager: ViewPager) = rows(pager).map { Ui.texts(it) }

    /**
     * Null when the package page has no rows, so a state check then fails rather than throwing.
     */
    private fun state() = rows(a.binding.viewPagerClass).firstOrNull()?.findViewById<TextView>(R.id.tv_state)?.text?.toString()

    private fun longPress(choice: String) {
        // Long-pressing the first package row opens the choice dialog, whose option is then tapped
        // by its text.
        rows(a.binding.viewPagerClass)[0].findViewById<View>(R.id.ll_content).performLongClick()
        Ui.tap(Ui.shown<PauseLongDialogFragment>(a, "PauseLongDialogFragment").binding.root, choice)
    }

    @Test
    fun showsTheStudentPackagesByTypeAndRecordTabs() {
        assertEquals(listOf("陈晨", "减脂", "上课2次", "消费2次"),
            listOf(a.binding.tvName, a.binding.tvTarget1, a.binding.tvClassNum, a.binding.tvXiaofei).map { it.text.toString() })
        assertEquals(View.VISIBLE, a.binding.ivEdit.visibility)
        assertEquals(listOf("小班课8次"), texts(a.binding.viewPagerClass).map { it[1] })
        // Tab index 2 of the package pager lists a different package from the first tab.
        a.binding.viewPagerClass.currentItem = 2
        Ui.settle { rows(a.binding.viewPagerClass).isNotEmpty() }
        assertEquals(listOf("私教课8次"), texts(a.binding.viewPagerClass).map { it[1] })
        // The record pager's first tab shows three rows and its second tab two.
        assertEquals(3, rows(a.binding.viewPager).size)
        a.binding.viewPager.currentItem = 1
        Ui.settle { rows(a.binding.viewPager).size == 2 }
        assertEquals(2, rows(a.binding.viewPager).size)
        // Today only: other days' consumptions leave the tab.
        a.binding.ivTopDate.performClick()
        Ui.today(a.timeDialog!!.binding.dateView)
        Ui.tap(a.timeDialog!!.pop!!.contentView, "确定")
        // The expected count is how many of the days 3 and 10 equal today's day of month: 1 on the
        // 3rd or the 10th, otherwise 0.
        val left = listOf(3, 10).count { it == LocalDate.now().dayOfMonth }
        Ui.settle { rows(a.binding.viewPager).size == left }
        assertEquals(left, rows(a.binding.viewPager).size)
    }

    @Test
    fun theFreeTrainingTabStillShowsTheStudentsRecordsAfterARotation() {
        val host = Ui.host()
        // A second detail, for student 4, is opened on the same host beside the one from the
        // setup.
        JumpActivityUtil.jumpStudentDetail(host, 1, 4, 11, 0)
        val d = Ui.opened(host, StudentDetailActivity::class.java)
        Ui.settle { d.get().studentBean != null }
        // recreate rebuilds the activity as a rotation would, so the fragment manager restores the
        // list fragments.
        d.recreate()
        // 黄丽 has two free-training records; the list the screen restored asks for them as well.
        fun shown() = d.get().supportFragmentManager.fragments.filterIsInstance<TrainerCardListFragment>()
            .map { f -> runCatching { f.recyclerAdapter.adapterList.size }.getOrDefault(-1) }
        Ui.settle { shown().isNotEmpty() && shown().all { it == 2 } }
        assertEquals(setOf(2), shown().toSet())
    }

    @Test
    fun aPackageIsPausedByLongPressAndUnpausedAgain() {
        assertEquals("使用中", state())
        longPress("暂停学员课时包")
        // The pause choice opens a TransparentActivity that hosts the pause dialog for the
        // package.
        val t = Ui.opened(a, TransparentActivity::class.java)
        val pause = Ui.shown<PauseDialogFragment>(t.get(), "PauseDialogFragment")
        assertEquals("小班课8次", pause.binding.tvName.text)
        // Today is set as the start and a reason is tapped by its text before confirming.
        Ui.today(pause.binding.dateView)
        Ui.tap(pause.binding.root, "出差")
        pause.binding.btnConfirm.performClick()
        Ui.settle { t.get().isFinishing }
        // The transparent activity is taken through pause, stop and destroy before the detail is
        // checked again.
        t.pause().stop().destroy()
        // The reload's new record tabs are the ones shown (N8).
        Ui.settle { state() == "已暂停" && rows(a.binding.viewPager).size == 3 }
        assertEquals(listOf("已暂停", 3), listOf(state(), rows(a.binding.viewPager).size))
        // A second tap within ClickUtil's second is ignored, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        longPress("取消暂停学员课时包")
        Ui.settle { state() == "使用中" }
        assertEquals("使用中", state())
    }

    @Test
    fun theLongPressChoicesComeBackWhenTheScreenIsRecreated() {
        rows(a.binding.viewPagerClass)[0].findViewById<View>(R.id.ll_content).performLongClick()
        Ui.shown<PauseLongDialogFragment>(a, "PauseLongDialogFragment")
        // Turned, as a rotation recreates it.
        a = screen.recreate().get()
        // The dialog is found again by its tag on the new instance, with both choice texts
        // restored.
        val again = Ui.shown<PauseLongDialogFragment>(a, "PauseLongDialogFragment")
        assertEquals(listOf("暂停学员课时包", "查看课时详情"), listOf(again.binding.tvContent1.text, again.binding.tvContent2.text))
    }
}
