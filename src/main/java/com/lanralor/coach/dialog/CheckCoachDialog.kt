/*
 * Shows a full-width drop-down PopupWindow under lyContent where the user picks RadioCheckBean
 * options drawn by a RadioAreaView, and reports the choice through RadioCallback. The constructor
 * inflates the content, builds the popup and wires the reset, confirm and mask clicks, then fills
 * the radio area from dataList. The showDialog overloads reuse the loaded list, swap in a new one,
 * or fetch a coach list when the shop id differs from shopId and show once it arrives. checkIndex
 * keeps the last confirmed position for the next show, and tvContent is marked selected only while
 * the popup is open.
 */
package com.lanralor.coach.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.R
import com.lanralor.coach.custom.RadioAreaView
import com.lanralor.coach.custom.TextViewImgView
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.data.ShopBean
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.RadioCallback
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 筛选控件
 */
open class CheckCoachDialog constructor(mContext: Context,lyContent: View, tvContent: TextViewImgView?, lineNum: Float,
                                        dataList: MutableList<RadioCheckBean>?, isChcekBox: Boolean, val callback: RadioCallback) {

    protected var radioAreaView:RadioAreaView?=null
    val mContext: Context = mContext
    val tvContent: TextViewImgView?=tvContent
    val lyContent: View=lyContent
    val lineNum=lineNum
    var dataList:MutableList<RadioCheckBean>?=dataList
    /**
     * Position in dataList of the last confirmed option; a successful fetch resets it to 0.
     */
    var checkIndex=0
    var pop:PopupWindow?=null
    /**
     * Sent as the third argument of the coach list request and left at 0 here.
     */
    var index:Int=0
    /**
     * -1 until a list is tied to a shop; a showDialog call with a different id fetches or replaces
     * the list.
     */
    var shopId=-1
    /**
     * Label put on tvContent by reset when the first option is not an all-entry.
     */
    var defaultName=""
    var isChcekBox=isChcekBox
    /**
     * When true, resetClick marks the first option and confirms instead of clearing.
     */
    var isResetOne=false //是否可以全不选（不能，必须选一个）
    init {
        // Must precede initViews, which needs radioAreaView found in the inflated content.
        initDialog(mContext)
        initViews()
    }
    fun getPopWindow():PopupWindow{
        return pop!!
    }
    private fun initDialog(context: Context){
        val contentView=initContentView(context)
        radioAreaView=contentView.findViewById(R.id.ll_radio_area)
        pop=PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        pop!!.animationStyle= R.style.main_Dialog_Animation
        // Focusable plus outside-touchable lets an outside touch or back press dismiss, which runs
        // the dismiss listener.
        pop!!.isFocusable=true
        pop!!.isOutsideTouchable=true
        pop!!.softInputMode= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // Every dismissal, by button, mask or outside touch, clears the highlight set in
        // showDialog.
        pop!!.setOnDismissListener {
            initState(false)
        }
        initClickViews()
    }

    open fun initContentView(context: Context): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.pop_coach_sort, null)
    }
    open fun showDialog(merchantId: Int, shopId:Int){
        // The fetch path shows the popup from the network callback, so nothing appears unless the
        // request succeeds.
        if(this.shopId!=shopId){
            postCoachListNet(merchantId,shopId)
        }else {
            showDialog()
        }
    }
    open fun showDialog(){
        initState(true)
        // Restores the last confirmed option; skipped while no list is loaded.
        if(dataList!=null&&checkIndex>=0){
            radioAreaView!!.checkedIndex(checkIndex) //选中
        }
        pop!!.showAsDropDown(lyContent)
    }
    open fun showDialog(checkIdList: ArrayList<String>){
        initState(true)
        // Marks options by id instead of by checkIndex.
        if(dataList!=null){
            radioAreaView!!.initCheckIdList(checkIdList) //选中
        }
        pop!!.showAsDropDown(lyContent)
    }
    open fun showDialog(shopId:Int, dataList: MutableList<RadioCheckBean>){
        // Rebuilding only on a new shop keeps the current checks for a repeated call.
        if(this.shopId!=shopId){
            this.dataList=dataList
            this.shopId=shopId
            initViews()
        }
        showDialog()
    }
    open fun showDialog(dataList: MutableList<RadioCheckBean>, checkIdList: ArrayList<String>){
        this.dataList=dataList
        initViews()
        showDialog(checkIdList)
    }
    fun dissmissDialog(){
        pop!!.dismiss()
    }
    open fun initViews(){
        if(dataList==null){
            return
        }
        radioAreaView!!.initRidoAreaView(lineNum,dataList!!,true,isChcekBox)
    }
    private fun initClickViews(){
        val contentView=pop!!.contentView
        // One listener serves all three views; click tracking runs after whichever action.
        val clickListener=View.OnClickListener { view:View->
            val viewId=view.id
            when(viewId){
                R.id.btn_reset->{ //全部
                    resetClick()
                }
                R.id.btn_confirm->{
                    doneClick()
                }
                R.id.mask->dissmissDialog()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        contentView.findViewById<View>(R.id.btn_reset).setOnClickListener(clickListener)
        contentView.findViewById<View>(R.id.btn_confirm).setOnClickListener(clickListener)
        contentView.findViewById<View>(R.id.mask).setOnClickListener(clickListener)
    }
    open fun doneClick(){
        val bean=radioAreaView!!.checkedBean()
        // Nothing checked is treated as a reset; otherwise the index is kept for the next show and
        // both the bean and the checked ids are reported.
        if(bean==null){
            resetClick()
        }else{
            checkIndex=dataList!!.indexOf(bean)
            tvContent!!.setTextName(bean.name)
            callback.result(bean)
            callback.resultIds(radioAreaView!!.getCheckIds())
            dissmissDialog()
        }
    }
    open fun resetClick(){
        var bean:RadioCheckBean?=null
        // With list [A, B], A is marked, checkIndex becomes 0, and doneClick confirms from the
        // radio area's check state.
        if(isResetOne){
            bean= dataList!![0]
            checkIndex=0
            bean.select=true
            doneClick()
            return
        }
        // If the first name contains 全部 that entry is reported; otherwise an empty bean with
        // defaultName. A null list reports null.
        if(dataList!=null){
            if(dataList!![0].name!!.contains("全部")){ //第一个就是全部
                bean=dataList!![0]
                checkIndex=0
                tvContent!!.setTextName(bean.name)
            }else {
                bean= RadioCheckBean()
                tvContent!!.setTextName(defaultName)
            }
        }

        callback.result(bean)
        // An empty id list tells the callback nothing is checked.
        callback.resultIds(ArrayList())
        dissmissDialog()
    }
    private fun initState(check:Boolean){
        if(tvContent==null) {
            return
        }
        tvContent.setSelected(check)

    }
    private fun postCoachListNet(merchantId: Int,id: Int){
        HttpCoachUtil.postStudentCoachListNet(merchantId,id,index,object:HttpCommCallback(){
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if(ApiUrl.isSUccess(code)){
                    checkIndex=0
                    // Gson's TypeToken supplies the generic Type that fastjson uses to parse info
                    // as BaseListBean<ShopBean>.
                    val jsonType=object :TypeToken<BaseListBean<ShopBean>>(){}.type
                    val data=JSON.parseObject<BaseListBean<ShopBean>>(info,
                        jsonType)
                    // A preselected all-coaches entry goes first, so records [X, Y] become [all,
                    // X, Y] and index 0 is that entry.
                    val allCoach= ShopBean()
                    allCoach.name="全部教练"
                    allCoach.select=true
                    data.record.add(0,allCoach)
                    dataList=ArrayList<RadioCheckBean>()
                    for(coach in data.record){
                        dataList!!.add(
                            RadioCheckBean(
                                coach.name,
                                coach.id,
                                1f,
                                coach.select
                            )
                        )
                    }
                    // Set only after success, so a failed request is retried on the next
                    // showDialog for that shop.
                    this@CheckCoachDialog.shopId=id
                    initViews()
                    showDialog()
                }
            }
        })
    }
    fun clearCheckView(){
        if(dataList!=null) {
            radioAreaView?.clearCheckList()
        }
    }
}
