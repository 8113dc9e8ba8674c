/*
 * Shows shops as a single-choice list in which each ShopBean's own select flag holds the selection
 * state. Binding styles the first row larger and marks the row selected from that flag. A tap
 * clears the flag on every item, sets it on the tapped bean, rebinds all rows and then notifies
 * itemVIewClick.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.ShopBean

class CoachShopAdapter : RecyclerAdapter {
    var type = 0

    /**
     * This delegates to the one-argument constructor and then also stores the context and the
     * type.
     */
    constructor(context: Context, type: Int) : this(context) {
        this.context = context
        this.type = type
    }

    constructor(context: Context) : super(context)

    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder = holder as ViewHolder
        val bean = item as ShopBean
        // Both sizes are set explicitly because a reused holder may still carry the other row's
        // size: position 0 gets 15dp, and all other rows get 12dp.
        if (position == 0) {
            viewHolder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        } else {
            viewHolder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
        viewHolder.tvName.setText(bean.name)
        viewHolder.tvName.setSelected(bean.select)
        viewHolder.itemView.setOnClickListener {
            clearCheck()
            bean.select = true
            // Rebinding every row is what removes the selected state from the row chosen before.
            notifyDataSetChanged()
            if (itemVIewClick != null) {
                itemVIewClick.itemVIewClick(bean, position)
            }
        }
    }

    /**
     * 清除所有选择
     */
    private fun clearCheck() {
        // Every element is cast to ShopBean, so the list must hold only ShopBean items.
        for (shopBean in list) {
            val bean = shopBean as ShopBean
            bean.select = false
        }
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_shop_view
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView

        init {
            tvName = view.findViewById(R.id.tv_name)
        }
    }
}
