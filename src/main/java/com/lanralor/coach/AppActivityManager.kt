/*
 * Process-wide holder for the last started activity; it is null until App.onActivityStarted first
 * sets it.
 */
package com.lanralor.coach

import android.app.Activity

object AppActivityManager {
    var activity: Activity? = null
}
