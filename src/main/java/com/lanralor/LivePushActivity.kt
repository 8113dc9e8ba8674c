/*
 * Shows the activity_live_push layout and adds nothing beyond the base activity's lifecycle.
 */
package com.lanralor

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lanralor.coach.R

class LivePushActivity:AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_push)



    }

}
