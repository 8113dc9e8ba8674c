/*
 * A bottom-sheet dialog that collects a pause period, a reason and an optional fee for a lesson
 * package, then submits them. showDialog stores causeList and bean before show, and
 * onActivityCreated then calls initViews. initViews fills the top card only when bean is set,
 * wires the two buttons and builds the reason radios. Wheel changes in the date view call
 * changeConfirm, which enables confirm only when both times contain "-". On confirm,
 * postPauseDataNet validates the input, then either hands the pause to itemVIewClick when bean is
 * null or posts it through HttpCoachUtil and broadcasts "edit_done" on success.
 */
package com.lanralor.coach.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.base.AbsDialogFragment
import com.lanralor.coach.data.LessonsBean
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.databinding.DialogPauseBinding
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.instance.WheelCallback
import com.lanralor.coach.util.StringUtil
import com.lanralor.coach.util.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

class PauseDialogFragment : AbsDialogFragment() {
    /**
     * When null, the top card is hidden and confirm goes to itemVIewClick instead of the network.
     * It must be set before show, because initViews reads it only once, in onActivityCreated.
     */
    var bean: LessonsBean? = null
    /**
     * Reason labels for the radio area; null or empty falls back to five built-in reasons. A
     * non-empty list is matched against bean.suspendCause, so bean must be set as well.
     */
    var causeList: ArrayList<String>? = null

    /**
     * Assigned in initContentView, so no view can be touched before the content view is created.
     */
    lateinit var binding :DialogPauseBinding
    override fun canCancel(): Boolean {
       return true
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog
    }

    override fun initContentView(): View {
        binding = DialogPauseBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Full width, wrap-content height, anchored to the bottom edge, with a slide-up animation.
     */
    override fun setWindowAttributes(window: Window) {
        initNoPading()
        val wl = window.attributes
        window.setWindowAnimations(R.style.bottomToTopAnim)
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT  //设置宽
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT //设置高
        wl.gravity = Gravity.BOTTOM
        window.setAttributes(wl)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_pause

    }

    /**
     * initViews runs here because by now binding is inflated and showDialog has already set bean
     * and causeList.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        if (bean != null) {
            binding.llTopView.setVisibility(View.VISIBLE)
            initTopView()
        } else {
            binding.llTopView.setVisibility(View.GONE)
        }
        clickView()
        iniRidoAreaView()
    }

    /**
     * Confirm validates and submits; cancel closes without sending. Each handler reports the click
     * to the Sensors analytics helper after its action.
     */
    private fun clickView() {
            binding.btnConfirm.setOnClickListener({ v: View? ->
                postPauseDataNet()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
            binding.btnCancel.setOnClickListener({ v: View? ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

    }

    /** * 根据所选的开始、结束时间更新确认按钮状态
     * @param isFirst 是否为初始赋值
     * @param isStart 是开始时间还是结束时间
     *
     */
    private fun changeConfirm(isStart: Boolean, isFirst: Boolean) { //获取start和end值
        // The date view holds a picked date as text containing "-". Otherwise it holds a prompt or
        // an error message, which the checks below tell apart by substring.
        val startText = binding.dateView.startTime
        val endText = binding.dateView.endTime
        var isChange = true
        if (isFirst) { //初始赋值，未选时间时显示提示文字
            if (!startText.contains("-")) {
                binding.dateView.setStartTime("请选择开始时间")
            }
            if (!endText.contains("-")) {
                binding.dateView.setEndTime("请选择结束时间")
            }
        } else { //自己手动选的值
            // On a manual change, a start text containing "大于" is an error message from the date
            // view. It is toasted and the side just edited is reset to its prompt. startText keeps
            // the old value, so the later checks still run on it.
            if (startText.contains("大于")) {
                ToastUtil.show(mContext, startText)
                if (isStart) {
                    binding.dateView.setStartTime("请选择开始时间")
                } else {
                    binding.dateView.setEndTime("请选择结束时间")
                }
                isChange = false
            }
        }
        // Confirm is enabled only if both texts contain "-". For example, with a start date picked
        // and the end still "请选择结束时间", the button is disabled and dimmed to 0.6 alpha.
        if (!startText.contains("-")) {
            isChange = false
        } else {
            if (!endText.contains("-")) {
                isChange = false
            }
        }
        binding.btnConfirm.setEnabled(isChange)
        if (isChange) {
            binding.btnConfirm.setAlpha(1f)
        } else {
            binding.btnConfirm.setAlpha(0.6f)
        }
    }

    private fun initTopView() {
        isShowMoney()
        binding.tvName.setText(bean!!.lessonsName)
        // An empty expiry shows as unlimited, and an empty count as "不限"; otherwise the values are
        // shown with a prefix or as they are.
        binding.tvTime.setText(if (TextUtils.isEmpty(bean!!.expireDate)) "不限期" else "截止" + bean!!.expireDate)
        binding.tvNum.setText(if (TextUtils.isEmpty(bean!!.lessonsCount)) "不限" else bean!!.lessonsCount)

        // purchaseType 0 to 3 picks the icon; any other value leaves the image as laid out.
        when (bean!!.purchaseType) {
            0 -> binding.ivClassType.setImageResource(R.mipmap.icon_coach_class)
            1 -> binding.ivClassType.setImageResource(R.mipmap.icon_group_class)
            2 -> binding.ivClassType.setImageResource(R.mipmap.icon_min_class)
            3 -> binding.ivClassType.setImageResource(R.mipmap.icon_trainer_card)
        }
        // The selector background is set first because status 3 replaces it with the expired
        // shape. Statuses outside 0 to 3 keep the layout's text and an unselected state.
        binding.tvState.setBackgroundResource(R.drawable.selector_class_state)
        when (bean!!.status) {
            0 -> {
                binding.tvState.setSelected(false)
                binding.tvState.setText("已暂停")
            }

            1 -> {
                binding.tvState.setSelected(true)
                binding.tvState.setText("使用中")
            }

            2 -> {
                binding.tvState.setSelected(false)
                binding.tvState.setText("待激活")
            }

            3 -> {
                binding.tvState.setSelected(true)
                binding.tvState.setBackgroundResource(R.drawable.shape_class_expire)
                binding.tvState.setText("已过期")
            }

            else -> {}
        }
        // An existing pause is prefilled and confirm is enabled directly, without going through
        // changeConfirm.
        if (!TextUtils.isEmpty(bean!!.suspendStart)) {
            binding.dateView.setStartTime(bean!!.suspendStart)
            binding.dateView.setEndTime(bean!!.suspendEnd)
            binding.btnConfirm.setEnabled(true)
        }
        binding.dateView.setMaxDay(bean!!.maxDay)
        binding.dateView.setWheelCallback(object : WheelCallback() {
            override fun changeTextData(isStart: Boolean) {
                changeConfirm(isStart, false)
            }
        })
    }

    /**
     * A serviceCharge of 0 hides the fee row. Otherwise a positive serviceChargeValue is shown
     * formatted and locked; if it is empty or not positive, the field stays editable for manual
     * entry.
     */
    private fun isShowMoney() {
        if (bean!!.serviceCharge == 0) { //无手续费
            binding.rlMoney.setVisibility(View.GONE)
            binding.vMoneyLine.setVisibility(View.GONE)
        } else {
            binding.rlMoney.setVisibility(View.VISIBLE)
            binding.vMoneyLine.setVisibility(View.VISIBLE)
            if (!TextUtils.isEmpty(bean!!.serviceChargeValue) && bean!!.serviceChargeValue.toDouble() > 0) {
                val money = StringUtil.formatAtm(bean!!.serviceChargeValue)
                binding.editClassPause.setText(money)
                binding.editClassPause.setEnabled(false)
            } else { //手动设值
                binding.editClassPause.setEnabled(true)
            }
        }
    }


    /**
     * The built-in reasons get ids 0 to 4, none checked. From causeList, each id is indexOf(item),
     * so duplicate labels share the first index. An item is checked when it equals
     * bean.suspendCause case-sensitively.
     */
    private fun iniRidoAreaView() {
        val list: MutableList<RadioCheckBean> = ArrayList()
        if (causeList == null || causeList!!.size == 0) {
            val tripBean: RadioCheckBean = RadioCheckBean("学员出差", 0, 1f, false)
            val illnessBean: RadioCheckBean = RadioCheckBean("学员生病", 1, 1f, false)
            val pregnancyBean: RadioCheckBean = RadioCheckBean("学员怀孕", 2, 1f, false)
            val venueBean: RadioCheckBean = RadioCheckBean("场馆原因", 3, 1f, false)
            val otherBean: RadioCheckBean = RadioCheckBean("其他原因", 4, 1f, false)
            list.add(tripBean)
            list.add(illnessBean)
            list.add(pregnancyBean)
            list.add(venueBean)
            list.add(otherBean)
        } else {
            for (item in causeList!!) {
                var isCheck = false
                if (!TextUtils.isEmpty(bean!!.suspendCause)) {
                    isCheck = bean!!.suspendCause.equals(item, ignoreCase = false)
                }
                val causeBean: RadioCheckBean = RadioCheckBean(item, causeList!!.indexOf(item), 1f, isCheck)
                list.add(causeBean)
            }
        }
        binding.llRadioArea.initRidoAreaView(
            3f, list, true, false
        )
    }

    /**
     * Sets the fields before show so that initViews, run later in onActivityCreated, sees them.
     */
    fun showDialog(manager: FragmentManager, causeList: ArrayList<String>?, bean: LessonsBean) {
        this.causeList = causeList
        this.bean = bean
        show(manager, "PauseDialogFragment")
    }

    /**
     * Batch mode: bean stays null, the top card is hidden, and confirm only reaches itemVIewClick,
     * which the caller sets. If it is null, confirm just closes the dialog.
     */
    fun showDialog(manager: FragmentManager) {
        show(manager, "PauseDialogFragment")
    }

    /**
     * Receives a batch pause as a new LessonsBean carrying only the cause, fee, start and end,
     * with position 0.
     */
    var itemVIewClick: ItemVIewClick? = null


    /** * 暂停课程设置接口
     */
    private fun postPauseDataNet() {
        // With no reason chosen an empty one is sent, which the server refuses with its message.
        val selectCause: String = binding.llRadioArea.checkName ?: ""
        // The field's text as shown; a locked fee is the StringUtil.formatAtm output from
        // isShowMoney.
        val fee = binding.editClassPause.getText().toString()
        //开始和结束时间
        val startD = binding.dateView.startTime
        val endD = binding.dateView.endTime
        //判断开始时间和结束时间
        if (startD.contains("请选择")) {
            ToastUtil.show(mContext, "开始时间不能为空")
            return
        } else if (startD.contains("时间")) {
            ToastUtil.show(mContext, startD)
            return
        }
        if (endD.contains("请选择")) {
            ToastUtil.show(mContext, "结束时间不能为空")
            return
        } else if (endD.contains("时间")) {
            ToastUtil.show(mContext, endD)
            return
        }
        // An empty fee is sent as is. A non-empty fee must not equal zero; one that is not a
        // number, such as a lone ".", counts as zero.
        if (!TextUtils.isEmpty(fee)) { //判断手续费值
            val money = fee.toDoubleOrNull() ?: 0.0
            if (money == 0.0) {
                ToastUtil.show(requireContext(), "手续费需要大于0")
                return
            }
        }
        // Without a package (batch pause) the chosen pause goes to itemVIewClick, which sends it
        // for each package its screen has checked.
        if (bean == null) {
            itemVIewClick?.itemVIewClick(LessonsBean().also {
                it.suspendCause = selectCause; it.serviceChargeValue = fee; it.suspendStart = startD; it.suspendEnd = endD
            }, 0)
            dismiss()
            return
        }
        // Sends the package's shop, id and purchase type with the raw inputs. The request goes out
        // even when confirm was enabled by a prefill rather than by changeConfirm.
        HttpCoachUtil.postPauseDataNet(
            bean!!.shopId,
            bean!!.lessonsId,
            bean!!.purchaseType,
            selectCause,
            fee,
            startD,
            endD,
            object : HttpCommCallback() {
                override fun onSuccess(code: Int, msg: String?, info: String?) {
                    // Only a successful result shows the toast, posts "edit_done" to refresh
                    // listeners and closes the dialog. On any other result the dialog stays open
                    // with its input intact. The dialog may be gone by now, so the toast takes the
                    // context it was attached to.
                    if (ApiUrl.isSUccess(code)) {
                        ToastUtil.show(mContext, "成功")
                        EventBus.getDefault()
                            .post(MessageValueEvenbus.getInstance("edit_done"))
                        dismiss()
                    }
                }
            }
        )
    }
}
