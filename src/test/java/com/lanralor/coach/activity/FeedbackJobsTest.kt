package com.lanralor.coach.activity

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.idlefish.flutterboost.FlutterBoost
import com.lanralor.coach.R
import com.lanralor.coach.StartApp
import com.lanralor.coach.adapter.ChatAdapter
import com.lanralor.coach.data.FeedbackMsgBean
import com.lanralor.coach.data.MsgSendStatus
import com.lanralor.coach.util.ImgLoader
import com.lanralor.coach.view.RecordButton
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stub.server.StandInServer
import java.io.File
import java.time.Duration

/** Job 41: the feedback chat, reached by the Dart side's route "native/feedback_page". */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobsTest {
    /**
     * The method channel shared by the app and the Dart side; the handler set in serve() listens
     * on it.
     */
    private val channel = "com.lanralor.coach.CoachAppChannel"
    /**
     * A getter, so each use reads the executor of FlutterBoost's current engine.
     */
    private val dart get() = FlutterBoost.instance().engine.dartExecutor

    @Before
    fun serve() {
        // Must run before open(), so that the chat's history request reaches this test's server.
        StartApp.serve()
        // The Dart side uploads the file it is asked to and answers with the stored path.
        dart.setDartHandler(channel) { call, _ ->
            val path = call.argument<String>("picPath")
            // Only ossUploadFile gets a reply. ossPath carries "feedback/" plus the file name and
            // echoes picPath; for example, a picPath ending in p1.png gives feedback/p1.png.
            if (call.method == "ossUploadFile") dart.dartCall(channel, "ossPath", mapOf("data" to "feedback/" + File(path!!).name, "picPath" to path), null)
        }
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Advances the main looper's clock by 50 ms, running whatever falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * The 10 ms sleeps give background work, such as server calls, real time to finish between
     * looper runs. The final assertion fails the test if the condition still does not hold after
     * 10 s.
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
     * The chat's messages as the ChatAdapter holds them, with the greeting first.
     */
    private fun data(a: Activity) = (a.findViewById<RecyclerView>(R.id.rv_chat).adapter as ChatAdapter).data

    /** The Dart page opens the route from the tab screen; the chat shows its history once the coach's avatar is in. */
    private fun open(history: Int = 2): FeedbackActivity {
        val from = Robolectric.buildActivity(MainFragmentActivity::class.java).setup().get()
        // The route is pushed while a MainFragmentActivity exists, so the chat's intent is
        // recorded on that activity's shadow.
        FlutterBoost.instance().pushNativeRouteFromDart("native/feedback_page", mapOf("shopId" to "11", "coachId" to 101))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)
        val a = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        val avatar = FeedbackActivity::class.java.getDeclaredField("avatar").apply { isAccessible = true }
        // history + 1 counts the greeting. The wait also needs the private avatar field, read
        // through reflection, to be filled.
        waitFor { data(a).size == history + 1 && avatar.get(a) != "" }
        return a
    }

    private fun item(a: Activity, i: Int): View {
        val list = a.findViewById<RecyclerView>(R.id.rv_chat)
        // Scrolls first because the RecyclerView only binds rows on screen;
        // findViewHolderForAdapterPosition gives null for an unbound row.
        list.scrollToPosition(i)
        idle()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Typing text must reveal the send button. After the click the field is cleared, and the new
     * message, the adapter's last item, is returned so its status can be watched.
     */
    private fun sendText(a: Activity, text: String): FeedbackMsgBean {
        a.findViewById<EditText>(R.id.et_content).setText(text)
        assertTrue(a.findViewById<View>(R.id.btn_send).isShown)
        a.findViewById<View>(R.id.btn_send).performClick()
        assertEquals("", a.findViewById<EditText>(R.id.et_content).text.toString())
        return data(a).last()
    }

    private fun picture(name: String): LocalMedia {
        // Three bytes are enough to give a real file in the cache dir; path and realPath both
        // point at it.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        return LocalMedia().apply { path = file.path; realPath = file.path }
    }

    /** Delivers PictureSelector's result the way the screen receives it, from the picker it started. */
    private fun pick(a: Activity, picker: Class<*>, vararg media: LocalMedia) {
        // First checks that the screen started the expected picker, then hands the media to the
        // static listener, just as the picker does when it finishes.
        assertEquals(picker.name, shadowOf(a).nextStartedActivity.component!!.className)
        PictureSelectionConfig.listener.onResult(media.toMutableList())
    }

    /** Opens the album from the "+" panel (PictureSelector ignores a second opening within 800 ms). */
    private fun album(a: Activity) {
        // lastClickTime is static, so resetting it through reflection lets this opening through,
        // however recently the last one happened.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        a.findViewById<View>(R.id.ivAdd).performClick()
        assertTrue(a.findViewById<View>(R.id.rlPhoto).isShown)
        a.findViewById<View>(R.id.rlPhoto).performClick()
        // The album is set up for at most 6 pictures.
        assertEquals(6, PictureSelectionConfig.getInstance().maxSelectNum)
    }

    /** Answers the system's permission request as a user who refuses. */
    private fun refuse(a: Activity, vararg permissions: String) {
        val request = shadowOf(a).nextStartedActivity
        // The intent must be the system permission request and must name exactly these
        // permissions, in this order.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
        val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        assertEquals(permissions.toList(), request.getStringArrayExtra(names)!!.toList())
        // The result holds PERMISSION_DENIED for every name, as the system dialog returns it, so
        // the screen's refusal handling runs.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(names, permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size) { PackageManager.PERMISSION_DENIED }))
        idle()
    }

    /** The refusal dialog's text; its confirm opens the app's settings page. */
    private fun refusal(a: Activity): String {
        // The newest dialog is the refusal AlertDialog; its message is read before confirming.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val text = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(a).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings page opens for the app's own package.
        assertEquals(Uri.fromParts("package", a.packageName, null), settings.data)
        return text
    }

    private fun press(button: View, action: Int) =
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    @Test
    fun feedbackShowsGreetingAndHistorySendsTextAndCopiesIt() {
        var a = open()
        assertEquals("意见反馈", a.findViewById<TextView>(R.id.titleView).text)
        // The greeting comes first, then the server's two history entries.
        assertEquals(listOf("您的意见就是我们的动力,请尽情吐槽吧", "学员签到页打不开", "已修复，请再试一次"), data(a).map { it.content })
        val sent = sendText(a, "预约页能按教练筛选吗")
        // A sent message carries the coach avatar that open() waited for, here coach/101.png for
        // coachId 101.
        assertEquals("coach/101.png", sent.memberImage)
        waitFor { sent.sentStatus == MsgSendStatus.SENT }
        // A long press copies a text, the received ones too.
        item(a, 2).performLongClick()
        // Item 2 is the received reply; after the long press, its text is the clipboard's first
        // item.
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("已修复，请再试一次", clip.primaryClip!!.getItemAt(0).text)
        // Reopening with a history of 3 shows that the server stored the text as the last entry,
        // with msgType 0 and type 1.
        a = open(3)
        assertEquals(listOf(0, 1, "预约页能按教练筛选吗"), data(a).last().let { listOf(it.msgType, it.type, it.content) })
    }

    @Test
    fun picturesFromTheAlbumGoUpThroughFlutterAreSentAndPreviewed() {
        var a = open()
        album(a)
        pick(a, PictureSelectorActivity::class.java, picture("p1.png"), picture("p2.png"))
        // Two pictures add two messages. Their order is not fixed, so the contents are sorted
        // before comparing.
        val sent = data(a).takeLast(2)
        assertEquals(listOf("feedback/p1.png", "feedback/p2.png"), sent.map { it.content }.sorted())
        // Each picture goes up through the Dart handler's ossPath reply before its message is
        // sent.
        waitFor { sent.all { it.sentStatus == MsgSendStatus.SENT } }
        // Item 3 is the first picture message, after the greeting and the two history entries; its
        // failure mark stays INVISIBLE.
        val view = item(a, 3)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.chat_item_fail).visibility)
        view.findViewById<View>(R.id.bivPic).performClick()
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        (preview.findViewById<ImageView>(R.id.large_image).parent as View).performClick()
        // Tapping the large image's parent closes the preview.
        assertFalse(preview.isShowing)
        a = open(4)
        // After reopening, the two pictures are stored with msgType 1.
        assertEquals(listOf(1, 1), data(a).takeLast(2).map { it.msgType })
        assertEquals(listOf("feedback/p1.png", "feedback/p2.png"), data(a).takeLast(2).map { it.content }.sorted())
    }

    @Test
    fun voiceIsRecordedUploadedSentAndPlayed() {
        var a = open()
        // All three permissions are granted, so pressing the button records without a prompt.
        shadowOf(a.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        a.findViewById<View>(R.id.ivAudio).performClick()
        val button = a.findViewById<RecordButton>(R.id.btnAudio)
        assertTrue(button.isShown)
        assertFalse(a.findViewById<View>(R.id.et_content).isShown)
        press(button, MotionEvent.ACTION_DOWN)
        assertEquals("松开 结束", button.text)
        // The button is held for 3 s of looper time, so on release the voice is sent with msgType
        // 2 and time "3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        press(button, MotionEvent.ACTION_UP)
        val sent = data(a).last()
        assertEquals(listOf(2, "3"), listOf(sent.msgType, sent.time))
        // The content is an amr path under feedback/, as returned by the Dart handler.
        assertTrue(sent.content.matches(Regex("feedback/voice_\\d+\\.amr")))
        waitFor { sent.sentStatus == MsgSendStatus.SENT }
        // Tapping it plays the uploaded file.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        var player: ShadowMediaPlayer? = null
        // The create listener captures the shadow of the player the chat creates when the message
        // is tapped.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val view = item(a, 3)
        // A time of 3 is shown as 3".
        assertEquals("3\"", view.findViewById<TextView>(R.id.tvDuration).text)
        view.findViewById<View>(R.id.rlAudio).performClick()
        idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        // The player's source is the uploaded path after ImgLoader.formatUrl.
        assertEquals(DataSource.toDataSource(a, Uri.parse(ImgLoader.formatUrl(sent.content))), player!!.dataSource)
        // The audio icon's animation runs while the voice plays.
        assertTrue((view.findViewById<View>(R.id.ivAudio).background as AnimationDrawable).isRunning)
        a = open(3)
        assertEquals(listOf(2, "3", sent.content), data(a).last().let { listOf(it.msgType, it.time, it.content) })
    }

    @Test
    fun messagesAreMarkedFailedWhenTheServerCannotBeReached() {
        val a = open()
        // Stopping the server after open() makes the later requests fail, so both the text and the
        // picture are expected to end as FAILED.
        StandInServer.stop()
        val text = sendText(a, "收不到")
        album(a)
        pick(a, PictureSelectorActivity::class.java, picture("p3.png"))
        val image = data(a).last()
        waitFor { text.sentStatus == MsgSendStatus.FAILED && image.sentStatus == MsgSendStatus.FAILED }
        // Items 3 and 4 are the two failed messages, and each shows its failure mark.
        assertEquals(View.VISIBLE, item(a, 3).findViewById<View>(R.id.chat_item_fail).visibility)
        assertEquals(View.VISIBLE, item(a, 4).findViewById<View>(R.id.chat_item_fail).visibility)
    }

    @Test
    fun refusedPermissionsOfferTheSettingsPageAndGrantedOnesOpenTheCamera() {
        val a = open()
        val app = shadowOf(a.application)
        val storageAndCamera = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // Every permission is denied first, so that both the camera request and the recording
        // request get refused.
        app.denyPermissions(Manifest.permission.RECORD_AUDIO, *storageAndCamera)
        a.findViewById<View>(R.id.rlCarme).performClick()
        // The camera button asks for storage and camera together.
        refuse(a, *storageAndCamera)
        assertEquals("获取存储或相机权限被拒绝", refusal(a))
        a.findViewById<View>(R.id.ivAudio).performClick()
        // Pressing the record button, not the toggle, is what asks for the recording permission.
        press(a.findViewById(R.id.btnAudio), MotionEvent.ACTION_DOWN)
        refuse(a, Manifest.permission.RECORD_AUDIO)
        assertEquals("获取录音权限被拒绝", refusal(a))
        app.grantPermissions(*storageAndCamera)
        // Resets the picker's click time so the camera can open again within 800 ms.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        a.findViewById<View>(R.id.rlCarme).performClick()
        // With the permissions granted, the camera picker opens, and its shot is sent as a picture
        // (msgType 1).
        pick(a, PictureSelectorCameraEmptyActivity::class.java, picture("c1.png"))
        assertEquals(listOf(1, "feedback/c1.png"), data(a).last().let { listOf(it.msgType, it.content) })
    }
}
