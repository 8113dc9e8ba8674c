/*
 * Describes one selectable radio option that may hold sub-options and a bound view. changeVisable
 * keeps the visable flag and the view's visibility in step.
 */
package com.lanralor.coach.data

import android.view.View
import com.lanralor.coach.custom.RadioAreaView

class RadioCheckBean{
    var name:String? = null
    var id:Int = 0
    var select:Boolean = false
    var width:Float = 1f
    var radioArea:RadioAreaView? = null
    var subList:List<RadioCheckBean>? = null
    var visable:Boolean = true      //是否可见
    var startTime:String? = null // 开始时间
    var endTime:String? = null //结束时间
    var isEmpty:Boolean = false
    var content:View? = null

    // returns the last selected entry of subList
    fun checkSubBean():RadioCheckBean?{
        // Stays null when subList is null, empty or has no selected entry.
        var tag:RadioCheckBean? = null
        subList?.forEach {
            if(it.select) tag = it
        }
        return tag
    }

    constructor(name:String?,id:Int,width:Float,select:Boolean){
        this.name = name
        this.id = id
        this.width = width
        this.select = select
    }

    constructor(name:String?,id:Int,width:Float,select:Boolean,visable:Boolean){
        this.name = name
        this.id = id
        this.width = width
        this.select = select
        this.visable = visable
    }

    /**
     * Leaves the defaults: width 1, visible, not selected.
     */
    constructor()
    /**
     * A hidden content view becomes GONE, so it takes no layout space. With no view attached, only
     * the flag changes.
     */
    fun changeVisable(visable:Boolean){
        this.visable = visable
        content?.run { content!!.visibility = if(visable) View.VISIBLE else View.GONE}
    }
}
