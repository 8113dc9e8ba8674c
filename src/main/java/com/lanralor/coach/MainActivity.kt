/*
 * Flutter host activity that registers native channels on its engine, records push-notification
 * extras on a cold start, and opens MainFragmentActivity after a fixed delay. Push data reaches
 * MessageManager in two ways: through onCreate's extras, where noticeId is preferred over msgId,
 * or through onNewIntent. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so App's "onFront" string reaches onMessageEvent only between those two calls. Image
 * and video picker results return in onActivityResult and are forwarded to ImagePickerSupport as a
 * list of file paths.
 */
package com.lanralor.coach

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.util.Log

import com.example.yyt_common_plugin.util.ImagePickerSupport
import com.lanralor.coach.activity.MainFragmentActivity
import com.lanralor.coach.data.AppData
import com.lanralor.coach.data.LoginPageType
import com.lanralor.coach.support.ScanImgConfig
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.sl.u_push_plugin.MessageManager

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterSurfaceView
import io.flutter.embedding.android.FlutterTextureView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.AnkoLogger

import unnamed.AuthCut

class MainActivity : FlutterActivity(),AnkoLogger {

    /**
     * Android calls this overload only for activities declared with a persistable mode; when it
     * runs with saved state, it starts a fresh MainActivity and finishes the current one.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        if (savedInstanceState != null){
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }

    }

    override fun onStop() {

        super.onStop()
    }
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {

        // These registrations target this activity's own engine, separate from the engine
        // FlutterBoost sets up in App.
        ScanImgConfig.initChannel(flutterEngine.getDartExecutor().getBinaryMessenger())
        AuthCut(flutterEngine.dartExecutor.binaryMessenger)
        GeneratedPluginRegistrant.registerWith(flutterEngine)


    }

    override fun onFlutterSurfaceViewCreated(flutterSurfaceView: FlutterSurfaceView) {
        super.onFlutterSurfaceViewCreated(flutterSurfaceView)
        Log.e("AppMain","onFlutterSurfaceViewCreated")
    }

    override fun onFlutterTextureViewCreated(flutterTextureView: FlutterTextureView) {
        super.onFlutterTextureViewCreated(flutterTextureView)
        Log.e("AppMain","onFlutterTextureViewCreated")
    }

    override fun onDestroy() {
        super.onDestroy()
        jumpHandler.removeCallbacksAndMessages(null)
        Log.e("AppMain","onDestroy")
        // Pairs with the register call in onCreate; without it, EventBus would keep a reference to
        // this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.onIntent(intent)
    }

    private fun onIntent(intent: Intent) {
        // setIntent makes later reads of intent, such as checkBundle in onResume, see this new
        // intent rather than the launch intent.
        setIntent(intent)
        try {
            // Any exception from MessageManager is swallowed, so a malformed push intent cannot
            // crash the activity.
            MessageManager.getInstance().setIntentJson(intent)
        }catch (e: Exception){}

    }


    override fun onPause() {
        super.onPause()
        onPostResume()
        Log.e("AppMain","onPause")

    }

    override fun onResume() {
        Log.e("AppMain","onResume")
        //检查intent中的数据
        checkBundle()
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        Log.e("AppMain",toString())
        Log.e("GDTAction", this.toString())
        val buildMessageMap: MutableMap<String, Any> = mutableMapOf()
        val bundle = intent.extras
        if (bundle!=null){

            Log.e("进入冷启动方法",bundle.toString())
            // noticeId takes priority: msgId is recorded only when noticeId is absent, the same
            // rule NotifyActivity follows when it fills this intent.
            if (bundle.get("noticeId") != null) {

                val noticeId = bundle.get("noticeId")
                if (noticeId != null) {
                    MessageManager.getInstance().addColdStarData("noticeId", noticeId)
                }
            }else{

                val msgId = bundle.get("msgId")
                if (msgId != null) {
                    MessageManager.getInstance().addColdStarData("msgId", msgId)
                }
            }


            // Runs once, after the cold-start values are added, and only when the launch intent
            // carries extras.
            MessageManager.getInstance().buildMessageMap()

        }
        // Stores the default display's height in pixels in AppData for other code to share.
        AppData.windowHeight = windowManager.defaultDisplay.height

        try {
            val bundle = intent.extras
            if (bundle!=null){
                Log.e("keySet","不为null了")
                val keySet = bundle.keySet()
                for (key in keySet){
                    // getString returns null for values that are not Strings, so only String
                    // extras are logged; the surrounding try swallows any other failure while
                    // reading extras.
                    val value = bundle.getString(key)
                    if (value!=null){
                        Log.e("keySet",value.toString())
                    }

                }
            }
        }catch (e: Exception){

        }

        jumpStudentView()
    }



    /**
     * Keyed by extra name, with each value stored as its toString form.
     */
    var messageMapArray: MutableMap<String,Any> = mutableMapOf()
    private fun checkBundle() {
        val bundle = intent.extras
        if (bundle!=null){

            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                if (value != null) {
                    messageMapArray[key] = value.toString()
                }
            }
        }
        messageMapArray.clear()
    }

    /**
     * Handler() with no Looper binds to the thread that creates it; activities are constructed on
     * the main thread, so the delayed jump runs there.
     */
    private val jumpHandler = Handler()

    /**
     * Opens MainFragmentActivity 5000 ms after onCreate, using a Handler on the main looper; onDestroy
     * removes it when the activity goes first.
     */
    fun jumpStudentView(){
        jumpHandler.postDelayed(
            {
                val intent = Intent(this, MainFragmentActivity::class.java)
                startActivity(intent)
            }, 5000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data);

        //结果回调
        if ((requestCode == ImagePickerSupport.CHOOSE_IMAGE_REQUEST || requestCode == ImagePickerSupport.CHOOSE_VIDEO_REQUEST) && resultCode == Activity.RESULT_OK) {
            // 图片、视频、音频选择结果回调
            val selectList: MutableList<LocalMedia> =
                if (requestCode == ImagePickerSupport.CHOOSE_VIDEO_REQUEST) PictureSelector.obtainMultipleResult(data) else PictureSelector.obtainMultipleResult(
                    data
                );
            val selectArray: ArrayList<String> = ArrayList()
            // Each selected item adds one path, chosen in this order: the cropped path, then the
            // compressed path, then androidQToPath on API 29 (Q) only, and otherwise the original
            // path.
            for (media in selectList){
                if (media.isCut) {
                    val cutPath: String = media.cutPath;
                    selectArray.add(cutPath)
                }else if (media.isCompressed) {
                    val compressPath: String = media.compressPath;
                    selectArray.add(compressPath)
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    val androidQPath: String = media.androidQToPath;
                    selectArray.add(androidQPath)
                }else{
                    selectArray.add(media.path)
                }
            }
            // Only video requests pass a duration, taken from the first selected item and divided
            // by 1000 with truncation (12500 becomes 12); image requests pass 0. The call to
            // first() needs at least one selected item.
            ImagePickerSupport.sendMessage(requestCode,selectArray,this@MainActivity, if(requestCode == ImagePickerSupport.CHOOSE_VIDEO_REQUEST) (selectList.first().duration /1000).toInt() else 0)

        }
    }


    /**
     * Runs on the main thread for each String posted while this activity is registered, including
     * App's "onFront"; it invokes onPostResume and onResume directly so checkBundle rereads the
     * current intent, and it swallows any exception.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String?){

        Log.e("app——————————",event.toString())
        try {
            onPostResume()
            onResume()
        }catch (e: Exception){

        }



    }


    override fun onStart() {



        // Resets the login page type to login each time the activity becomes visible, before
        // super.onStart runs.
        AppData.loginPageType = LoginPageType.login
        super.onStart()
    }




}
