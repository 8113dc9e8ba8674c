/*
 * Nothing is reported before register hooks the callbacks into the Application. From then on, the
 * listener and the counter are shared by the lifecycle events of every activity.
 */
package com.lanralor.coach.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the app comes to the front or goes to the back, by counting started activities:
 * 0 to 1 is onFront, 1 to 0 is onBack.
 */
class AppFrontBackHelper {
    private var listener: OnAppStatusListener? = null
    private var startedCount = 0

    interface OnAppStatusListener {
        fun onFront()
        fun onBack()
    }

    /**
     * The listener is stored before registering so the first start after registration already
     * finds it; a later call replaces it.
     */
    fun register(application: Application, listener: OnAppStatusListener) {
        this.listener = listener
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Only start and stop change the count; the other lifecycle events are ignored.
     */
    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount == 1) listener?.onFront()
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) listener?.onBack()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
