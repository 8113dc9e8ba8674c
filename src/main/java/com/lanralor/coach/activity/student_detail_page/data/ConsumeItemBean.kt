/*
 * Mutable record for one consumption entry, filled from JSON by ConsumeListFragment; numbers
 * default to zero, strings to null.
 */
package com.lanralor.coach.activity.student_detail_page.data

class ConsumeItemBean {
    var classType = 0


    var orderChannel: Int= 0

    var consumptionRecordName: String? = null
    var orderNumber: String? = null
    var orderMoney = 0f
    var headImg: String? = null
    var consumptionTime: String? = null
    var payTypeId = 0
    var payTypeName: String? = null
}
