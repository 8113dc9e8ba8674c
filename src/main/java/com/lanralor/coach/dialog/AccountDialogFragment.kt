/*
 * Shows a centred, cancellable dialog that hosts an AccountListFragment under a header showing a
 * tag, coach, shop or member from a MyAccountBean, chosen by type. Callers should use showDialog,
 * which stores merchantId, type and bean before show. bean must be non-null by the time the view
 * is built, because every read uses !!. initViews picks the header and orderId, attaches the child
 * list fragment and passes merchantId, bean id, orderId and type to it. onResume then sends the
 * same four values again.
 */
package com.lanralor.coach.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.lanralor.coach.R
import com.lanralor.coach.base.AbsDialogFragment
import com.lanralor.coach.data.MyAccountBean
import com.lanralor.coach.databinding.DialogAccountRecordBinding
import com.lanralor.coach.fragment.AccountListFragment
import com.lanralor.coach.util.ImgLoader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AccountDialogFragment : AbsDialogFragment() {
    var bean: MyAccountBean? = null
    /**
     * Set in initViews from tagId, coachId, shopId or memberId, depending on type. For any type
     * outside 1 to 4 it stays 0.
     */
    var orderId = 0
    var merchantId = 0
    /**
     * 1 tag, 2 coach, 3 shop, 4 member. Any other value keeps the default image layout and leaves
     * tvName unchanged.
     */
    var type = 0
    var fragment: AccountListFragment? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_account_record
    }

    lateinit var binding: DialogAccountRecordBinding

    override fun getDialogStyle(): Int {
        return R.style.dialog
    }

    override fun initContentView(): View {
        binding = DialogAccountRecordBinding.inflate(layoutInflater)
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
        // Reuses a list fragment that was assigned before the view was built; otherwise creates a
        // new one.
        if (fragment == null) {
            fragment = AccountListFragment.newInstance() as AccountListFragment
        }
        addFramentView(fragment!!)
        binding.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The default layout shows the image and hides the text icon. Only type 1 swaps them,
        // drawing the tag as coloured text instead.
        binding.tvIcon.visibility = View.GONE
        binding.ivImg.visibility = View.VISIBLE
        when (type) {
            1 -> {
                binding.tvIcon.visibility = View.VISIBLE
                binding.ivImg.visibility = View.GONE
                binding.tvIcon.setBgColor(bean!!.getTagColorBg(), bean!!.tagName)
                binding.tvIcon.setTitleColor(bean!!.titleColor)
                binding.tvName.text = bean!!.tagName
                orderId = bean!!.tagId
            }
            2 -> {
                ImgLoader.display(requireContext(), bean!!.coachImage, binding.ivImg)
                binding.tvName.text = bean!!.coachName
                orderId = bean!!.coachId
            }
            3 -> {
                ImgLoader.display(requireContext(), bean!!.shopImage, binding.ivImg)
                binding.tvName.text = bean!!.shopName
                orderId = bean!!.shopId
            }
            4 -> {
                ImgLoader.display(requireContext(), bean!!.memberImage, binding.ivImg)
                binding.tvName.text = bean!!.memberName
                orderId = bean!!.memberId
            }
        }
        // Example: type 3 with shopId 7 sends orderId 7, together with merchantId and bean.id, to
        // the list.
        fragment!!.updateView(merchantId, bean!!.id, orderId, type)
    }

    /**
     * Places the fragment in frameMain through the child fragment manager, so it lives and dies
     * with this dialog. commit runs the transaction asynchronously.
     */
    fun addFramentView(fragment: Fragment) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.add(binding.frameMain.id, fragment)
        fragmentTransaction.commit()
    }

    fun showDialog(manager: FragmentManager, merchantId: Int, type: Int, bean: MyAccountBean) {
        this.merchantId = merchantId
        this.type = type
        this.bean = bean
        show(manager, "AccountDialogFragment")
    }

    override fun onResume() {
        super.onResume()

        // onActivityCreated runs before onResume, so orderId is already set here. The list is
        // asked to update each time the dialog resumes.
        fragment!!.updateView(merchantId, bean!!.id, orderId, type)
    }
}
