/*
 * Binds each MyAccountBean row in the list, filling the tag, name, time, amount, remark, venue and
 * coach text. While isClick is true, taps on the tag, name, coach, venue or student name open one
 * shared AccountDialogFragment. Each opening passes merchantId (set through setMchId), a field
 * type code and the row's bean. Taps elsewhere on the row go to the itemVIewClick listener with
 * the bean and its position. isShowTop and isShowBottom let the first and last rows show extra
 * edge views.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.MyAccountBean
import com.lanralor.coach.databinding.ItemMyAccountViewBinding
import com.lanralor.coach.dialog.AccountDialogFragment
import com.lanralor.coach.util.StringUtil

class MyAccountAdapter(context: Context) : RecyclerAdapter(context) {

    /**
     * Created on the first field tap and reused for every later dialog opened from this adapter.
     */
    var accountDialog: AccountDialogFragment? = null
    /**
     * Checked by every field click listener. While it is false, taps on those fields do nothing,
     * but the row click still reaches itemVIewClick.
     */
    var isClick = false
    var isShowTop = false
    var isShowBottom = false
    /**
     * Stays 0 until setMchId is called, and is sent to every dialog this adapter opens.
     */
    var merchantId = 0


    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_my_account_view
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {

        val viewHolder = holder as ViewHolder
        val entityBean = item as MyAccountBean
        val binding = ItemMyAccountViewBinding.bind(viewHolder.itemView)
        // When the flag is set, only position 0 shows viewTop. When the flag is clear, the view is
        // left unchanged.
        if (isShowTop) {
            binding.viewTop.visibility = if (position == 0) View.VISIBLE else View.GONE

        }
        // Needs at least two rows. With 5 rows, only position 4 shows viewBottom. With a single
        // row, the view is not touched.
        if (isShowBottom && list.size > 1) {
            binding.viewBottom.visibility = if (position == list.size - 1) View.VISIBLE else View.GONE
        }

        binding.tvName.text = entityBean.tagName
        // A non-empty tagColor takes precedence, and tagBgColor is used only when tagColor is
        // empty.
        if (TextUtils.isEmpty(entityBean.tagColor)) {
            binding.tvTag.setBgColor(entityBean.tagBgColor, entityBean.tagName)
        } else {
            binding.tvTag.setBgColor(entityBean.tagColor, entityBean.tagName)
        }

        binding.tvTag.setTitleColor(entityBean.titleColor)
        // An empty memberName leaves the field blank instead of showing the label alone.
        if (TextUtils.isEmpty(entityBean.memberName)) {
            binding.tvStudentName.text = ""
        } else {
            binding.tvStudentName.text = "学员姓名:" + entityBean.memberName
        }
        binding.tvTime.text = entityBean.bookkeepingTime
        binding.tvAtm.text = StringUtil.formatAtm(entityBean.money)
        // The remark row is hidden entirely when there is no remark, so it takes no space.
        if (TextUtils.isEmpty(entityBean.remark)) {
            binding.tvStudentBeizhu.text = ""
            binding.tvStudentBeizhu.visibility = View.GONE

        } else {
            binding.tvStudentBeizhu.visibility = View.VISIBLE
            binding.tvStudentBeizhu.text = "备注:" + entityBean.remark
        }

        binding.tvShop.text = "场馆:" + entityBean.shopName
        // Reads whatever text tvTag shows after setBgColor. Text containing 暂 or 停 gets the plain
        // coach label, and any other text gets the sales-coach label.
        val mTvTitle = binding.tvTag.text.toString()
        if (mTvTitle.contains("暂") || mTvTitle.contains("停")) {
            binding.tvCoach.text = "教练:" + entityBean.coachName
        } else {
            binding.tvCoach.text = "售课教练:" + entityBean.coachName
        }
        // Type codes sent to the dialog are 1 for tag and name, 2 for coach, 3 for venue and 4 for
        // student name.
        binding.tvTag.setOnClickListener {

            if (!isClick) return@setOnClickListener
            showAccountDialog(1, entityBean)
        }

        binding.tvName.setOnClickListener {
            if (!isClick) return@setOnClickListener
            showAccountDialog(1, entityBean)
        }

        binding.tvCoach.setOnClickListener {
            if (!isClick) return@setOnClickListener
            showAccountDialog(2, entityBean)
        }

        binding.tvShop.setOnClickListener {
            if (!isClick) return@setOnClickListener
            showAccountDialog(3, entityBean)
        }

        binding.tvStudentName.setOnClickListener {
            if (!isClick) return@setOnClickListener
            showAccountDialog(4, entityBean)
        }
        binding.root.setOnClickListener {
            itemVIewClick?.itemVIewClick(entityBean, position)
        }

    }

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException before any
     * dialog shows.
     */
    private fun showAccountDialog(type: Int, entityBean: MyAccountBean) {
        if (accountDialog == null) {
            accountDialog = AccountDialogFragment()
        }
        accountDialog!!.showDialog((context as FragmentActivity).supportFragmentManager, merchantId, type, entityBean)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setMchId(mchId: Int) {
        merchantId = mchId
    }
}
