/*
 * Shows a bottom-anchored dialog that collects an amount as text and hands it to the caller's
 * ItemVIewClick. The callback is passed in showDialog and kept only in a field, not in the
 * arguments, so in a dialog the system recreates it is null, and confirm then calls no one and
 * just closes.
 */
package com.lanralor.coach.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentManager

import com.lanralor.coach.R
import com.lanralor.coach.base.AbsDialogFragment
import com.lanralor.coach.databinding.DialogPauseMoneyBinding
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.ToastUtil

/**
 * 输入金额的对话框
 *
 */
class PauseMoneyDialogFragment : AbsDialogFragment() {
    lateinit var binding: DialogPauseMoneyBinding
    var itemVIewClick: ItemVIewClick? = null
    override fun initContentView(): View {
        binding = DialogPauseMoneyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setWindowAttributes(window: Window) {
        initNoPading()
        val layoutParams = window.attributes
        window.setWindowAnimations(R.style.bottomToTopAnim)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.btnConfirm.setOnClickListener {
            // Only emptiness is checked: " 5" or "abc" is passed on as the raw string, with index
            // 0, so the receiver has to parse and validate it.
            val amount = binding.editClassPause.text.toString()
            if (TextUtils.isEmpty(amount)) {
                ToastUtil.show(requireContext(), "请输入金额")
                return@setOnClickListener
            }
            // Confirm closes the dialog after the callback runs, while an empty field keeps it
            // open with a toast.
            itemVIewClick?.itemVIewClick(amount, 0)
            dismiss()
        }

        binding.btnCancel.setOnClickListener { dismiss() }
    }


    fun showDialog(manager: FragmentManager, itemVIewClick: ItemVIewClick?) {
        this.itemVIewClick = itemVIewClick
        show(manager, "AccountDialogFragment")
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_pause_money
    }
}
