/*
 * Serializable profile of one student member: identity and contact fields, class and consumption
 * counts, money totals and balances, shop, label and lesson lists, and the assigned coach. Scalars
 * default to zero and references to null, so every list and string must be null-checked before
 * use.
 */
package com.lanralor.coach.activity.student_detail_page.data

import com.lanralor.coach.data.LessonsBean

import java.io.Serializable
import java.util.ArrayList

class StudentBean : Serializable {

        var memberId: Int = 0
        var appMemberId: Int = 0
        var memberHandImg: String? = null
        var memberName: String? = null
        var tel: String? = null
        var gender: Int = 0
        var remark: String? = null
        var classCount: Int = 0
        var consumptionCount: Int = 0
        /**
         * Float, unlike the three Int balances below, so it can hold fractional amounts.
         */
        var consumptionMoney: Float = 0.toFloat()
        var classType: Int = 0
        var classResidueMoney: Int = 0
        var groupResidueMoney: Int = 0
        var privateResidueMoney: Int = 0
        var shopNames: ArrayList<String>? = null
        var shopIds: ArrayList<String>? = null
        var labels: ArrayList<String>? = null
        var lessonsDetail: ArrayList<LessonsBean>? = null
        var causeList: ArrayList<String>? = null
        var coachName: String? = null
        var memberManageName: String? = null
        var coachId: Int = 0
        var whetherEdit: Int = 0

        var lastVerificationDate: String? = null

    var whetherPhone: Int =0
    }
