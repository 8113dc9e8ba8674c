package com.lanralor.coach.data

/**
 * One tag's total in the income statistics.
 */
class CountTagBean {
    var id: Int = 0
    var tagName: String? = null
    var tagColor: String? = null
    var titleColor: String? = null
    var totalMoney: String? = null
    var progress: Float = 0f
}
