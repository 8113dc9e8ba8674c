/*
 * Reuses the note-entry screen to edit an existing entry. The order id and the entry's SearchBean
 * arrive as intent extras and are replayed into the sort view, picture view and input fields.
 * Saving goes to HttpCoachUtil.postEditNoteNet instead of the base save. The money and remark
 * labels are disabled, and the header action opens the revise list for the same order. A
 * successful save shows the server message, posts "editNoteSuccess" on EventBus and closes the
 * screen.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import android.text.TextUtils
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.util.JumpActivityUtil
import com.lanralor.coach.util.StringUtil
import com.lanralor.coach.util.ToastUtil
import org.greenrobot.eventbus.EventBus

class EditNotesActivity : NotesActivity() {
    /**
     * Falls back to 0 when the intent has no orderId extra; the same value is used for the
     * revise-list jump and for every edit request.
     */
    var orderId = 0

    var bean: SearchBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before the base onCreate, so these fields already hold them while it
        // runs.
        orderId = intent.getIntExtra("orderId",0)
        bean = intent.getSerializableExtra("searchBean") as SearchBean?
        super.onCreate(savedInstanceState)
    }


    override fun initView() {
        setRightBackResource(R.mipmap.icon_jiyixia_edit){
            JumpActivityUtil.jumpReviseList(this,orderId)
        }

        bean?.let {
            it.isNoClearCoach = true
            binding.sortView.searchBean = it
            binding.sortView.initSearchBean()
            defaultTime = it.startDate

            // picLabels must be non-null here, or the !! throws.
            showPicView(it.picLabels!!)


            // The shop selection is replayed only for a positive shopId, keeping the entry's
            // student, who belongs to that shop.
            memberShopId = it.shopId
            if(searchBean.shopId>0){
                checkShopClick(searchBean)
            }
        }

        initData()

        super.initView()

        setTitle("编辑")

    }

    private fun initData() {
        binding.tvMoney.isEnabled = false
        binding.tvMoney.text = "修改金额"
        binding.tvMoney.setCompoundDrawables(null,null,null,null)
        binding.tvRemark.isEnabled = false
        binding.tvRemark.text = "修改备注"

        binding.editMoney.setText(StringUtil.formatAtm(searchBean.money))
        binding.editSearch.setText(searchBean.memberName)

        if(!TextUtils.isEmpty(searchBean.remark)){
            binding.editRemark.setText(searchBean.remark)
        }
    }

    override fun postSaveNoteNet(goOn: Int,bean: SearchBean) {
        HttpCoachUtil.postEditNoteNet(orderId,bean,object : HttpCommCallback(){
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                ToastUtil.show(this@EditNotesActivity,msg!!)

                EventBus.getDefault().post(MessageValueEvenbus.getInstance("editNoteSuccess"))
                finish()

            }
        })
    }
}
