/*
 * Converts dp to pixels using the display density and reads the screen size in pixels.
 */
package com.lanralor.coach.util

import android.content.Context

@Suppress("NONE_APPLICABLE_CALL_FOR_BUILDER_INFERENCE")
object DpUtil {
    private var scale = 0f
    @JvmStatic
    fun dp2px(context: Context, dpVal: Int): Int {
        scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dpVal * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dp2pxFloat(context: Context, dpVal: Float): Int {
        scale = context.resources.displayMetrics.density
        return (dpVal * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(activity: Context): Int {
        val metric = activity.resources.displayMetrics
        return metric.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(activity: Context): Int {
        val metric = activity.resources.displayMetrics
        return metric.heightPixels
    }
}
