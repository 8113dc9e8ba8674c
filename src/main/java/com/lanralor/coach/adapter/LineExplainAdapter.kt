/*
 * Binds CountLineBean entries into item_line_explain rows. Each row shows a tag coloured from
 * colorStr next to the shop name. A tap on a row is passed to itemVIewClick with the bean and its
 * position.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.CountLineBean
import com.lanralor.coach.databinding.ItemLineExplainBinding

class LineExplainAdapter(context: Context) : RecyclerAdapter(context) {
    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder = holder as ViewHolder
        val bean = item as CountLineBean

        val binding = ItemLineExplainBinding.bind(viewHolder.itemView)
        // The same shop name goes to the tag view with the colour and, on the next line, to the
        // name text.
        binding.tvTag.setBgColor(bean.colorStr, bean.shopName)
        binding.tvTagName.text = bean.shopName

        binding.root.setOnClickListener {
            if (itemVIewClick != null) {
                itemVIewClick.itemVIewClick(bean, position)
            }
        }
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_line_explain
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
