/*
 * Binds IncomeDetailBean items as change-record rows, with the primary tag shown as a colored icon
 * plus name. The body is a multi-line text naming only the fields that carry a new value. Row taps
 * are reported to itemVIewClick with the bean and position.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.IncomeDetailBean
import com.lanralor.coach.databinding.ItemReviseViewBinding
import com.lanralor.coach.util.StringUtil

class ReviseItemAdapter(context: Context) : RecyclerAdapter(context) {


    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_revise_view
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {

        val viewHolder = holder as ViewHolder
        val entityBean = item as IncomeDetailBean
        val binding = ItemReviseViewBinding.bind(viewHolder.itemView)

            binding.tvIcon.setBgColor(entityBean.primaryTagColor, entityBean.primaryTagName)
            binding.tvIcon.setTitleColor(entityBean.titleColor)

        binding.tvName.text = entityBean.primaryTagName

        // Appends one labelled line per non-empty field in a fixed order: time, venue, coach,
        // student name, tag kind, amount, remark. For example, with only shopName "North" and
        // money set, the text has two lines and a trailing newline. With nothing set, the text is
        // empty.
        var content = ""
        if (!TextUtils.isEmpty(entityBean.bookkeepingTime)) {
            content += "修改记录时间为：" + entityBean.bookkeepingTime + "\n"
        }
        if (!TextUtils.isEmpty(entityBean.shopName)) {
            content += "修改场馆为：" + entityBean.shopName + "\n"
        }
        if (!TextUtils.isEmpty(entityBean.coachName)) {
            content += "修改教练为：" + entityBean.coachName + "\n"
        }

        if (!TextUtils.isEmpty(entityBean.memberName)) {
            content += "修改学员姓名为：" + entityBean.memberName + "\n"
        }

        if (!TextUtils.isEmpty(entityBean.tagName)) {
            content += "修改标签种类为：" + entityBean.tagName + "\n"
        }

        // The amount goes through StringUtil.formatAtm only after the emptiness check, so
        // formatAtm never receives an empty value here.
        if (!TextUtils.isEmpty(entityBean.money)) {
            content += "修改金额为：" + StringUtil.formatAtm(entityBean.money) + "\n"
        }

        if (!TextUtils.isEmpty(entityBean.remark)) {
            content += "修改备注为：" + entityBean.remark + "\n"
        }

        binding.tvContent.text = content

        binding.root.setOnClickListener {
            itemVIewClick?.itemVIewClick(entityBean, position)
        }

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
