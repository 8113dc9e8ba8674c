/*
 * Handles a tapped push notification. onMessage parses the "body" JSON into PushData with Gson,
 * then copies noticeId into an intent for MainActivity, or msgId when noticeId is null. It then
 * starts MainActivity and finishes itself. onCreate reuses the activity_live_push layout and shows
 * message on test_text only when message is non-empty; message starts empty and nothing here
 * assigns it.
 */
package com.lanralor.coach

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.TextView

import com.google.gson.Gson
import com.lanralor.coach.data.PushData
import com.umeng.message.UmengNotifyClickActivity

class NotifyActivity: UmengNotifyClickActivity(){
    var message: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_live_push)
        Log.e("进入测试了老铁", "666666666666")

        if (message.length >0){
            findViewById<TextView>(R.id.test_text).text = "进入测试了老铁" + message

        }
    }

    override fun onMessage(intent: Intent?) {

        Log.e("进入测试了老铁", "7777777")
        var messageJSON: String? = null
        if (intent != null) {
            messageJSON = intent.getStringExtra("body")
        }





        val appIntent = Intent()

        Log.e("进入测试了老铁", "8888888"+messageJSON)
        // Gson's fromJson returns null for a null string, so the body extra must be present before
        // pushBean.extra can be read.
        val pushBean = Gson().fromJson<PushData>(messageJSON, PushData::class.java)
        if (pushBean.extra.noticeId != null){
            appIntent.putExtra("noticeId", pushBean.extra.noticeId)
        }else{
            appIntent.putExtra("msgId", pushBean.extra.msgId)
        }
        appIntent.setClass(this,MainActivity::class.java)
        startActivity(appIntent)
        finish()
    }

    override fun onResume() {
        super.onResume()

    }
}
