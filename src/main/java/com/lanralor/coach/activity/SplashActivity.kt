package com.lanralor.coach.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.lanralor.coach.R
import com.lanralor.coach.fragment.WorkbenchFragment

class SplashActivity : FragmentActivity() {
    private var mainFlutterFragment: WorkbenchFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_test_act)
        // Launched onto an existing task, this copy closes instead of adding a second splash on
        // top.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        // The Flutter "splash" page is attached only after a 1000 ms delay.
        Handler().postDelayed({
            mainFlutterFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(WorkbenchFragment::class.java)
                    .url("splash")
                    .build()
            supportFragmentManager.beginTransaction().add(R.id.main_fg, mainFlutterFragment!!)
                    .show(mainFlutterFragment!!)
                    .commit()
        }, 1000)
    }
}
