/*
 * Walks the app's start path in Robolectric: channel binding at launch, the splash and main
 * screens, the tab bar, push taps, the coach channel, FlutterBoost routes and the agreement page.
 * Each test builds the screens it needs and idles or advances the main looper so posted and
 * delayed work runs. It then checks started intents, visible fragments and views. Dart is played
 * through the FlutterBoost engine's executor, which calls native handlers and catches native calls
 * coming back. EventBus events reach the test through its Subscribe method while it is registered.
 */
package com.lanralor.coach

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.MotionEvent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.yyt_community_plugin.activity.FragmentMain
import com.example.yyt_community_plugin.util.PushHelper
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.example.yyt_common_plugin.util.ImagePickerSupport
import com.lanralor.LivePushActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lanralor.coach.activity.FeedbackActivity
import com.lanralor.coach.activity.MainFragmentActivity
import com.lanralor.coach.activity.PauseSetActivity
import com.lanralor.coach.activity.SplashActivity
import com.lanralor.coach.activity.TransparencyPageActivity
import com.lanralor.coach.channel.CoachSupport
import com.lanralor.coach.fragment.WorkbenchFragment
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.instance.OssUpFileCallBack
import com.lanralor.coach.util.AppManager
import com.lanralor.coach.util.JumpFlutterPage
import com.sl.u_push_plugin.MessageManager
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import stub.server.StandInServer
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 1-8, 11 and 15 of the start path, each as its user starts it. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    /**
     * Looked up on each use, so it follows the engine FlutterBoost holds at that moment.
     */
    private val dart: DartExecutor get() = FlutterBoost.instance().engine.dartExecutor
    private val events = ArrayList<String>()

    /**
     * The Subscribe method is what lets EventBus register this test; each string event posted
     * while it is registered is kept in order.
     */
    @Subscribe
    fun onEvent(event: String) {
        events.add(event)
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the tab screen through resume and lets its posted work run before returning it.
     */
    private fun mainScreen(): MainFragmentActivity =
        Robolectric.buildActivity(MainFragmentActivity::class.java).setup().get().also { idle() }

    @Test
    fun appStartBindsTheChannelsAndTellsWhenItComesToTheFront() {
        // Launch alone must have bound these three method channels and the scan stream.
        listOf("com.lanralor.coach.CoachAppChannel", "com.lanralor.yyt.tabbar", "auth_cut")
            .forEach { assertTrue(it, dart.hasAppHandler(it)) }
        assertTrue(dart.hasStreamHandler("com.lanralor.coach.support.ScanImgConfig"))
        // Registered only around the activity start, so just the events of coming to the front are
        // seen, which must be exactly one onFront.
        EventBus.getDefault().register(this)
        val activity = Robolectric.buildActivity(LivePushActivity::class.java).setup().get()
        EventBus.getDefault().unregister(this)
        assertEquals(listOf("onFront"), events)
        // Both activity trackers must point at the screen that was just started.
        assertEquals(activity, AppManager.getInstance().currentActivity())
        assertEquals(activity, AppActivityManager.activity)
    }

    @Test
    fun launcherShowsTheSplashPageOnceAndClosesWhenBroughtToFront() {
        val brought = Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        // Started with BROUGHT_TO_FRONT, the splash finishes during onCreate without showing
        // anything.
        assertTrue(Robolectric.buildActivity(SplashActivity::class.java, brought).create().get().isFinishing)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The workbench page only appears after one second of looper time, loaded with the splash
        // url.
        assertEquals(null, splash.supportFragmentManager.findFragmentById(R.id.main_fg))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page = splash.supportFragmentManager.findFragmentById(R.id.main_fg) as WorkbenchFragment
        assertEquals("splash", page.url)
    }

    @Test
    fun splashLeftWithinItsSecondDoesNotFailAndARotationKeepsOnePage() {
        fun second() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One splash is stopped and another destroyed before the delayed second runs; the delay
        // must not fail on either of them.
        val away = Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop()
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        second()
        // The stopped splash shows its page once it is resumed.
        assertEquals("splash", (away.start().resume().get().supportFragmentManager.findFragmentById(R.id.main_fg) as WorkbenchFragment).url)
        val turned = Robolectric.buildActivity(SplashActivity::class.java).setup()
        second()
        // Recreating the activity after the page was added must still leave exactly one workbench
        // page.
        turned.recreate()
        second()
        assertEquals(listOf("splash"), turned.get().supportFragmentManager.fragments.filterIsInstance<WorkbenchFragment>().map { it.url })
    }

    @Test
    fun mainActivityKeepsColdStartPushAndOpensTheTabScreenAfterFiveSeconds() {
        // A cold-start extra has to land in the push message map by the end of setup.
        val intent = Intent().putExtra("msgId", "m9")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals("m9", MessageManager.getInstance().messageMap["msgId"])
        // Nothing starts at four seconds; the tab screen starts in the fifth.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainFragmentActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainTabScreenSwitchesTabsAndAsksForTwoBacksToExit() {
        val main = mainScreen()
        // The url of the only visible FlutterBoost fragment, that is, the tab on show.
        fun shown() = (main.supportFragmentManager.fragments.single { it.isVisible } as FlutterBoostFragment).url
        assertEquals("tab_workbench", shown())
        main.findViewById<View>(R.id.member_manager_layout).performClick()
        idle()
        assertEquals("student_manage_page", shown())
        // An EventBus changeIndex event with index 4 selects the revenue tab and colours its label
        // with app_red.
        EventBus.getDefault().post(com.lanralor.coach.event.MessageValueEvenbus.getInstance("changeIndex", 4))
        idle()
        assertEquals("tab_performance_revenue", shown())
        assertEquals(ContextCompat.getColor(main, R.color.app_red), main.findViewById<TextView>(R.id.revenue_text).currentTextColor)
        // The first back press keeps the screen; the second finishes it.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun mainActivityHandsPickedVideosToDart() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val picked = ArrayList<Any?>()
        dart.setDartHandler("image_picker_support") { call, _ -> picked.add(call.method to call.arguments) }
        val request = Intent("pick")
        main.startActivityForResult(request, ImagePickerSupport.CHOOSE_VIDEO_REQUEST)
        // A duration of 65,400 ms must reach Dart as 65 whole seconds, together with the list of
        // paths, when the result comes back under the video request code.
        val media = LocalMedia().apply { path = "/sd/v.mp4"; duration = 65400 }
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        assertEquals(listOf("videoPicked" to mapOf("paths" to listOf("/sd/v.mp4"), "duration" to 65)), picked)
    }

    @Test
    fun logButtonFollowsUrlEnvOpensTheLogPageAndLandscapeHidesTheBar() {
        // flutter.urlEnv is read from the file that Flutter's shared_preferences plugin writes,
        // under its key prefix. A value of 2 shows the log button and 1 hides it.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0)
            .edit().putLong("flutter.urlEnv", 2).commit()
        val screen = Robolectric.buildActivity(MainFragmentActivity::class.java).setup()
        val main = screen.get().also { idle() }
        val log = main.findViewById<View>(R.id.btn_http_log)
        assertEquals(View.VISIBLE, log.visibility)
        // A down and an up 1 px apart count as a tap, which opens the http_log page.
        log.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        log.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 6f, 6f, 0))
        // The page name travels in FlutterBoostActivity's url extra.
        assertEquals("http_log", shadowOf(main).nextStartedActivity.getStringExtra(FlutterBoostActivity.EXTRA_URL))
        // Rotated: the same screen, the bar hidden, still one workbench page.
        screen.configurationChange(Configuration(main.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // Robolectric keeps the same instance only when the activity handles the configuration
        // change itself; a restart would produce a new instance and fail this check.
        assertEquals(main, screen.get())
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottom).visibility)
        assertEquals(1, main.supportFragmentManager.fragments.count { (it as? FlutterBoostFragment)?.url == "tab_workbench" })
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0)
            .edit().putLong("flutter.urlEnv", 1).commit()
        // A newly built tab screen reads the changed value.
        assertEquals(View.GONE, mainScreen().findViewById<View>(R.id.btn_http_log).visibility)
    }

    @Test
    fun communityAccessShowsTheCommunityTabWithTheUsersArgumentsAndUnreadCount() {
        StartApp.serve()
        val main = mainScreen()
        val news = main.findViewById<View>(R.id.news_layout)
        // The community tab stays hidden until Dart sends communityAuth with the user's details.
        assertEquals(View.GONE, news.visibility)
        dart.dartCall("com.lanralor.yyt.tabbar", "communityAuth",
            mapOf("userid" to "7", "ktsq" to "1", "sqid" to "s1", "userName" to "王教练"), null)
        assertEquals(View.VISIBLE, news.visibility)
        news.performClick()
        idle()
        val community = main.supportFragmentManager.fragments.single { it.isVisible } as FragmentMain
        // The community page receives the user's name, and it takes userid under the key user_Id.
        assertEquals("王教练", community.getParams()["userName"])
        assertEquals("7", community.getParams()["user_Id"])
        val badge = main.findViewById<TextView>(R.id.community_msg)
        Ui.settle { badge.isShown }
        StandInServer.stop()
        assertEquals("7", badge.text.toString())
        // Sending upCommunityStatus with isLogin false hides the tab again.
        dart.dartCall("com.lanralor.yyt.tabbar", "upCommunityStatus", mapOf("isLogin" to false), null)
        assertEquals(View.GONE, news.visibility)
    }

    @Test
    fun dartDrivesTheTabBar() {
        val main = mainScreen()
        // Each tab bar call takes its value under its own key: isHidden, isEnable or index. Index
        // 1 is the student management page.
        dart.dartCall("com.lanralor.yyt.tabbar", "hideTabBar", mapOf("isHidden" to true), null)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottom).visibility)
        dart.dartCall("com.lanralor.yyt.tabbar", "enableTabBar", mapOf("isEnable" to false), null)
        assertFalse(main.findViewById<View>(R.id.revenue_layout).isEnabled)
        dart.dartCall("com.lanralor.yyt.tabbar", "changeIndex", mapOf("index" to 1), null)
        idle()
        val shown = main.supportFragmentManager.fragments.single { it.isVisible } as FlutterBoostFragment
        assertEquals("student_manage_page", shown.url)
    }

    @Test
    fun pushTapOpensMainActivityWithTheNoticeAndDartHandsPushInfoOn() {
        val body = """{"extra":{"noticeId":"n5","msgId":"m1"}}"""
        // The tap's body JSON is unpacked: noticeId from its extra goes on to MainActivity, while
        // msgId does not.
        val notify = Robolectric.buildActivity(NotifyActivity::class.java, Intent().putExtra("body", body)).create().get()
        val next = shadowOf(notify).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("n5", next.getStringExtra("noticeId"))
        assertFalse(next.hasExtra("msgId"))
        // The handlePushInfo arguments from Dart are kept whole in PushHelper.lastPushInfo.
        dart.dartCall("com.lanralor.yyt.tabbar", "handlePushInfo", mapOf("type" to "notice"), null)
        assertEquals("notice", PushHelper.lastPushInfo!!["type"])
    }

    @Test
    fun coachSupportChannelSetsImageHostsGoesHomeAndAnswersUploads() {
        val channel = "com.lanralor.coach.CoachAppChannel"
        dart.dartCall(channel, "initImgUrl", mapOf("data" to "http://img.test"), null)
        dart.dartCall(channel, "initImgUrlOss", mapOf("data" to "http://oss.test/"), null)
        assertEquals("http://img.test/a.png", com.lanralor.coach.util.ImgLoader.formatUrl("/a.png"))
        assertEquals("http://oss.test/b.png", com.lanralor.coach.util.ImgLoader.formatUrl("b.png"))
        var uploaded: String? = null
        // Plays Dart for the upload: every call on the channel is answered with ossPath, echoing
        // the picPath it received. The callback then gets both values.
        dart.setDartHandler(channel) { call, _ ->
            dart.dartCall(channel, "ossPath", mapOf("data" to "oss/1.png", "picPath" to call.argument<String>("picPath")), null)
        }
        CoachSupport.ossUploadFile("/sd/1.png", "feedback", object : OssUpFileCallBack {
            override fun ossUpFileSuccess(patch: String, picPath: String) {
                uploaded = "$patch<-$picPath"
            }

            override fun ossUpFileCancel() {}
        })
        // Checked right after the call, so the answer must arrive without idling the looper.
        assertEquals("oss/1.png<-/sd/1.png", uploaded)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // backToHome starts the tab screen from the application, with CLEAR_TOP and NEW_TASK set.
        dart.dartCall(channel, "backToHome", null, null)
        val home = shadowOf(splash.application).nextStartedActivity
        assertEquals(MainFragmentActivity::class.java.name, home.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, home.flags)
    }

    @Test
    fun flutterBoostRoutesOpenTheirScreens() {
        val from = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        fun next() = shadowOf(from).nextStartedActivity
        // Route arguments arrive as text, and shopId "2" must come out as the int extra 2.
        FlutterBoost.instance().pushNativeRouteFromDart("native/stop_class_page", mapOf("refId" to "3", "shopId" to "2"))
        next().let { assertEquals(PauseSetActivity::class.java.name, it.component!!.className); assertEquals(2, it.getIntExtra("shopId", 0)) }
        FlutterBoost.instance().pushNativeRouteFromDart("native/feedback_page", mapOf("shopId" to "2", "coachId" to 8))
        assertEquals(FeedbackActivity::class.java.name, next().component!!.className)
        FlutterBoost.instance().pushNativeRouteFromDart("native/webview_page", mapOf("url" to "http://a.test/"))
        assertEquals("http://a.test/", next().getStringExtra("url"))
        // The group detail jump opens a FlutterBoostActivity whose url params carry the group
        // class course key.
        JumpFlutterPage.jumpGroupDetailPage(11, 2, 3)
        next().let {
            assertEquals(FlutterBoostActivity::class.java.name, it.component!!.className)
            val page = Robolectric.buildActivity(FlutterBoostActivity::class.java, it).setup().get()
            assertEquals("COURSE_MINI_GROUP_CLASS", page.urlParams["courseKey"])
        }
        // A page opened as not opaque is hosted by TransparencyPageActivity.
        FlutterBoost.instance().open(FlutterBoostRouteOptions.Builder().pageName("p").opaque(false).build())
        assertEquals(TransparencyPageActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun agreementPageShowsTheUrlUnderItsNameAndBackCloses() {
        val intent = Intent().putExtra("url", "http://a.test/terms").putExtra("name", "用户协议")
        val page = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
        // The name extra becomes the header, and the url extra is loaded in the web view.
        assertEquals("用户协议", page.findViewById<TextView>(R.id.header_text).text)
        assertEquals("http://a.test/terms", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        page.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(page.isFinishing)
    }
}
