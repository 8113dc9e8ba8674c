/*
 * Sets up process-wide state once per process: FlutterBoost and its native channels, a foreground
 * listener, YxSdkManager (only when the stored showPolicy flag is true), push pre-initialisation
 * and AutoSize units. The foreground listener posts the string "onFront" on EventBus, which
 * MainActivity.onMessageEvent receives, and then rescans the last image for a QR result. The class
 * also registers itself for activity lifecycle callbacks, so activities created afterwards pass
 * through them. sInstance and AppManager follow activity creation and destruction,
 * AppActivityManager.activity follows each start, and every resume reapplies ImmersionBar styling.
 */
package com.lanralor.coach

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Process
import android.util.Log

import cn.yunxi.sdk.YxSdkManager

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.idlefish.flutterboost.FlutterBoost
import com.lanralor.coach.channel.CoachSupport
import com.lanralor.coach.channel.TabBarNativeSupport
import com.lanralor.coach.support.ScanImgConfig
import com.lanralor.coach.util.AppFrontBackHelper
import com.lanralor.coach.util.AppManager
import com.lanralor.coach.util.DirectlySupport
import com.lanralor.coach.util.MyFlutterBoostDelegate
import com.sl.u_push_plugin.OtherPlatformBuilder
import com.sl.u_push_plugin.PushManager

import io.flutter.app.FlutterApplication

import org.greenrobot.eventbus.EventBus

import net.rallerex.qr.flutterqr.QrImgUtil

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import me.jessyan.autosize.unit.UnitsManager

import unnamed.AuthCut

class App : FlutterApplication(), Application.ActivityLifecycleCallbacks {
    /**
     * The Flutter shared_preferences plugin stores its values in this file and prefixes every key
     * with "flutter.", which is why onCreate reads "flutter.showPolicy".
     */
    private val SHARED_PREFERENCES_NAME = "FlutterSharedPreferences"

    companion object {
        /**
         * Holds whichever Context the lifecycle callbacks last set; being lateinit, any read
         * before the first onActivityCreated throws UninitializedPropertyAccessException.
         */
        lateinit var sInstance: Context
    }

    /**
     * Built lazily on first access, which happens in the register call in onCreate.
     */
    val helper: AppFrontBackHelper by lazy { AppFrontBackHelper() }

    override fun onCreate() {
        super.onCreate()
        //初始化flutterBoost
        initFlutterBoost()
        //注册前后台监听
        helper.register(this, object : AppFrontBackHelper.OnAppStatusListener {
            override fun onFront() {
                // EventBus hands this plain String to subscribers of String events, such as
                // MainActivity.onMessageEvent.
                EventBus.getDefault().post("onFront")
                QrImgUtil.scanLastImg(this@App, object : QrImgUtil.ResultCallBack {
                    override fun scanComplete(result: String) {
                        // An empty result means no QR content was found, so only non-empty scans
                        // are forwarded to Flutter.
                        if (result.isNotEmpty()) ScanImgConfig.sentResult2Flutter(result)
                    }
                })

            }

            override fun onBack() {

            }

        })
        //获取隐私协议状态
        val sharedPreferences: SharedPreferences =
            this.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        // The default of false applies when the key is missing, so YxSdkManager stays
        // uninitialised until the key is stored as true.
        val showPolicy: Boolean = sharedPreferences.getBoolean("flutter.showPolicy", false)
        Log.e("Applicaiont", "showPolicy: ${showPolicy}")
        //初始化云熙校验
        if (showPolicy) {
            YxSdkManager.getInstance().init(this, "YOUR_YUNXI_APP_ID", "YOUR_YUNXI_APP_SECRET")
        }
        //初始化推送
        val builder = OtherPlatformBuilder.Builder(this)
            .initXiaoMi("YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
            .initVivo()
            .initOppo("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
            .initHuawei()

        val pushManager: PushManager = PushManager.getInstance()
        val application = this


        // The vendor channels configured on the builder above reach the push manager only through
        // builder.build() here.
        pushManager.preInitUPush(
            application,
            "YOUR_UMENG_APP_KEY",
            "YOUR_UMENG_MESSAGE_SECRET",
            builder.build()
        )

        // This comparison only feeds a log line; getCurrentProcessName returns an empty string
        // when no process matches, so the check is then false.
        if (applicationContext.getPackageName().equals(getCurrentProcessName())){
            Log.e("onNotificationClicked", "applicationContext.packageName == getCurrentProcessName():${applicationContext.packageName.equals(getCurrentProcessName())}")
        }
        // From this call on, this class receives the lifecycle callbacks of activities; any
        // activity created before it is not seen.
        this.registerActivityLifecycleCallbacks(this)
        // With dp and sp adaptation off, AutoSize scales only the MM subunit against a 750×1334
        // design, so a view 375 mm wide in a layout spans half the screen width.
        val unitsManager: UnitsManager = AutoSizeConfig.getInstance().unitsManager
        unitsManager
            .setSupportDP(false)
            .setDesignSize(750f, 1334f)
            .setSupportSP(false)
            .setSupportSubunits(Subunits.MM)
    }

    fun initFlutterBoost() {
        val application = this
        // FlutterBoost calls this lambda with the engine it creates, and each native channel is
        // registered on that engine's messenger or executor.
        FlutterBoost.instance().setup(this, MyFlutterBoostDelegate(), { engine ->
            ScanImgConfig.initChannel(engine.dartExecutor.binaryMessenger)
            AuthCut(engine!!.dartExecutor.binaryMessenger)
            CoachSupport.initChannel(application,engine.dartExecutor)
            TabBarNativeSupport.initChannel(engine.dartExecutor.binaryMessenger)
            DirectlySupport.initChannel(application, engine.dartExecutor)
        })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }



    /**
     * Every created activity is added to AppManager and removed again in onActivityDestroyed, where
     * sInstance falls back to the application if it still holds that activity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
         sInstance = activity
        AppManager.getInstance().addActivity(activity)

        if (activity.localClassName.contains("FlutterBoostActivity",false)){
        }

    }

    override fun onActivityStarted(activity: Activity) {
        // Tracks the most recently started activity, which can differ from sInstance because that
        // field is set on creation.
        AppActivityManager.activity = activity
    }

    override fun onActivityResumed(activity: Activity) {

        Log.d("onActivityResumed","onActivityResumed Activity: "+activity.localClassName)

        // The match is a substring test on localClassName, so any activity whose name contains
        // SplashActivity gets the full-screen style with the navigation bar hidden.
        if (activity.localClassName.contains("SplashActivity",false)){
            ImmersionBar.with(activity) //全面屏隐藏就用这个
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .init()
        }else{
            ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .init()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppManager.getInstance().removeActivity(activity)
        // The identity check (===) replaces sInstance only if it is this exact instance, so a
        // different activity created later is kept.
        if (sInstance === activity) sInstance = this
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    /**
     * 获取当前进程名称
     */
    private fun getCurrentProcessName(): String {
        var currentProcessName: String = ""
        val pid = Process.myPid()
        val manager =
            applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Walks runningAppProcesses looking for this pid; the last match wins, and the name stays
        // empty if nothing matches.
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                currentProcessName = process.processName
            }
        }
        return currentProcessName
    }
}
