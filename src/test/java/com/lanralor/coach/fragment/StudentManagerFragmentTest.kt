/*
 * Tests StudentManagerFragment in a host from the Ui helper on a fixed 360x640dp xhdpi screen. It
 * covers the shop tabs, the time, keyword, shop, coach and student-type filters, matching students
 * to a coach, deleting and restoring silent students, and the VIP switch. addFragment waits for
 * the full list of 11 students, so every test starts from that list. The helpers read names from
 * the student adapter and check them against the count line. They find cards among the
 * RecyclerView's attached children by name, and they drive CheckCoachDialog pop-ups by tapping
 * option labels and then 确定.
 */
package com.lanralor.coach.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.lanralor.coach.R
import com.lanralor.coach.Ui
import com.lanralor.coach.activity.TransparencyPageActivity
import com.lanralor.coach.activity.student_detail_page.StudentDetailActivity
import com.lanralor.coach.data.ShopBean
import com.lanralor.coach.data.StudentItemBean
import com.lanralor.coach.dialog.CheckCoachDialog
import com.lanralor.coach.dialog.MatchCoachDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 17, 20, 21 and 22: StudentManagerFragment added to an activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StudentManagerFragmentTest {
    /**
     * lateinit, because both values are set in addFragment only after Ui.begin has run.
     */
    private lateinit var host: AppCompatActivity
    private lateinit var f: StudentManagerFragment

    @Before
    fun addFragment() {
        Ui.begin()
        host = Ui.host()
        f = StudentManagerFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        // Eleven is the whole roster, the same as the length of all.
        Ui.settle { names().size == 11 }
    }

    @After
    fun stop() = Ui.end()

    /**
     * Every adapter item is cast to StudentItemBean; any other item type makes the cast throw.
     */
    private fun names() = f.studentFragment.studentAdapter.adapterList.map { (it as StudentItemBean).memberName }

    private fun expect(vararg shown: String) {
        // Waits until the names and the count line both match, since they can update in separate
        // steps. For an empty list the expected line is 共0个学员.
        Ui.settle { names() == shown.toList() && f.binding.tvNum.text == "共${shown.size}个学员" }
        assertEquals(shown.toList(), names())
        assertEquals("共${shown.size}个学员", f.binding.tvNum.text)
    }

    /**
     * Searches only the RecyclerView's attached children, so the card must be laid out. first
     * throws NoSuchElementException when no card shows that name. By default it returns the
     * rl_content view inside the card.
     */
    private fun card(name: String, id: Int = R.id.rl_content): View {
        val rv = f.studentFragment.commRefreshView.recyclerView
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == name }.findViewById(id)
    }

    /**
     * The label under post_pay_tv reads 开启VIP or VIP使用中 in the tests below.
     */
    private fun vip(name: String) = (card(name, R.id.post_pay_tv) as TextView).text

    private fun pick(dialog: CheckCoachDialog, vararg options: String) {
        // The pop-up has to be showing before its labels can be tapped. Several options can be
        // tapped before 确定 applies them together.
        Ui.settle { dialog.pop!!.isShowing }
        options.forEach { Ui.tap(dialog.pop!!.contentView, it) }
        Ui.tap(dialog.pop!!.contentView, "确定")
    }

    /**
     * Selects a shop tab by its visible label.
     */
    private fun shop(name: String) = Ui.tap(f.binding.recyclerViewShop, name)

    /** 中山路店's students without a coach, in match mode. */
    private fun matchMode() = with(f.binding) {
        shop("中山路店")
        expect(*shop11)
        textSort3.performClick()
        pick(f.studentDialog!!, "无匹配教练学员")
        expect("吴静", "周杰")
        // After this tap, tapping a card changes the selection counted in tvCheckNum, as
        // studentsWithoutCoachAreMatchedToTheChosenCoach shows.
        tvMatch.performClick()
    }

    /** Opens the coach dialog for the selected students, picks 李娜 and confirms. */
    private fun matchToLiNa(): MatchCoachDialogFragment {
        f.binding.tvMatchCoach.performClick()
        // The dialog is found by its fragment tag once it is shown.
        val dialog = Ui.shown<MatchCoachDialogFragment>(host, "MatchCoachDialogFragment")
        // The coach names arrive after the dialog opens, so the helper waits for 李娜 to appear
        // before tapping it.
        Ui.settle { Ui.texts(dialog.binding.root).contains("李娜") }
        Ui.tap(dialog.binding.root, "李娜")
        Ui.tap(dialog.binding.root, "确定")
        return dialog
    }

    /**
     * The full roster, in the order the list shows it for 全部场馆.
     */
    private val all = arrayOf("朱琳", "吴静", "黄丽", "陈晨", "刘洋", "孙悦", "杨帆", "周杰", "徐明", "马超", "胡军")
    /**
     * The seven students of 中山路店, in list order.
     */
    private val shop11 = arrayOf("吴静", "黄丽", "陈晨", "刘洋", "杨帆", "周杰", "胡军")

    @Test
    fun listsTheServersStudentsAndOpensTheDetailOfOne() {
        // The shop tabs put a 全部场馆 entry ahead of the two shops.
        assertEquals(listOf("全部场馆", "中山路店", "滨江店"), f.shopAdapter!!.adapterList.map { (it as ShopBean).name })
        expect(*all)
        // The filter labels are as wide as the layout's 100dp allow.
        assertEquals(200, f.binding.textSort1.findViewById<TextView>(R.id.text_sort).maxWidth)
        card("朱琳").performClick()
        // Robolectric records the started intent instead of launching the activity. Its extras are
        // read back below, and a missing key yields -1.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(StudentDetailActivity::class.java.name, intent.component!!.className)
        // All shops: the student's first shop, and isAllShop 1.
        assertEquals(listOf(1, 10, 12, 1), listOf("merchantId", "userId", "shopId", "isAllShop").map { intent.getIntExtra(it, -1) })
    }

    @Test
    fun timeKeywordShopAndCoachFiltersNarrowTheList() = with(f.binding) {
        textSort1.performClick()
        // 本月 leaves four of the eleven students.
        pick(f.timeDialog!!, "本月")
        expect("朱琳", "吴静", "黄丽", "陈晨")
        // Typed fast: the list is the last keyword's.
        editSearch.setText("黄")
        // The second keyword replaces 黄 before that search's answer is shown. expect fails if a
        // late answer for 黄 overwrites the 陈晨 result.
        editSearch.setText("晨")
        expect("陈晨")
        // Clearing the keyword restores the 本月 list, so the time filter outlives the keyword.
        ivDelet.performClick()
        expect("朱琳", "吴静", "黄丽", "陈晨")
        shop("中山路店")
        // The shop filter stacks on the time filter: 朱琳 is not at 中山路店, so three students remain.
        expect("吴静", "黄丽", "陈晨")
        // One shop, jobPosition 1: the coach filter.
        Ui.settle { textSort2.visibility == View.VISIBLE }
        textSort2.performClick()
        // 王磊 narrows those three to 陈晨.
        pick(f.coachDialog!!, "王磊")
        expect("陈晨")
    }

    @Test
    fun studentsWithoutCoachAreMatchedToTheChosenCoach() = with(f.binding) {
        shop("中山路店")
        expect(*shop11)
        // "安静学员" is a sub-type of its own (it shared "最近预约"'s id).
        textSort3.performClick()
        // After picking two types together, searchBean.nonCard reads 2 and only 黄丽 is left.
        pick(f.studentDialog!!, "无课时学员", "安静学员")
        assertEquals(2, f.searchBean.nonCard)
        expect("黄丽")
        textSort3.performClick()
        pick(f.studentDialog!!, "无匹配教练学员")
        expect("吴静", "周杰")
        // The match button shows while this filter is set.
        assertEquals(View.VISIBLE, tvMatch.visibility)
        tvMatch.performClick()
        // All but one selected: the total less those left out.
        tvCheck.performClick()
        // Selecting all gives 2 of 2, and tapping 周杰 below leaves 1.
        assertEquals("已选2人", tvCheckNum.text)
        card("周杰").performClick()
        assertEquals("已选1人", tvCheckNum.text)
        matchToLiNa()
        // Only 吴静 was sent to 李娜, so she leaves this no-coach list and 周杰 stays.
        expect("周杰")
    }

    @Test
    fun aMatchCancelledBeforeItsAnswerStillLands() = with(f.binding) {
        matchMode()
        tvCheck.performClick()
        val dialog = matchToLiNa()
        // Cancelled, and the dialog gone, before the answer comes.
        Ui.tap(dialog.binding.root, "取消")
        // Runs the dismissal right away, so the server's answer arrives with no dialog left.
        host.supportFragmentManager.executePendingTransactions()
        // Both students were selected and matched, so the list empties and the success toast still
        // shows.
        expect()
        assertEquals("匹配成功", Ui.toast())
    }

    @Test
    fun silentStudentsAreDeletedAndRestored() = with(f.binding) {
        shop("中山路店")
        textSort3.performClick()
        // 无课时学员 together with 沉默学员 leaves only 黄丽, and the bottom button now reads 删除学员.
        pick(f.studentDialog!!, "无课时学员", "沉默学员")
        expect("黄丽")
        assertEquals("删除学员", tvDelete.text)
        // tvDelete starts a selection, the card tap selects 黄丽, and tvMatchCoach carries out the
        // action on the selection.
        tvDelete.performClick()
        card("黄丽").performClick()
        tvMatchCoach.performClick()
        expect()
        assertEquals("已删除1名学员", Ui.toast())
        // tvDeleted switches to the deleted students, where the same button reads 恢复. The second
        // tap, further down, switches back.
        tvDeleted.performClick()
        expect("黄丽")
        assertEquals("恢复", tvDelete.text)
        tvDelete.performClick()
        card("黄丽").performClick()
        tvMatchCoach.performClick()
        expect()
        tvDeleted.performClick()
        expect("黄丽")
    }

    @Test
    fun vipSwitchesInOneShopAndOpensTheFlutterPageForAll() {
        shop("中山路店")
        expect(*shop11)
        assertEquals("开启VIP", vip("陈晨"))
        card("陈晨", R.id.set_post_pay_ll).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Ui.settle { vip("陈晨") == "VIP使用中" }
        assertEquals("VIP使用中", vip("陈晨"))
        // Under 全部场馆 the same control starts TransparencyPageActivity with the
        // stu_mange_post_pay_dialog url instead of asking.
        shop("全部场馆")
        expect(*all)
        card("吴静", R.id.set_post_pay_ll).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TransparencyPageActivity::class.java.name, intent.component!!.className)
        assertEquals("stu_mange_post_pay_dialog", intent.getStringExtra("url"))
        // A student listed without shops gets no VIP entry, though her card showed one before.
        val a = f.studentFragment.studentAdapter
        (a.adapterList.first { (it as StudentItemBean).memberName == "吴静" } as StudentItemBean).shopInfoVOS = null
        // Rebinds the visible cards, so 吴静's card is drawn again from the edited bean.
        a.notifyDataSetChanged()
        Ui.settle { card("吴静", R.id.set_post_pay_ll).visibility == View.GONE }
        assertEquals(View.GONE, card("吴静", R.id.set_post_pay_ll).visibility)
    }

    @Test
    fun aKeywordTypedInMatchModeLeavesItWhole() = with(f.binding) {
        matchMode()
        editSearch.setText("吴")
        expect("吴静")
        // With a keyword typed, the bottom bar is hidden.
        assertEquals(View.GONE, llBottom.visibility)
        // A tap opens the student, and one tap on 匹配教练 enters match mode again.
        card("吴静").performClick()
        assertEquals(StudentDetailActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        tvMatch.performClick()
        assertEquals(View.VISIBLE, llBottom.visibility)
    }
}
