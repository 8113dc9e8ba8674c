/*
 * Binds CountTagBean entries into item_count_tag rows. Each row gets a coloured tag label, the tag
 * name, the total money formatted by StringUtil and prefixed with the fullwidth yen sign, and a
 * progress bar. A tap on a row is forwarded to itemVIewClick with the bean and its position.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.CountTagBean
import com.lanralor.coach.databinding.ItemCountTagBinding
import com.lanralor.coach.util.StringUtil

class CountTagAdapter(context: Context) : RecyclerAdapter(context) {
    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder = holder as ViewHolder
        val bean = item as CountTagBean

        val binding = ItemCountTagBinding.bind(viewHolder.itemView)
        // The tag view takes both the background colour and the tag name, and the title colour is
        // set separately afterwards.
        binding.tvTag.setBgColor(bean.tagColor, bean.tagName)
        binding.tvTag.setTitleColor(bean.titleColor)

        binding.tvTagName.text = bean.tagName
        binding.tvTagMoney.text = "\uffe5" + StringUtil.formatAtm(bean.totalMoney)

        // ProgressBar.progress takes an Int, so the bean's progress value is converted first.
        binding.progressbar.progress = bean.progress.toInt()
        binding.root.setOnClickListener {
            if (itemVIewClick != null) {
                itemVIewClick.itemVIewClick(bean, position)
            }
        }
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_count_tag
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
