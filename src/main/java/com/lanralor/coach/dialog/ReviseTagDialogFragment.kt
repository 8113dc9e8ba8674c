/*
 * Shows a bottom dialog with a five-column grid of tags for one income record and lets the user
 * pick one. showDialog supplies the IncomeDetailBean and the listener. onActivityCreated restores
 * the bean from the arguments, builds the grid and adapter, then requests the tag list for the
 * record's mchId. The response is shown with an extra management entry, and the record's current
 * tag is marked select. Taps store the bean in iconBean and steer the confirm button, and confirm
 * hands iconBean to the listener.
 */
package com.lanralor.coach.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.adapter.NoteIconAdapter
import com.lanralor.coach.base.AbsDialogFragment
import com.lanralor.coach.data.IncomeDetailBean
import com.lanralor.coach.data.NoteIconBean
import com.lanralor.coach.databinding.DialogReviseTagBinding
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.JumpActivityUtil

/**
 *修改标签
 */
class ReviseTagDialogFragment : AbsDialogFragment() {
    lateinit var binding: DialogReviseTagBinding
    var detailBean: IncomeDetailBean? = null
    var itemVIewClick: ItemVIewClick? = null
    lateinit var iconAdapter: NoteIconAdapter

    //保存选中的icon
    var iconBean: NoteIconBean? = null
    override fun initContentView(): View {
        binding = DialogReviseTagBinding.inflate(layoutInflater)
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
        // detailBean has to be present from here on, because getTagListNet and the management tap
        // both dereference it with !!.
        detailBean = arguments?.getSerializable("detailBean") as IncomeDetailBean?
        initViews()
        // Order matters: initViews has to create iconAdapter first, because this request's
        // callback calls notifyDataSetChanged on that lateinit field.
        getTagListNet()
    }

    private fun initViews() {
        initIconRecycler()
        // Until a tag is tapped, iconBean is still null, so confirm then passes null to the
        // listener.
        binding.btnConfirm.setOnClickListener {
            // Confirm does not dismiss the dialog. It passes iconBean as last tapped; tapping the
            // id -1 management entry disables confirm until a tag is tapped again.
            itemVIewClick?.itemVIewClick(iconBean, 0)
        }

        binding.btnCancel.setOnClickListener { dismiss() }
    }

    private fun initIconRecycler() {
        // With five columns, ten entries, e.g. nine tags plus the management entry, fill two rows.
        binding.recyclerIcon.layoutManager =
            GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false)
        binding.recyclerIcon.setHasFixedSize(true)
        iconAdapter = NoteIconAdapter(requireContext())
        binding.recyclerIcon.adapter = iconAdapter
        iconAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                // The cast expects the adapter to report NoteIconBean items; any other type would
                // throw ClassCastException here.
                val noteIconBean: NoteIconBean = bean as NoteIconBean
                iconBean = noteIconBean
                // id -1 marks the synthetic "标签管理" entry appended in getTagListNet. It opens tag
                // management instead of selecting; iconBean holds it, so confirm is disabled.
                if (noteIconBean.id == -1) {
                    binding.btnConfirm.isEnabled = false
                    JumpActivityUtil.jumpTagManager(requireContext(), detailBean!!.mchId)
                } else if (noteIconBean.select) {
                    // Confirm is enabled only when the tapped bean reports select. Only the
                    // management entry disables it again.
                    binding.btnConfirm.isEnabled = true
                }
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {

            }
        })

    }


    fun showDialog(
        manager: FragmentManager,
        bean: IncomeDetailBean?,
        itemVIewClick: ItemVIewClick?
    ) {
        detailBean = bean
        // Kept in the arguments too, so a dialog the system recreates has the record again.
        arguments = Bundle().apply { putSerializable("detailBean", bean) }
        this.itemVIewClick = itemVIewClick
        // showDialog has to run before the dialog is created, since onActivityCreated reads the
        // arguments set here.
        show(manager, "AccountDialogFragment")
    }

    fun getTagListNet() {
        HttpCoachUtil.getTagListNet(detailBean!!.mchId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    // Example: tagId 7 with tags 3, 7, 9 gives 3, 7, 9, -1 with only 7 marked
                    // select; a tagId that matches no tag leaves every entry unmarked.
                    val beans = JSON.parseArray(info, NoteIconBean::class.java)
                    val noteIcon = NoteIconBean()
                    noteIcon.id = -1
                    noteIcon.name = "标签管理"
                    noteIcon.system = 1
                    // The management entry is appended after parsing, so it is always the last
                    // cell of the grid.
                    beans.add(noteIcon)
                    for (bean in beans) {
                        if (bean.id == detailBean!!.tagId) {
                            bean.select = true
                        }
                    }
                    iconAdapter.notifyDataSetChanged(beans)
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
        return R.layout.dialog_revise_tag
    }
}
