/*
 * A bottom-anchored dialog that lets the user pick a shop, then a coach in that shop, and submits
 * the match to the server. The caller passes its values through intData before the dialog is
 * shown. Once the view is up, the shop list is fetched. Choosing a shop fetches that shop's
 * coaches, and choosing a coach records coachId. Confirm checks that both shopId and coachId are
 * set before posting. On success it broadcasts "match_success" over EventBus and closes.
 */
package com.lanralor.coach.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.R
import com.lanralor.coach.base.AbsDialogFragment
import com.lanralor.coach.custom.RadioAreaView
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.data.ShopBean
import com.lanralor.coach.databinding.DialogMatchCoachBinding
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.ToastUtil
import org.greenrobot.eventbus.EventBus

class MatchCoachDialogFragment : AbsDialogFragment() {
    lateinit var binding: DialogMatchCoachBinding


    var merchantId = 0
    var shopId = 0
    var coachId = 0
    /**
     * Holds the inverse of the caller's flag: intData stores 0 for true and 1 for false, and this
     * value is sent as is.
     */
    var checkAll = 0
    var exclusiveMember: ArrayList<Int>? = null
    var includeMember: ArrayList<Int>? = null

    override fun getLayoutId() = R.layout.dialog_match_coach

    override fun canCancel() = true

    override fun getDialogStyle() = R.style.dialog

    override fun initContentView(): View {
        binding = DialogMatchCoachBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The dialog fills the screen width, takes only the height its content needs, sits at the
     * bottom and uses the bottom-to-top animation.
     */
    override fun setWindowAttributes(window: Window) {
        initNoPading()
        val wlp = window.attributes
        window.setWindowAnimations(R.style.bottomToTopAnim)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp
    }

    /**
     * The shop request reads merchantId here, so intData has to be called before this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    fun initViews() {
        getShopListNet(merchantId)
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            postMatchCoachNet()
        }
    }

    private fun initRadioArea(
        radioAreaView: RadioAreaView, lineNum: Float,
        dataList: List<RadioCheckBean>, instance: ItemVIewClick,
    ) {
        radioAreaView.initRidoAreaView(lineNum, dataList, true)
        radioAreaView.itemVIewClick = instance
    }

    /**
     * With shopId 0, every shop is listed with the server's own select flag. With a preset shopId,
     * only the matching shop is listed, already checked, and its coaches load at once. If no shop
     * matches, the list is empty but shopId stays set.
     */
    private fun getShopListNet(merchantId: Int) {
        HttpCoachUtil.getShopListNet(merchantId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // On a failure code nothing is shown and no error is reported.
                if (!ApiUrl.isSUccess(code)) return
                val records = JSON.parseArray(info, ShopBean::class.java)
                val dataList = ArrayList<RadioCheckBean>()
                for (bean in records) {
                    if (shopId == 0) {
                        dataList.add(RadioCheckBean(bean.name, bean.id, 1f, bean.select))
                    } else {
                        if (shopId == bean.id) {
                            dataList.add(RadioCheckBean(bean.name, bean.id, 1f, true))
                            postCoachListNet(bean.id)
                            break
                        }
                    }
                }
                initRadioArea(binding.radioAreaShop, 2f, dataList, object : ItemVIewClick() {
                    override fun itemVIewClick(bean: Any?, index: Int) {
                        val radioCheckBean = bean as RadioCheckBean
                        // Picking a shop replaces shopId, drops the coach picked for the shop
                        // before and reloads the coach list for it.
                        shopId = radioCheckBean.id
                        coachId = 0
                        postCoachListNet(radioCheckBean.id)
                    }

                    override fun itemVIewClick2(bean: Any?, index: Int) {}
                })
            }
        })
    }

    /**
     * The coach list arrives in a paged wrapper, and only its record entries are used. The coach
     * views are made visible here, so they appear once a coach list has loaded.
     */
    private fun postCoachListNet(shopId: Int) {
        HttpCoachUtil.postCoachListNet(0, shopId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (!ApiUrl.isSUccess(code)) return
                // The Gson TypeToken keeps the generic type BaseListBean<ShopBean> for fastjson,
                // so the records parse as ShopBean.
                val data = JSON.parseObject<BaseListBean<ShopBean>>(info, object : TypeToken<BaseListBean<ShopBean>>() {}.type)
                val records = data.record
                val dataList = ArrayList<RadioCheckBean>()
                for (bean in records) {
                    dataList.add(RadioCheckBean(bean.name, bean.id, 1f, bean.select))
                }
                binding.radioAreaCoach.visibility = View.VISIBLE
                binding.tvCoach.visibility = View.VISIBLE
                binding.tvCoachAlert.visibility = View.VISIBLE
                initRadioArea(binding.radioAreaCoach, 4f, dataList, object : ItemVIewClick() {
                    override fun itemVIewClick(bean: Any?, index: Int) {
                        val radioCheckBean = bean as RadioCheckBean
                        // coachId is set only by a tap here. A coach pre-checked through the
                        // server's select flag still leaves coachId at 0, so confirm will refuse
                        // until one is tapped.
                        coachId = radioCheckBean.id
                    }

                    override fun itemVIewClick2(bean: Any?, index: Int) {}
                })
            }
        })
    }

    fun intData(
        merchantId: Int,
        shopId: Int,
        checkAll: Boolean,
        exclusiveMember: ArrayList<Int>?,
        includeMember: ArrayList<Int>?,
    ) {
        this.shopId = shopId
        this.merchantId = merchantId
        // For example, intData(7, 0, true, null, null) stores checkAll = 0.
        this.checkAll = if (checkAll) 0 else 1
        this.exclusiveMember = exclusiveMember
        this.includeMember = includeMember
    }

    private fun postMatchCoachNet() {
        // The shop is checked before the coach, so only the first missing choice is reported
        // before returning.
        if (shopId == 0) {
            ToastUtil.show(requireContext(), "请选择场馆")
            return
        }
        if (coachId == 0) {
            ToastUtil.show(requireContext(), "请选择教练")
            return
        }
        HttpCoachUtil.postMatchCoachNet(merchantId, shopId, coachId, checkAll, exclusiveMember, includeMember, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (!ApiUrl.isSUccess(code)) return
                // Listeners subscribed to the default EventBus get the "match_success" value. On a
                // failure code the dialog stays open with no message.
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("match_success"))
                ToastUtil.show(mContext, "匹配成功")
                dismiss()
            }
        })
    }
}
