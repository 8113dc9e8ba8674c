/*
 * Turns the add-student form into an edit form. The student to edit comes in as the "student_data"
 * extra, and its fields are written into the inputs before the base initView runs. Its stored
 * label names are mapped back to selectable targets. On success it posts "edit_done" and
 * "update_main_list" on EventBus, shows a toast and finishes.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import android.text.TextUtils
import com.lanralor.coach.data.AddStudentBean
import com.lanralor.coach.data.TargetBean
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.util.ToastUtil
import org.greenrobot.eventbus.EventBus

class EditStudentActivity : AddStudentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The extra must be present, because a missing one fails the non-null cast.
        addBean = intent.getSerializableExtra("student_data") as AddStudentBean

        binding.btnConfirm.text = "确认修改"

        initData()

        super.initView()
        setTitle("编辑学员信息")
    }

    /**
     * 初始化学员数据
     */
    private fun initData() {
        if(!TextUtils.isEmpty(addBean.memberName)){
            binding.editName.setText(addBean.memberName)
        }

        if(!TextUtils.isEmpty(addBean.phone)){
            binding.editPhone.setText(addBean.phone)
        }

        if(addBean.whetherPhone==0){
            binding.tvPhone.isEnabled = false
            binding.editPhone.isEnabled = false
        }

        if(!TextUtils.isEmpty(addBean.remark)){
            binding.editRemark.setText(addBean.remark)
        }

        changeManText(addBean.gender==1)
    }


    override fun initTargetData(list: ArrayList<TargetBean>) {
        // Rebuilds labelIds by matching each target's name against labelIdName. For example,
        // targets 3 "A" and 5 "B" with names ["B"] give labelIds ["5"] and mark B selected. When
        // there are no names, labelIds is left as it is.
        if(addBean.labelIdName!=null && addBean.labelIdName!!.size>0){
            addBean.labelIds = ArrayList()
            list.forEach { targetBean ->
                addBean.labelIdName!!.forEach { name ->
                    if(name == targetBean.name){
                        addBean.labelIds!!.add(targetBean.id.toString())
                        targetBean.select = 1
                    }
                }
            }
        }
        super.initTargetData(list)
    }

    override fun successDone() {
        EventBus.getDefault().post(MessageValueEvenbus.getInstance("edit_done"))
        EventBus.getDefault().post(MessageValueEvenbus.getInstance("update_main_list"))

        ToastUtil.show(this@EditStudentActivity,"编辑学员成功！")
        finish()
    }
}
