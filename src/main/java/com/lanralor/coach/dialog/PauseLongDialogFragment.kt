/*
 * Shows a centered two-action dialog for one lesson package: pausing or cancelling its pause, and
 * opening its detail page. showDialog stores the LessonsBean in the field and in the arguments,
 * and onActivityCreated reads it back from the arguments before initViews wires the two labels.
 * The pause action branches on suspendFlag and suspendStart. A blocked package only shows a toast,
 * a paused one is un-paused over the network and announced as an "edit_done" event, and an
 * unpaused one is posted on EventBus for a LessonsBean subscriber. Every branch dismisses the
 * dialog.
 */
package com.lanralor.coach.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentManager

import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.base.AbsDialogFragment
import com.lanralor.coach.data.LessonsBean
import com.lanralor.coach.databinding.DialogPauseLongBinding
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.util.JumpFlutterPage
import com.lanralor.coach.util.ToastUtil

import org.greenrobot.eventbus.EventBus

/**
 * 特殊课程处理：
 *
 */
class PauseLongDialogFragment : AbsDialogFragment() {
    lateinit var binding: DialogPauseLongBinding
    var lessonsBean: LessonsBean? = null
    override fun initContentView(): View {
        binding = DialogPauseLongBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setWindowAttributes(window: Window) {
        initNoPading()
        val layoutParams = window.attributes
        window.setWindowAnimations(R.style.main_Dialog_Animation)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reads the bean back from the arguments, so a recreated dialog whose field started as
        // null has it again; initViews dereferences it with !!, so the arguments must hold it by
        // this point.
        lessonsBean = arguments?.getSerializable("lessonsBean") as LessonsBean?
        initViews()
    }

    private fun initViews() {
        binding.tvContent2.text = "查看课时详情"
        // The label is chosen once from suspendStart: a null or empty start means not paused, so
        // pause is offered; any non-empty value offers cancel.
        lessonsBean!!.let {
            if (TextUtils.isEmpty(it.suspendStart)) {
                binding.tvContent1.text = "暂停学员课时包"
            } else {
                binding.tvContent1.text = "取消暂停学员课时包"
            }
            // suspendFlag 1 blocks the action whatever the pause state; otherwise the same
            // suspendStart test as the label decides between cancelling and starting a pause, so
            // label and action agree.
            binding.tvContent1.setOnClickListener {
                if (lessonsBean!!.suspendFlag == 1) {
                    ToastUtil.show(requireContext(), "该项不可操作")
                    dismiss()
                } else {
                    if (!TextUtils.isEmpty(lessonsBean!!.suspendStart)) {
                        // The dialog closes before the request is sent; the callback reads no
                        // views and only posts an event, so its result does not need the dialog on
                        // screen.
                        dismiss()
                        postPauseDataNet()
                    } else
                        showPauseDialog()
                }
            }
            binding.tvContent2.setOnClickListener {
                //跳转课时详情
                if (lessonsBean!!.detailFlag == 0)
                    // Only detailFlag 0 opens the detail page; any other value, e.g. 1, shows the
                    // no-permission toast instead, and the dialog closes in both cases.
                    JumpFlutterPage.jumpGroupDetailPage(lessonsBean!!.lessonsId, lessonsBean!!.purchaseType, lessonsBean!!.shopId)
                else
                    ToastUtil.show(requireContext(), "没有补录课权限，请联系管理员")
                dismiss()

            }

        }

    }

    /**
     * This is the only place lessonsBean is given. It is kept in the arguments, so a dialog the
     * system recreates has it again.
     */
    fun showDialog(manager: FragmentManager, lessonsBean: LessonsBean) {
        this.lessonsBean = lessonsBean
        arguments = Bundle().apply { putSerializable("lessonsBean", lessonsBean) }
        show(manager, "PauseLongDialogFragment")
    }

    private fun showPauseDialog() {
        dismiss()
        // The pause itself is not started here: the bean is posted as the event, so a subscriber
        // for LessonsBean has to carry on with the pause step.
        EventBus.getDefault().post(lessonsBean)
    }

    //取消暂停课时包
    private fun postPauseDataNet() {
        val shopId = lessonsBean!!.shopId
        val lessonsId: Int = lessonsBean!!.lessonsId
        HttpCoachUtil.postCancelPauseDataNet(
            shopId,
            lessonsId,
            lessonsBean!!.purchaseType,
            object :
                HttpCommCallback() {
                override fun onSuccess(code: Int, msg: String?, info: String?) {
                    // Only a code that ApiUrl.isSUccess accepts posts "edit_done"; any other code
                    // does nothing visible here, so listeners refresh only after the cancel went
                    // through.
                    if (ApiUrl.isSUccess(code)) {
                        EventBus.getDefault().post(MessageValueEvenbus.getInstance("edit_done"))
                    }
                }
            })
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_pause_long
    }
}
