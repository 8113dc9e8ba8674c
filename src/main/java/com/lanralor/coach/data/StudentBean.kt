/*
 * Holds one student's record as mutable fields, each starting at zero or null, so a parser can
 * fill only the keys present in the data. The list fields hold labels, lesson details and shop ids
 * and names. Several Int fields stand for codes, as their own comments give.
 */
package com.lanralor.coach.data

class StudentBean{

    var appMemberId   : Int = 0
    var classCount    : Int = 0                      //在学期内的上课次数
    var classResidueMoney    : Int = 0
    var classType    : Int = 0                       //课程类型 0:团课 1:私教 2:体验课
    var coachId    : Int = 0
    var coachName    : String? = null
    var consumptionCount    : Int = 0
    var consumptionMoney    : Float = 0.0F
    var gender    : Int = 0                          //性别 0:男 1:女
    var groupResidueMoney    : Int = 0              //剩余团课课时
    /**
     * The three list fields and lessonsDetail start as null, not empty, so readers must check for
     * null before iterating.
     */
    var labels: ArrayList<String>? = null                 //学员标签
    var lastVerificationDate  : String? = null      //最后的上课核销时间 yyyy-MM-dd HH:mm:ss
    var lessonsDetail: ArrayList<LessonsBean>? = null
    var memberHandImg    : String? = null           //头像
    var memberId  : Int = 0
    var memberManageName    : String? = null        //学员管理标签名称
    var memberName    : String? = null
    var privateResidueMoney    : Int = 0            //剩余私教课时
    var remark    : String? = null
    var shopIds: ArrayList<String>? = null
    var shopNames: ArrayList<String>? = null
    var tel    : String? = null
    var whetherEdit    : Int = 0                    //是否可以编辑 0:可以 1:不可以
    var whetherPhone    : Int = 0                   //0:为公海的客户 1:不是公海的客户
}
