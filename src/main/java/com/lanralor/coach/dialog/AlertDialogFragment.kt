/*
 * Shows a centred, cancellable dialog with one message and two controls, confirm and close, both
 * of which just dismiss it. showDialog stores the text before calling show, so initViews, run from
 * onActivityCreated, can put it into tvContent.
 */
package com.lanralor.coach.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.FragmentManager

import com.lanralor.coach.R
import com.lanralor.coach.base.AbsDialogFragment
import com.lanralor.coach.databinding.DialogAlertViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AlertDialogFragment : AbsDialogFragment() {
    /**
     * Stays null unless showDialog sets it. A null value gives an empty message.
     */
    var content: String? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_alert_view
    }

    lateinit var binding: DialogAlertViewBinding

    override fun getDialogStyle(): Int {
        return R.style.dialog
    }

    override fun initContentView(): View {
        binding = DialogAlertViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setWindowAttributes(window: Window) {
        val params = window.attributes
        window.setWindowAnimations(R.style.main_Dialog_Animation)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.setAttributes(params)
    }

    override fun canCancel(): Boolean {
        return true
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.tvContent.text = content
        // Confirm has no callback of its own; it closes the dialog exactly like the close icon.
        // Each click is reported to analytics after the dismiss.
        binding.btnConfirm.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun showDialog(manager: FragmentManager, content: String) {
        this.content = content
        show(manager, "AlertDialogFragment")
    }
}
