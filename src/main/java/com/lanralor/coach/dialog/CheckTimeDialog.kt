/*
 * Extends the filter popup with a date view: picking an option whose name contains 时间 reveals
 * start and end pickers, and confirm validates them before reporting. With onlyTime the option
 * list is hidden, and reset and confirm report a bean holding only the picked times. isTimeRegion
 * decides whether an end time is required and, in onlyTime mode, whether tvContent gets the start
 * time. initStartEndTime shows a toast and returns a bean flagged isEmpty when a time is missing,
 * which keeps the popup open.
 */
package com.lanralor.coach.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lanralor.coach.custom.TextViewImgView
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.databinding.PopTimeSortBinding
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.instance.RadioCallback
import com.lanralor.coach.util.ToastUtil

/**
 * 筛选控件
 */
class CheckTimeDialog: CheckCoachDialog {


    /**
     * Assigned in initContentView, which the base constructor calls before this class's own
     * initializers run.
     */
    lateinit var binding: PopTimeSortBinding
    /**
     * 是否选择时间段（开始和结束时间）
     */
    var isTimeRegion=true
    var onlyTime:Boolean=false

    constructor(context: Context, lyContent: View, tvContent: TextViewImgView?, lineNum: Float,
                dataList: MutableList<RadioCheckBean>?, callback: RadioCallback)
            : super(context,lyContent,tvContent,lineNum,dataList,false,callback)

    constructor(context: Context, lyContent: View, tvContent: TextViewImgView?, lineNum: Float,
                dataList: MutableList<RadioCheckBean>?,onlyTime: Boolean, callback: RadioCallback)
            :this(context,lyContent,tvContent,lineNum,dataList,callback){
        // Set after the base constructor built the views, so it only affects later show, reset and
        // confirm calls.
        this.onlyTime=onlyTime
    }

    override fun initContentView(context: Context): View {
        // Uses mContext, which the base class assigns before calling this override.
        binding= PopTimeSortBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        // Re-registered on each rebuild so the date view follows every option click.
        radioAreaView!!.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                initVisbleTime(bean as RadioCheckBean)
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {}
        })
    }

    private fun initVisbleTime(checkBean: RadioCheckBean){
        val name=checkBean.name
        if(name!!.contains("时间")){
            binding.dateView.visibility=View.VISIBLE
        }else {
            binding.dateView.visibility=View.GONE
        }
    }
    override fun showDialog() {
        // onlyTime swaps the option list for a spacer and keeps the date view shown; otherwise the
        // last confirmed option decides, so dataList must be loaded.
        if(onlyTime){
            binding.viewDateSpace.visibility=View.VISIBLE
            binding.llRadioArea.visibility=View.GONE
            binding.dateView.visibility=View.VISIBLE
        }else{
            initVisbleTime(dataList!![checkIndex])
        }
        super.showDialog()
    }
    override fun resetClick() {
        // Clears the date view, then reports the resulting times as confirm does; a failed check
        // leaves the popup open.
        if(onlyTime){
            binding.dateView.resetClick()
            val bean=initStartEndTime()
            if(bean.isEmpty) {
                return
            }
            if(!isTimeRegion) {
                tvContent!!.setTextName(bean.startTime)
            }
            callback.result(bean)
            dissmissDialog()
        }else{
            super.resetClick()
        }
    }
    fun initStartTime(startDate:String){
        binding.dateView.resetClick(startDate)
    }
    override fun doneClick() {
        if(onlyTime){
            val bean=initStartEndTime()
            if(bean.isEmpty) {
                return
            }
            if(bean!=null){
                if(!isTimeRegion) {
                    tvContent!!.setTextName(bean.startTime)
                }
                callback.result(bean)
                dissmissDialog()
            }
        }else {
            // A checked time option is confirmed only once its times validate, then labelled
            // "start-end", e.g. 08:00-10:00, with the times copied onto the bean. With nothing
            // checked, nothing happens.
            val bean=radioAreaView!!.checkedBean()
            if(bean!=null){
                    val name=bean.name!!

                    if(name.contains("时间")){
                        val timeBean=initStartEndTime()
                        if(timeBean.isEmpty){
                            return
                        }
                        checkIndex=dataList!!.indexOf(bean)
                        tvContent!!.setTextName("${timeBean.startTime}-${timeBean.endTime}")
                        bean.startTime=timeBean.startTime
                        bean.endTime=timeBean.endTime
                        callback.result(bean)
                        dissmissDialog()
                    }else{
                        checkIndex=dataList!!.indexOf(bean)
                        tvContent!!.setTextName(bean.name)
                        callback.result(bean)
                        dissmissDialog()
                    }

            }
        }
    }
    private fun initStartEndTime(): RadioCheckBean {
        // Starts flagged empty so every early return signals failure. A value containing 请选择 is
        // unpicked; one containing 时间 is shown as the toast. The end time is checked only when
        // isTimeRegion is set.
        val bean=RadioCheckBean()
        val startTime=binding.dateView.getStartTime()
        val endTime=binding.dateView.getEndTime()
        bean.isEmpty=true
        if(startTime.contains("请选择")){
            ToastUtil.show(mContext,"开始时间不能为空")
            return bean
        }else if(startTime.contains("时间")){
            ToastUtil.show(mContext,startTime)
            return bean
        }
        if(isTimeRegion){
            if(endTime.contains("请选择")){
                ToastUtil.show(mContext,"结束时间不能为空")
                return bean
            }else if(endTime.contains("时间")){
                ToastUtil.show(mContext,endTime)
                return bean
            }
        }

        bean.isEmpty=false
        bean.startTime=startTime
        bean.endTime=endTime
        return bean
    }
    fun isTimeRegion(isTimeRegion:Boolean){
        // Keeps this flag and the date view's mode in step.
        this.isTimeRegion=isTimeRegion
        binding.dateView.initTimeRegion(isTimeRegion)
    }

}
