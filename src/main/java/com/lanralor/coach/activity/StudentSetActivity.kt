/*
 * Lets a shop choose whether all coaches or only the ticked ones take part in student management,
 * and saves the choice when the screen is left. The coach list is loaded on start and turned into
 * check items; coaches with alreadyHave 1 start ticked, and each tick rereads ids. Leaving by the
 * back key or btn_back sends editType and ids in one request. Only when that request succeeds are
 * the ticked ids and the all-or-portion flag stored in SpUtil for the next visit.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.R
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.data.ShopBean
import com.lanralor.coach.databinding.ActivityStudentSetBinding
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.SpUtil
import com.lanralor.coach.util.ToastUtil

class StudentSetActivity : AbsActivity() {
    lateinit var binding: ActivityStudentSetBinding

    var merchantId = 0
    var shopId = 0
    /**
     * 0 means all coaches and 1 means the ticked portion; changeAllText keeps this value in step
     * with the two tabs.
     */
    var editType = 1
    var ids: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        merchantId = intent.getIntExtra("merchantId", 0)
        shopId = intent.getIntExtra("shopId", 0)
        binding = ActivityStudentSetBinding.inflate(layoutInflater)
        // This holds the last saved selection, or an empty list if none was stored, so ids is
        // never null after onCreate.
        ids = SpUtil.getInstance().getList("check_id", String::class.java) as ArrayList<String>?
        if (ids == null) {
            ids = ArrayList()
        }
        setContentView(binding.root)
        initView()
        postCoachListNet()
        setOnClickListener(R.id.btn_back) {
            onBackPressed()
        }
    }

    private fun initView() {
        setTitle("学员管理设置")
        // This restores the last saved mode; with nothing saved, the screen starts in portion
        // mode.
        changeAllText(SpUtil.getInstance().getBooleanValue("is_check_all", false))
        binding.tvPortion.setOnClickListener {
            changeAllText(false)
        }
        binding.tvAll.setOnClickListener {
            changeAllText(true)
        }
    }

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

    private fun initRadioArea(dataList: List<RadioCheckBean>) {
        binding.llRadioArea.initRidoAreaView(4f, dataList, true, true)
        binding.llRadioArea.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                // The whole ticked set is reread on each click rather than updated from the
                // clicked item alone.
                ids = binding.llRadioArea.getCheckIds()
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {

            }
        })
    }

    override fun onBackPressed() {
        // The request is sent before the screen closes and its result arrives later; nothing is
        // stored unless it succeeds.
        postCheckListNet(editType, ids!!)
        super.onBackPressed()
    }

    private fun postCoachListNet() {
        HttpCoachUtil.postCoachListNet(merchantId, shopId, 1, 0, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    val bean: BaseListBean<ShopBean> = JSON.parseObject(
                        info,
                        object : TypeToken<BaseListBean<ShopBean?>?>() {}.type
                    )
                    val beans: MutableList<RadioCheckBean> = ArrayList<RadioCheckBean>()
                    // Each coach becomes a check item whose checked state is alreadyHave == 1.
                    for (coach in bean.record) {
                        beans.add(
                            RadioCheckBean(
                                coach.name,
                                coach.id, 1f, coach.alreadyHave == 1
                            )
                        )
                    }
                    initRadioArea(beans)
                }
            }
        })
    }

    private fun postCheckListNet(editType: Int, ids: ArrayList<String>) {
        // In portion mode with nothing ticked, nothing is sent or saved, so the previous setting
        // stays; all mode is sent even with an empty list.
        if (editType == 1) {
            if (ids.size == 0) {
                return
            }
        }
        HttpCoachUtil.postCheckListNet(shopId, editType, ids, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    // The id list is saved only in portion mode, so switching to all keeps the
                    // earlier ticked ids in storage.
                    if (editType == 1) {
                        SpUtil.getInstance().saveList("check_id", ids)
                    }
                    SpUtil.getInstance().setBooleanValue("is_check_all", editType == 0)
                    ToastUtil.show(this@StudentSetActivity, "设置成功")
                }
            }
        })
    }
}
