/*
 * Serializable record of one free-training clock-in, so instances can travel in a Bundle or
 * Intent; strings default to empty, never null.
 */
package com.lanralor.coach.activity.student_detail_page.data

import java.io.Serializable

class FreeTrainRecordBean: Serializable {

    var id = 0
    var memberName: String = ""
    var tel: String = ""
    var className: String = ""
    var clockType = 0
    var createTime: String = ""
    var headImage: String = ""
    var coachConfirmStatus: Int = 0
    var shopInfoName: String = ""
}
