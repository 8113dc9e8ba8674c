package com.lanralor.coach.activity.student_detail_page.data

/**
 * One booking in a student's order list.
 */
class OrderItemBean {
    var headImg: String? = null
    var reservedTime: String? = null
    var coachName: String? = null
    var shopName: String? = null
    var statusName: String? = null
    var classType: Int = 0
}
