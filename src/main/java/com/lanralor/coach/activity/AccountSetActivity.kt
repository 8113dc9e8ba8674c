/*
 * Edits a shop's bookkeeping permissions: either all coaches may edit (mode 0) or only chosen
 * coaches may (mode 1), plus a billing toggle. onCreate reads merchantId and shopId, sets the
 * defaults in initView, then getCheckListNet loads the saved AccountPowerBean. initData applies
 * the loaded mode and toggle, then postCoachListNet builds the coach checklist with the saved
 * coaches pre-checked. editType, ids, isBill and accountBean are shared across these steps, and
 * postCheckListNet compares them with the loaded values on back.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.R
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.data.AccountPowerBean
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.data.ShopBean
import com.lanralor.coach.databinding.ActivityAccountSetBinding
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.ArrayList

class AccountSetActivity : AbsActivity() {

    lateinit var binding: ActivityAccountSetBinding

    /**
     * Set by changeAllText and initData, then sent on save.
     */
    var editType: Int = 0// 0 全部可编辑 1 编辑指定教练
    var merchantId: Int = 0
    var shopId: Int = 0
    /**
     * Coach ids as strings; replaced by the loaded coachIds, then by the checklist's checked ids
     * after each tap.
     */
    var ids: ArrayList<String> = ArrayList()
    var isBill: Int = 1 // 是否允许修改计费
    /**
     * Stays null until the load succeeds; it is both the guard and the baseline for saving.
     */
    var accountBean: AccountPowerBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        merchantId = intent.getIntExtra("merchantId", 0)
        shopId = intent.getIntExtra("shopId", 0)
        binding = ActivityAccountSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        getCheckListNet()
        // The header back button goes through onBackPressed, so it takes the same save path as the
        // system back key.
        setOnClickListener(R.id.btn_back) {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    private fun initView() {
        setTitle("记账权限设置")
        changeAllText(true)
        binding.tvPortion.setOnClickListener {
            changeAllText(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvAll.setOnClickListener {
            changeAllText(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Defaults to billing allowed until initData applies the saved value.
        binding.tvTicket.isSelected = true
        binding.tvTicket.setOnClickListener {
            binding.tvTicket.isSelected = !binding.tvTicket.isSelected
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Mode 0 only hides the coach list, and ids keeps its contents.
     */
    private fun changeAllText(isAll: Boolean) {
        if (isAll) {
            editType = 0
            binding.tvAll.isSelected = true
            binding.tvPortion.isSelected = false
            binding.llRadioArea.visibility = View.GONE
        } else {
            editType = 1
            binding.tvAll.isSelected = false
            binding.tvPortion.isSelected = true
            binding.llRadioArea.visibility = View.VISIBLE
        }
    }


    private fun initRadioArea(mList: List<RadioCheckBean>) {
        binding.llRadioArea.initRidoAreaView(4f, mList, true, true)
        binding.llRadioArea.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                // The whole list is replaced with the checklist's current selection, so ids always
                // matches what is ticked.
                ids = binding.llRadioArea.checkIds
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {
            }

        })
    }


    /**
     * 教练列表
     */
    private fun postCoachListNet() {
        HttpCoachUtil.postCoachListNet(merchantId, shopId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    val bean: BaseListBean<ShopBean> = JSON.parseObject(info,
                            object : TypeToken<BaseListBean<ShopBean>>() {}.type)
                    val mList: MutableList<RadioCheckBean> = ArrayList()
                    // Matching is by the id's string form, so with ids ["3","7"] and coaches 3, 5
                    // and 7, coaches 3 and 7 start checked.
                    for (bean in bean.record) {
                        if (ids != null){
                            for (s in ids){
                                if (bean.id.toString() == s){
                                    bean.select = true
                                }
                            }
                        }
                        mList.add(RadioCheckBean(bean.name, bean.id, 1f,bean.select))
                    }
                    initRadioArea(mList)
                }
            }
        })
    }

    /**
     * A save is sent on back once the saved permissions have loaded, and the screen closes without
     * waiting for the reply.
     */
    override fun onBackPressed() {
        postCheckListNet(editType, ids)
        super.onBackPressed()
    }

    /**
     * 保存权限
     */
    private fun postCheckListNet(editType: Int, ids: ArrayList<String>) {
        // Nothing is submitted before the saved permissions load, nor mode 1 with no coach chosen.
        if (accountBean == null || editType == 1 && ids.size == 0) return

        // The billing flag is read from the toggle at save time: selected gives 1, otherwise 0.
        isBill = if (binding.tvTicket.isSelected) 1 else 0

        // This compares the bill flag, the edit type and the set of coach ids with the loaded
        // values.
        if (isBill == accountBean?.isBill && editType == accountBean?.editType && ids.toSet() == accountBean?.coachIds?.toSet()){
            // 未修改则不提交
            return
        }

        // On success a toast is shown, and a failed reply is not reported.
        HttpCoachUtil.postAccountCheckListNet(shopId, editType, ids, isBill, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    ToastUtil.show(this@AccountSetActivity, "设置成功")
                }
            }
        })
    }

    /**
     * 获取记账权限列表
     */
    private fun getCheckListNet() {
        HttpCoachUtil.getAccountCheckListNet(shopId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    val data = JSON.parseObject(info, AccountPowerBean::class.java)
                    initData(data)
                }
            }
        })
    }

    private fun initData(data: AccountPowerBean) {
        this.accountBean = data
        // Seeds the selection with the saved coaches so that postCoachListNet can pre-check them.
        ids = data.coachIds
        isBill = data.isBill
        editType = data.editType

        // Any editType other than 0 shows the coach list.
        changeAllText(editType == 0)
        binding.tvTicket.isSelected = isBill == 1
        // Coaches are fetched only after the saved permissions arrive, so ids already holds the
        // saved selection when the checklist is built.
        postCoachListNet()
    }


}
