package com.lanralor.coach.data

import java.io.Serializable

/**
 * A student as added or edited; also read back from the search by phone.
 */
class AddStudentBean : Serializable {
    var merchantId: Int = 0
    var shopId: Int = 0
    var coachId: Int = 0
    var memberId: Int = 0
    var gender: Int = 0
    var phone: String? = null
    var memberName: String? = null
    var remark: String? = null
    var labelIds: ArrayList<String>? = null
    var labelIdName: ArrayList<String>? = null
    var whetherPhone: Int? = null
}
