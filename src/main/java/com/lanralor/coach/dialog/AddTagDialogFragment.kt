/*
 * Shows a centred, cancellable dialog for entering a tag name and hands the trimmed name to the
 * registered ItemVIewClick listener. The confirm button is enabled only while the edit field
 * reports a length above zero. confirmClick also rejects a name that is empty after trimming and
 * shows a toast. setItemListener should be called before the user confirms; otherwise the dialog
 * still closes but the name goes nowhere.
 */
package com.lanralor.coach.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.FragmentManager

import com.lanralor.coach.R
import com.lanralor.coach.base.AbsDialogFragment
import com.lanralor.coach.databinding.DialogAddTagViewBinding
import com.lanralor.coach.instance.EditChangeCallback
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AddTagDialogFragment : AbsDialogFragment() {
    private var listener: ItemVIewClick? = null
    var coachId = 0
    override fun getLayoutId(): Int {
        return R.layout.dialog_add_tag_view
    }

    lateinit var binding: DialogAddTagViewBinding

    override fun getDialogStyle(): Int {
        return R.style.dialog
    }

    override fun initContentView(): View {
        binding = DialogAddTagViewBinding.inflate(layoutInflater)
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
        // The callback keeps confirm disabled whenever the reported length is 0, so an empty field
        // cannot be submitted.
        binding.editName.initEditData("请输入标签名称", 10, true, object : EditChangeCallback {
            override fun editChange(content: String, length: Int) {
                binding.btnConfirm.isEnabled = length > 0
            }
        })
        binding.btnConfirm.setOnClickListener(View.OnClickListener {
            confirmClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
        binding.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    private fun confirmClick() {
        // Trimming makes input of only spaces count as empty. For example, "   " becomes "" and
        // shows the toast instead of reaching the listener.
        val name: String = binding.editName.editTextStr.trim()
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(requireContext(), "标签名不能为空")
            return
        }
        // The second argument is always 0. The dialog closes after the listener returns, or at
        // once if no listener is set.
        listener?.itemVIewClick(name, 0)
        dismiss()
    }


    fun showDialog(manager: FragmentManager, coachId: Int) {
        this.coachId = coachId
        show(manager, "AddTagDialogFragment")
    }

    /**
     * Passing null clears the listener. Confirm then only dismisses the dialog.
     */
    fun setItemListener(listener: ItemVIewClick?) {
        this.listener = listener
    }
}
