package com.lanralor.coach.instance

/**
 * Told when the date wheels change the start (isStart) or the end date.
 */
abstract class WheelCallback {
    abstract fun changeTextData(isStart: Boolean)
}
