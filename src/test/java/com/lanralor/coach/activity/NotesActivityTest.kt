/*
 * Exercises NotesActivity, reached from MyAccountFragment's ivJiyiji inside a plain host activity.
 * start registers a Dart handler on the coach channel that records each picPath and answers with a
 * fixed ossPath, so picture uploads complete without Flutter, then attaches the list and waits for
 * its first 20 rows. The helpers open, coach, student and save drive the screen in the order a
 * user fills it; save returns the latest toast so validation prompts can be compared. Tests cover
 * a full save with a picture and a repeated entry that must be confirmed, a student dropped by a
 * shop change, and the prompt for each missing field and on leaving.
 */
package com.lanralor.coach.activity

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.idlefish.flutterboost.FlutterBoost
import com.lanralor.coach.Bookkeeping.pick
import com.lanralor.coach.Bookkeeping.row
import com.lanralor.coach.Bookkeeping.waitUntil
import com.lanralor.coach.StartApp
import com.lanralor.coach.data.MyAccountBean
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.fragment.MyAccountFragment
import com.lanralor.coach.http.HttpCoachUtil
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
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

/** Job 28: recording an income entry from the income list's "记一下", and its checks. */
@RunWith(RobolectricTestRunner::class)
class NotesActivityTest {
    /**
     * The controller is kept, not just the activity, so the first test can pause and resume the
     * host to see the list again.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val list = MyAccountFragment()
    /**
     * The picPaths handed to the channel, in call order.
     */
    private val uploads = ArrayList<String>()

    @Before
    fun start() {
        StartApp.serve()
        val channel = "com.lanralor.coach.CoachAppChannel"
        val dart = FlutterBoost.instance().engine.dartExecutor
        // The result argument is ignored; the reply calls ossPath with a relative path as data and
        // echoes picPath, so the screen can match the answer to its picture.
        dart.setDartHandler(channel) { call, _ ->
            uploads.add(call.argument<String>("picPath")!!)
            dart.dartCall(channel, "ossPath", mapOf("data" to "Image/PlatformApp/Member/a.png", "picPath" to call.argument<String>("picPath")), null)
        }
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // Twenty rows mean the first page has loaded; the first test later reads rows 0 and 1 of
        // it.
        waitUntil { list.recyclerAdapter.adapterList.size == 20 }
    }

    @After
    fun stop() = StandInServer.stop()

    /** Opens the screen through the list's "记一下" and waits for its tags, shop, coaches and students. */
    private fun open(): NotesActivity {
        list.binding.ivJiyiji.performClick()
        val notes = Robolectric.buildActivity(NotesActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup().get()
        // Four conditions: six tag rows, confirm enabled, coaches loaded and students loaded;
        // searchDialog!! needs the dialog to exist after setup.
        waitUntil { notes.iconAdapter.itemCount == 6 && notes.binding.btnConfirm.isEnabled && notes.binding.sortView.coachList != null && notes.searchDialog!!.userList != null }
        return notes
    }

    private fun coach(notes: NotesActivity) {
        notes.binding.sortView.binding.textSort3.performClick()
        pick(notes.binding.sortView.coachDialog!!, "李娜")
    }

    private fun student(notes: NotesActivity) {
        notes.binding.editSearch.setText("刘")
        row(notes.searchDialog!!.binding.recyclerUser, 0).performClick()
    }

    /**
     * The toast is read right after the click, so validation messages must be shown synchronously.
     */
    private fun save(notes: NotesActivity): String? {
        notes.binding.btnConfirm.performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun anEntryWithAPictureIsSavedAndAskedAboutOnceRepeated() {
        val notes = open()
        // The screen starts with shop 11 already chosen.
        assertEquals(11, notes.binding.sortView.searchBean.shopId)
        coach(notes)
        student(notes)
        row(notes.binding.recyclerIcon, 1).performClick()
        notes.binding.editMoney.setText("300")
        notes.binding.editRemark.setText("体验课")
        notes.binding.ivBtnImg.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { realPath = "/sd/a.png" }))
        assertEquals(listOf("/sd/a.png"), uploads)
        notes.binding.ivBtnImg.performClick()
        // Once uploaded, tapping the picture opens a viewer given the relative OSS path as its
        // url.
        assertEquals("Image/PlatformApp/Member/a.png", shadowOf(notes).nextStartedActivity.getStringExtra("url"))
        save(notes)
        waitUntil { notes.isFinishing }

        val again = open()
        coach(again)
        student(again)
        row(again.binding.recyclerIcon, 1).performClick()
        // Same coach, student and tag, and 300.00 equals the first amount of 300, so saving raises
        // a dialog; the positive button saves anyway.
        again.binding.editMoney.setText("300.00")
        save(again)
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { again.isFinishing }

        // The list is expected to reload when the host resumes; both new entries must then lead
        // it.
        host.pause().resume()
        waitUntil { (list.recyclerAdapter.adapterList[1] as MyAccountBean).money == "300.00" }
        val top = list.recyclerAdapter.adapterList.take(2).map { it as MyAccountBean }
        // Each row reads member, tag, coach and picLabels; row 0, the repeat, has no picture, so
        // its string ends in a space, while row 1 carries the uploaded path and the remark.
        assertEquals(listOf("刘洋 团课 李娜 ", "刘洋 团课 李娜 Image/PlatformApp/Member/a.png"), top.map { "${it.memberName} ${it.tagName} ${it.coachName} ${it.picLabels}" })
        assertEquals("体验课", top[1].remark)
    }

    @Test
    fun anotherShopDropsTheChosenStudent() {
        // Every coach may book at 滨江店 too, so the screen offers both shops.
        HttpCoachUtil.postAccountCheckListNet(12, 0, arrayListOf(), 1, object : HttpCommCallback() {
            // The reply is ignored; only the change made on the server matters to this test.
            override fun onSuccess(code: Int, msg: String?, info: String?) {}
        })
        list.binding.ivJiyiji.performClick()
        // open() is not used: the student list only loads once a shop is chosen, so only the tags
        // are awaited.
        val notes = Robolectric.buildActivity(NotesActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup().get()
        val sort = notes.binding.sortView
        waitUntil { notes.iconAdapter.itemCount == 6 }
        sort.binding.textSort2.performClick()
        pick(sort.shopDialog!!, "中山路店")
        waitUntil { notes.searchDialog!!.userList != null }
        student(notes)
        sort.binding.textSort2.performClick()
        // Switching to 滨江店 reloads the coaches; the wait lasts until 张伟 appears there.
        pick(sort.shopDialog!!, "滨江店")
        waitUntil { sort.coachList?.any { it.name == "张伟" } == true }
        sort.binding.textSort3.performClick()
        pick(sort.coachDialog!!, "张伟")
        // The search text is cleared and saving asks for a student again, so the student picked in
        // the other shop is not kept.
        assertEquals(listOf("", "请选择学员"), listOf(notes.binding.editSearch.text.toString(), save(notes)))
    }

    @Test
    fun savingAsksForEachMissingFieldAndLeavingAsksFirst() {
        val notes = open()
        // Prompts come one at a time in a fixed order: coach, student, tag, amount, then a
        // positive amount.
        assertEquals("请选择教练", save(notes))
        coach(notes)
        assertEquals("请选择学员", save(notes))
        notes.binding.editSearch.setText("无此人")
        notes.searchDialog!!.binding.tvAddUser.performClick()
        val add = shadowOf(notes).nextStartedActivity
        // Adding an unknown student passes the merchant, shop 11 and the chosen coach 102, and
        // marks the request with isNotes.
        assertEquals(listOf(1, 11, 102), listOf("merchantId", "shopId", "coachId").map { add.getIntExtra(it, 0) })
        assertTrue(add.getBooleanExtra("isNotes", false))
        student(notes)
        assertEquals("请选择标签", save(notes))
        row(notes.binding.recyclerIcon, 0).performClick()
        assertEquals("请输入金额", save(notes))
        notes.binding.editMoney.setText("0.0")
        assertEquals("金额需要大于0", save(notes))
        notes.binding.editMoney.setText(".")
        // "0.0" and a lone "." both give the same prompt as a zero amount.
        assertEquals("金额需要大于0", save(notes))

        // Runs two seconds of pending main-thread work before the remark is changed and back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        notes.binding.editRemark.setText("改了")
        // With unsaved input, back raises a dialog instead of finishing; the negative button then
        // closes the screen.
        notes.onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ask.isShowing)
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { notes.isFinishing }
    }
}
