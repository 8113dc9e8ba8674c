/*
 * Loads a shop's pause-lesson settings from the server, shows them in a form, and posts the edited
 * values back. The shop id comes from the launching intent, and the fetch starts as soon as the
 * screen is built. A successful response is parsed into PauseSetBean, and initData copies it into
 * the fields. On confirm, the duration is checked, initPauseData writes the form back into that
 * same bean, and the bean is posted. A success code closes the screen.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.data.PauseSetBean
import com.lanralor.coach.databinding.ActivityPauseSetBinding
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.util.EditextInput
import com.lanralor.coach.util.ToastUtil

//暂停课时设置
class PauseSetActivity : AbsActivity() {
    private var oldJson = ""
    private var shopId = 0
    private var merchantId = 0
    /**
     * Starts as a default bean and is replaced by the fetched one in initData; any fields the form
     * does not touch keep their fetched values when posted.
     */
    private var pauseSetBean = PauseSetBean()
    private lateinit var binding: ActivityPauseSetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shopId = intent.getIntExtra("shopId", 0)
        merchantId = intent.getIntExtra("merchantId", 0)
        binding = ActivityPauseSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        getPauseSetInfoNet()
    }

    private fun initView() {
        setTitle("暂停课时设置")
        // The selected state of tvMoney stands for status 1; it starts selected until fetched data
        // sets it in initData, and each tap flips it.
        binding.tvMoney.isSelected = true
        binding.tvMoney.setOnClickListener {
            binding.tvMoney.isSelected = !binding.tvMoney.isSelected
        }
        binding.btnConfirm.setOnClickListener {
            val pauseTime = binding.editTime.text.toString()
            // The empty check comes first, so toInt is never called on an empty string; an input
            // of "0" also shows the toast and nothing is sent.
            if (TextUtils.isEmpty(pauseTime) || pauseTime.toInt() == 0) {
                ToastUtil.show(this,"请输入单次暂停最大时长")
                return@setOnClickListener
            }
            postPauseSetNet()
        }
    }

    private fun postPauseSetNet() {
        // This must run before the request so the posted bean carries the current form values
        // rather than the fetched ones.
        initPauseData()
        HttpCoachUtil.postPauseSetNet(shopId, pauseSetBean,object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // Only a success code closes the screen; any other code leaves it open with the
                // entered values.
                if (ApiUrl.isSuccess(code)) {
                    ToastUtil.show(this@PauseSetActivity, "设置成功")
                    finish()
                }
            }
        })
    }

    private fun initData(bean: PauseSetBean) {
        pauseSetBean = bean
        oldJson = JSON.toJSONString(bean)
        // The default day count is shown as a hint, and numberDay fills the field only when it is
        // above 0, so a stored 0 leaves the hint visible.
        binding.editTime.hint = pauseSetBean.defaultDay.toString()
        if (pauseSetBean.numberDay > 0) {
            binding.editTime.setText(pauseSetBean.numberDay.toString())
        }
        EditextInput.inputWatch(binding.editTime, this)
        if (pauseSetBean.singleSuspendCount > 0) {
            binding.editClassPause.setText(pauseSetBean.singleSuspendCount.toString())
        }
        if (pauseSetBean.singleAdjustCount > 0) {
            binding.editMaxNum.setText(pauseSetBean.singleAdjustCount.toString())
        }
        EditextInput.inputWatch(binding.editClassPause, this)
        EditextInput.inputWatch(binding.editMaxNum, this)
        binding.tvMoney.isSelected = pauseSetBean.status == 1
    }

    private fun initPauseData() {
        val pauseTime = binding.editTime.text.toString()
        val pauseCount = binding.editClassPause.text.toString()
        val pauseMax = binding.editMaxNum.text.toString()
        // Unlike the two counts below, an empty duration leaves numberDay unchanged, while a
        // cleared count field sends 0.
        if (!TextUtils.isEmpty(pauseTime)) {
            pauseSetBean.numberDay = pauseTime.toInt()
        }
        if (!TextUtils.isEmpty(pauseCount)) {
            pauseSetBean.singleSuspendCount = pauseCount.toInt()
        } else {
            pauseSetBean.singleSuspendCount = 0
        }
        if (!TextUtils.isEmpty(pauseMax)) {
            pauseSetBean.singleAdjustCount = pauseMax.toInt()
        } else {
            pauseSetBean.singleAdjustCount = 0
        }
        pauseSetBean.status = if (binding.tvMoney.isSelected) 1 else 0
    }

    private fun getPauseSetInfoNet() {
        oldJson = JSON.toJSONString(pauseSetBean)
        HttpCoachUtil.getPauseSetInfoNet(shopId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSuccess(code)) {
                    // The info string is parsed straight into a new bean, which replaces the one
                    // built in onCreate.
                    initData(JSON.parseObject(info, PauseSetBean::class.java))
                }
            }
        })
    }
}
