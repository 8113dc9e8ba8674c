/*
 * Holds one tag choice. fastjson maps the JSON keys tagColor and tagName onto colorStr and name,
 * while the other fields keep their own names.
 */
package com.lanralor.coach.data

import com.alibaba.fastjson.annotation.JSONField

class NoteIconBean{
    var id:Int = 0
    @JSONField(name = "tagColor")
    var colorStr:String? = null             //分类颜色
    @JSONField(name = "tagName")
    var name:String? = null                //分类名称
    var sort:Int = 0                    //排序
    var select:Boolean = false             //是否选中
    @JSONField(name = "system")
    var system:Int = 0
    var mchId:Int = 0
    var titleColor:String? = null
    var draggable:Boolean = true
}
