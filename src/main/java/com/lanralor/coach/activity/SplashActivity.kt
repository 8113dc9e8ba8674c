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
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_test_act)
        // Launched onto an existing task, this copy closes instead of adding a second splash on
        // top.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        // A page restored with the activity (after a rotation) stays the only one.
        if (supportFragmentManager.findFragmentById(R.id.main_fg) != null) return
        // The Flutter "splash" page is attached only after a 1000 ms delay, also when the screen
        // has been left meanwhile (it shows on return); a closed screen cancels it.
        handler.postDelayed({
            mainFlutterFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(WorkbenchFragment::class.java)
                    .url("splash")
                    .build()
            supportFragmentManager.beginTransaction().add(R.id.main_fg, mainFlutterFragment!!)
                    .show(mainFlutterFragment!!)
                    .commitAllowingStateLoss()
        }, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
