/*
 * Drives the add-student, edit-student and older detail screens end to end under Robolectric,
 * against the server data that Ui.begin serves before each test and Ui.end stops after it. Each
 * test gets a host from Ui.host, starts a screen through JumpActivityUtil, a fragment transaction
 * or an intent, catches the started activity with Ui.opened and works its binding views directly.
 * Loads finish asynchronously, so each assertion on loaded data comes after a Ui.settle that waits
 * on a condition, and toasts are read back with Ui.toast.
 */
package com.lanralor.coach.activity

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.lanralor.coach.R
import com.lanralor.coach.Ui
import com.lanralor.coach.data.StudentItemBean
import com.lanralor.coach.fragment.StudentManagerFragment
import com.lanralor.coach.util.JumpActivityUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.lanralor.coach.activity.student_detail_page.StudentDetailActivity as DetailActivity

/** Jobs 18 and 19 (add, edit) and the older detail screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StudentActivitiesTest {
    @Before
    fun serve() = Ui.begin()

    @After
    fun stop() = Ui.end()

    @Test
    fun aStudentAddedFromTheListAppearsInItAndInItsDetail() {
        val host = Ui.host()
        val f = StudentManagerFragment()
        // commitNow attaches the fragment synchronously, so its views exist before names() first
        // reads the student list.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        // names() reads the adapter again on each call, so every settle sees the rows loaded by
        // then; the cast assumes every item is a StudentItemBean.
        fun names() = f.studentFragment.studentAdapter.adapterList.map { (it as StudentItemBean).memberName }
        // The list first holds 11 students; choosing one shop narrows it to 7, and that shop's
        // list must grow to 8 after the add.
        Ui.settle { names().size == 11 }
        Ui.tap(f.binding.recyclerViewShop, "中山路店")
        Ui.settle { names().size == 7 }
        // The add icon gets a raw down and up touch rather than performClick.
        Ui.touch(f.binding.ivAddStudent, MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_UP to 1f)
        val add = Ui.opened(host, AddStudentActivity::class.java).get()
        with(add.binding) {
            // The list's shop comes chosen, with its first coach, and the labels.
            Ui.settle { radioAreaCoach.checkName == "王磊" && add.targetAdapter.itemCount == 4 }
            assertEquals("中山路店", radioAreaShop.checkName)
            editPhone.setText("13912345678")
            editName.setText("赵新")
            tvWoman.performClick()
            // The target is tapped by its label, one of the four the settle above waited for.
            Ui.tap(recyclerTarget, "增肌")
            btnConfirm.performClick()
        }
        // The form finishing shows that confirm passed its checks and saved; the toast is read
        // only after that.
        Ui.settle { add.isFinishing }
        assertEquals("添加学员成功！", Ui.toast())
        Ui.settle { names().size == 8 }
        // The new student is expected first, so its row is child 0 when the detail is opened
        // below.
        assertEquals("赵新", names()[0])
        // The click goes to the row's rl_content view, the view that opens the detail.
        f.studentFragment.commRefreshView.recyclerView.getChildAt(0).findViewById<View>(R.id.rl_content).performClick()
        val detail = Ui.opened(host, DetailActivity::class.java).get()
        Ui.settle { detail.binding.tvName.text == "赵新" }
        // The coach line is split on a space and only its first part is compared.
        assertEquals(listOf("增肌", "教练：王磊"), listOf(detail.binding.tvTarget1.text, detail.binding.tvCoach.text.split(" ")[0]))
    }

    @Test
    fun aKnownPhoneLocksNameAndGenderAndTheFormIsChecked() {
        val host = Ui.host()
        // Merchant 1 and shop 11 open the form on its own, without the list.
        JumpActivityUtil.jumpAddStudent(host, 1, 11)
        with(Ui.opened(host, AddStudentActivity::class.java).get().binding) {
            btnConfirm.performClick()
            // An empty phone is refused first; a ten-digit number is then refused as malformed.
            assertEquals("请输入学员手机号", Ui.toast())
            editPhone.setText("1380013000")
            btnConfirm.performClick()
            assertEquals("请输入正确手机号", Ui.toast())
            editPhone.setText("13800130001")
            // An eleven-digit number that belongs to a known student fills the name from the
            // server, then locks the name field and the gender buttons with the stored gender
            // selected.
            Ui.settle { editName.text.toString() == "陈晨" }
            assertEquals(listOf(false, true, false), listOf(editName.isEnabled, tvMan.isSelected, tvMan.isEnabled))
            // Another number unlocks and clears them.
            editPhone.setText("1380013000")
            assertEquals(listOf("", true), listOf(editName.text.toString(), editName.isEnabled))
            // A new eleven-digit number passes the phone checks, so the empty name is the next
            // field refused.
            editPhone.setText("13900000000")
            btnConfirm.performClick()
            assertEquals("请输入学员姓名", Ui.toast())
        }
        // Notes mode leaves the coach to the user.
        JumpActivityUtil.jumpAddStudent(host, 1, 11, 0, true)
        with(Ui.opened(host, AddStudentActivity::class.java).get().binding) {
            Ui.settle { radioAreaCoach.visibility == View.VISIBLE }
            editPhone.setText("13900000000")
            editName.setText("钱多")
            btnConfirm.performClick()
            assertEquals("请选择教练", Ui.toast())
        }
    }

    @Test
    fun anotherShopTakesOneOfItsOwnCoaches() {
        val host = Ui.host()
        JumpActivityUtil.jumpAddStudent(host, 1, 11)
        val add = Ui.opened(host, AddStudentActivity::class.java).get()
        with(add.binding) {
            // The form starts with the shop's first coach chosen.
            Ui.settle { radioAreaCoach.checkName == "王磊" }
            // 李娜 works only at 中山路店.
            Ui.tap(radioAreaCoach, "李娜")
            // Switching shop rebuilds the coach area from the second shop's coaches; the settle
            // waits for one of them to show.
            Ui.tap(radioAreaShop, "滨江店")
            Ui.settle { "张伟" in Ui.texts(radioAreaCoach) }
            // The coach picked before has no place in the new shop, so the choice falls back to
            // the first coach and addBean.coachId follows it, 101 here.
            assertEquals(listOf("王磊", 101), listOf(radioAreaCoach.checkName, add.addBean.coachId))
        }
    }

    @Test
    fun anEditedStudentComesBackInTheDetail() {
        val host = Ui.host()
        JumpActivityUtil.jumpStudentDetail(host, 1, 2, 11, 0)
        val detail = Ui.opened(host, DetailActivity::class.java).get()
        Ui.settle { detail.binding.tvName.text == "刘洋" }
        detail.binding.ivEdit.performClick()
        // The edit screen is caught as started from the detail, since the detail's edit icon
        // launches it.
        val edit = Ui.opened(detail, EditStudentActivity::class.java).get()
        assertEquals("编辑学员信息", edit.findViewById<TextView>(R.id.titleView).text)
        with(edit.binding) {
            // In edit mode the same form relabels its button and fills phone and gender from the
            // student, with the phone still editable.
            assertEquals(listOf("确认修改", "13800130002", true, true),
                listOf(btnConfirm.text, editPhone.text.toString(), editPhone.isEnabled, tvWoman.isSelected))
            // initCheckItems gives the chosen target ids as strings, here a single id.
            Ui.settle { edit.targetAdapter.initCheckItems() == arrayListOf("2") && radioAreaCoach.checkName == "王磊" }
            editName.setText("刘洋洋")
            btnConfirm.performClick()
        }
        Ui.settle { edit.isFinishing }
        assertEquals("编辑学员成功！", Ui.toast())
        // The detail shows the new name after the edit closes, without being opened again.
        Ui.settle { detail.binding.tvName.text == "刘洋洋" }
        assertEquals(listOf("刘洋洋", "增肌"), listOf(detail.binding.tvName.text, detail.binding.tvTarget1.text))
    }

    @Test
    fun theOlderDetailShowsTheStudentWithItsLessonLists() {
        // Nothing starts it: it gets the extras it reads.
        val intent = Intent().putExtra("merchantId", 1).putExtra("userId", 1).putExtra("shopId", 11)
        // Ui.start builds the activity straight from the hand-made intent.
        val older = Ui.start(StudentDetailActivity::class.java, intent).get()
        Ui.settle { older.binding.tvName.text == "陈晨" && older.coachAdapter.itemCount == 1 }
        // The three lesson adapters are counted separately: one row, none, and one coach row.
        assertEquals(listOf(1, 0, 1), listOf(older.minAdapter, older.groupAdapter, older.coachAdapter).map { it.itemCount })
        assertEquals(View.VISIBLE, older.binding.llTopBottom.visibility)
    }
}
