/*
 * Holds one bookkeeping record with its member, staff, shop and tag display data. getTagColorBg
 * picks which tag color to show.
 */
package com.lanralor.coach.data

import android.text.TextUtils

class MyAccountBean{
    var id: Int = 0                   //账目id
    var shopName: String? = null      //门店名
    var createdTime: String? = null   //创建时间
    var money: String? = null         //金额
    var memberId: Int = 0             //会员id
    var memberName: String? = null    //会员名
    var coachId: Int = 0                //员工id
    var coachName: String? = null       //员工姓名
    var mchId: Int = 0                  //商户id
    var shopId: Int = 0                 //门店id
    var remark: String? = null          //备注
    var bookkeepingTime: String? = null //记账日期
    var tagId: Int = 0                         //分类标签id
    var tagName: String? = null                 //标签名称
    var titleColor: String? = null             //标题颜色
    var tagColor: String? = null              //标签颜色
    var tagBgColor: String? = null              //标签背景颜色
    var picLabels: String? = null            //展示的图片标记
    var memberImage: String? = null //会员头像
    var shopImage: String? = null //门店头像
    var coachImage: String? = null //员工头像
    var edit:Boolean = false          //编辑中
    var delete:Boolean = false       //删除中

    /**
     * Returns tagColor when it is non-empty. TextUtils.isEmpty treats null and "" alike, so either
     * one falls back to tagBgColor, which must then be non-null or the !! throws
     * NullPointerException. For example, tagColor "" with tagBgColor "#FFAA00" returns "#FFAA00".
     */
    fun getTagColorBg():String{
        return if(TextUtils.isEmpty(tagColor)){
            tagBgColor!!
        }else{
            tagColor!!
        }
    }
}
