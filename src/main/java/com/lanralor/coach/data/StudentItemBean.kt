/*
 * Mutable holder for one student's record: the shops they belong to, ids, profile and contact
 * text, remaining balances, consumption totals, a selection flag and lesson details. Every field
 * starts as null, zero or false until assigned, so readers must handle missing lists and strings.
 */
package com.lanralor.coach.data

import java.util.ArrayList

class StudentItemBean {
    var shopInfoVOS: ArrayList<ShopInfoBean>? = null
    var shopNames: ArrayList<String>? = null
    var shopIds: ArrayList<String>? = null
    var memberId = 0
    var appMemberId = 0
    var remark: String? = null
    var labels: ArrayList<String>? = null
    var coachId = 0
    var classType = 0
    var gender = 0
    var memberName: String? = null
    var tel: String? = null
    var createTime: String? = null
    var memberManageName: String? = null
    var memberHandImg: String? = null
    var lastVerificationDate: String? = null
    var coachName: String? = null
    var classCount = 0
    var classResidueMoney = 0
    var privateResidueMoney = 0
    var groupResidueMoney = 0
    var consumptionCount = 0
    var consumptionMoney = 0
    /**
     * Defaults to false, and nothing in this class changes it.
     */
    var select = false
    var lessonsDetail: ArrayList<LessonsBean>? = null
}
