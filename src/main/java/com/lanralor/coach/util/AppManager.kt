package com.lanralor.coach.util

import android.app.Activity
import java.util.Stack

/**
 * The stack of living activities, in the order they were created; the top is the current one.
 */
class AppManager private constructor() {
    private val activityStack = Stack<Activity>()

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun currentActivity(): Activity = activityStack.lastElement()
}
