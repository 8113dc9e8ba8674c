package com.lanralor.coach.util

import android.os.SystemClock

object ClickUtil {
    private var lastClickTime = 0L

    /**
     * False for a click within 1 second of the last one let through.
     */
    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1000) {
            return false
        }
        lastClickTime = now
        return true
    }
}
