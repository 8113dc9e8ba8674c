/*
 * Single-select coach filter that can toggle the visibility of the last option in dataList,
 * resetting the filter first when that option is selected and its visibility changes.
 */
package com.lanralor.coach.dialog

import android.content.Context
import android.view.View
import com.lanralor.coach.custom.TextViewImgView
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.instance.RadioCallback

/**
 * 筛选控件
 */
class CheckStudentDialog constructor(context: Context, lyContent: View, tvContent: TextViewImgView, lineNum: Float,
                                dataList: MutableList<RadioCheckBean>?, callback: RadioCallback)
    : CheckCoachDialog(context,lyContent,tvContent,lineNum,dataList,false,callback){


    fun changeCoachAuth(visable:Boolean){
        if(dataList==null){
            return
        }
        // Needs a non-empty list; only the last entry is affected.
        val bean=dataList!![dataList!!.size-1]
        if(bean.select&&bean.visable!=visable){ //不相等重置
            resetClick()
        }
        bean.changeVisable(visable)
    }

}
