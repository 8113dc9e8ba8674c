/*
 * Binds PowerItemBean items into rows that all use the item_power_view layout, whatever the view
 * type. ViewHolder looks up the name, content and background views once per row. executeHolder
 * fills those views and routes row clicks to the itemVIewClick listener that comes from
 * RecyclerAdapter.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.PowerItemBean

class PowerAdapter(context: Context) : RecyclerAdapter(context) {

    override fun getResId(viewType: Int): Int {
        return R.layout.item_power_view
    }

    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var tvName : TextView
        var tvContent : TextView
        var ivBg : ImageView

        init {
            tvName = view.findViewById(R.id.tv_name)
            tvContent = view.findViewById(R.id.tv_content)
            ivBg = view.findViewById(R.id.iv_bg)
        }
    }

    /**
     * Both casts assume the holder came from createHolder and the item is a PowerItemBean; any
     * other type throws ClassCastException. bgId goes straight to setImageResource, so it must be
     * a valid drawable id.
     */
    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val h = holder as ViewHolder
        val itemBean = item as PowerItemBean
        h.tvName.text = itemBean.name
        h.tvContent.text = itemBean.content
        h.ivBg.setImageResource(itemBean.bgId)

        // The null check runs at click time, so a listener set after binding is still used. The
        // click passes the position that was captured when this row was bound.
        h.itemView.setOnClickListener {
            if (itemVIewClick != null) {
                itemVIewClick.itemVIewClick(item, position)
            }
        }
    }
}
