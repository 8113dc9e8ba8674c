package com.lanralor.coach.data

/**
 * One consumption record, read from a page's record list in ConsumeListFragment.
 */
class ConsumeItemBean  {
    var classType:Int = 0                //课程类型 0:团课 1:私教 2:体验课
    var consumptionTime:String? = null   //消费时间 yyyy-MM-dd HH:mm:ss
    var headImg:String? = null           //头像
    var orderChannel:Int = 0             //订单渠道
    var orderMoney :Float = 0.0F         //订单金额
    var orderNumber:String? = null       //订单号
}
