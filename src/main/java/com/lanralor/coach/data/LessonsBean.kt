/*
 * Holds one lesson-hour entry, including its suspension state. Because it is Serializable, it can
 * be written whole through Java serialization.
 */
package com.lanralor.coach.data

import java.io.Serializable

class LessonsBean : Serializable {
    var lessonsId: Int = 0         //课时id
    var lessonsName: String? = null  //课时名称
    var lessonsCount: String? = null //课时数量
    var expireDate: String? = null //过期时间
    var detailFlag: Int = 0      //是否记录明细
    var shopId: Int = 0            //门店ID
    var serviceCharge: Int = 0    //是否收取手续费
    var status: Int = 0          //状态
    var purchaseType: Int = 0    //是否可购买
    /**
     * Starts selected, unlike the select flags in the other beans here.
     */
    var select: Boolean = true
    var suspendFlag: Int = 0   //当前课时是否为停课卡
    /**
     * Suspension dates default to empty strings, not null.
     */
    var suspendStart: String = ""
    var suspendEnd: String = ""
    var serviceChargeValue: String = ""
    var cardNum: String = ""
    var residueSuspendDay: Int = 0 //剩余天数
    var maxDay: Int = 0
    var suspendCount: Int = 0 //暂停次数
    var suspendCause: String? = null
}
