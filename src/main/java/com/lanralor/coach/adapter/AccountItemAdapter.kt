/*
 * Binds MyAccountBean entries into item_account_dialog rows: time, formatted amount, three content
 * lines whose mix depends on the mode set by setShowType, and an optional remark. A coach label
 * prefix is chosen from the tag name before the rows are filled. A tap on a row hands the bean and
 * its position to itemVIewClick.
 */
package com.lanralor.coach.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.MyAccountBean
import com.lanralor.coach.databinding.ItemAccountDialogBinding
import com.lanralor.coach.util.StringUtil

class AccountItemAdapter(context: Context) : RecyclerAdapter(context) {

    /**
     * The modes 1, 3 and 4 each pick their own layout; any other value, including the default 0,
     * falls through to the last branch.
     */
    var type = 0

    fun setShowType(type: Int) {
        this.type = type
    }

    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder = holder as ViewHolder
        val bean = item as MyAccountBean

        // The binding is rebuilt from the recycled itemView on every bind instead of being kept in
        // the holder.
        val binding = ItemAccountDialogBinding.bind(viewHolder.itemView)
        binding.tvTime.text = bean.bookkeepingTime
        binding.tvAtm.text = StringUtil.formatAtm(bean.money)

        //获取标签名称
        val tagName = bean.tagName
        val realName: String?
        realName = if (!tagName!!.contains("暂")) {
            if (!bean.tagName!!.contains("停")) {
                "售课教练："
            } else {
                "教练："
            }
        } else {
            "教练："
        }

        // Mode 1 shows shop, coach and member without the tag; mode 3 shows tag, coach and member;
        // mode 4 shows tag, shop and coach; every other mode shows tag, shop and member.
        if (type == 1) {
            binding.apply {
                tvContent1.text = "场馆：" + bean.shopName
                tvContent2.text = realName + bean.coachName
                tvContent3.text = "学员姓名：" + bean.memberName
            }
        } else if (type == 3) {
            binding.apply {
                tvContent1.text = bean.tagName
                tvContent2.text = realName + bean.coachName
                tvContent3.text = "学员姓名：" + bean.memberName
            }
        } else if (type == 4) {
            binding.apply {
                tvContent1.text = bean.tagName
                tvContent2.text = "场馆：" + bean.shopName
                tvContent3.text = realName + bean.coachName
            }
        } else {
            binding.apply {
                tvContent1.text = bean.tagName
                tvContent2.text = "场馆：" + bean.shopName
                tvContent3.text = "学员姓名：" + bean.memberName
            }
        }

        // Both branches set visibility because rows are reused, and a row hidden for an earlier
        // item must show again when it gets a remark.
        if (TextUtils.isEmpty(bean.remark)) {
            binding.tvRemark.visibility = View.GONE
        } else {
            binding.apply {
                tvRemark.text = "备注：" + bean.remark
                tvRemark.visibility = View.VISIBLE
            }
        }

        binding.root.setOnClickListener {
            if (itemVIewClick != null) {
                itemVIewClick.itemVIewClick(bean, position)
            }
        }
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_account_dialog
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
