/*
 * Carries search filters, which clearData resets between searches.
 */
package com.lanralor.coach.data

import java.io.Serializable
import java.util.ArrayList

class SearchBean : Serializable {
    var merchantId: Int = 0
    var shopId: Int = 0 //门店ID
    var shopIdList:ArrayList<String> = ArrayList()
    var coachId: Int = 0 //员工Id
    var coachIdList:ArrayList<String> = ArrayList()
    var condition: String? = null //查询关键字
    var startDate: String? = null //开始时间
    var endDate: String? = null //结束时间
    var memberType: Int = 0 // 会员类型
    var haveCard: Int = 0
    var nonCard: Int = 0
    var typeTime: Int = 0 //时间类型
    var memberId:Int = 0 // 会员id
    var memberName:String = "" //会员姓名
    var tagId: Int = 0             //标签id
    var money: String? = null       //金额
    var remark: String? = null      //备注
    var isNoClearCoach: Boolean = false // 不清空已选择的员工
    var picLabels: String? = null            //展示的图片标记
    var tagName: String? = null  //标签名称
    var textName:String? = null
    var bookingType:Int = -1  //预约课时类型
    /**
     * Resets the shop, staff, keyword, date, type and card filters and sets bookingType back to
     * -1. merchantId, the member, tag, money, remark, label and text fields, and isNoClearCoach
     * are kept. The two id lists are emptied in place, so code holding the same list objects also
     * sees them empty.
     */
    fun clearData(){
        shopId = 0
        coachId = 0
        condition = null
        startDate = null
        endDate = null
        memberType = 0
        haveCard = 0
        nonCard = 0
        typeTime = 0
        shopIdList.clear()
        coachIdList.clear()
        bookingType = -1
    }
}
