package com.lanralor.coach.data

/**
 * The days of one month.
 */
class DayBean {
    var month: Int = 0
    var day: List<Int>? = null
}
