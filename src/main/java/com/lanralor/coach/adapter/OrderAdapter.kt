/*
 * Binds reservation orders to list rows. Each row shows an avatar, the reserved time, the coach,
 * the shop, a status name and a class-type icon. The ViewHolder caches eight views when it is
 * created. executeHolder casts the holder and the item and fills those views, so the list must
 * contain only OrderItemBean items and holders made by createHolder.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.OrderItemBean
import com.lanralor.coach.util.ImgLoader

class OrderAdapter(context: Context) : RecyclerAdapter(context) {
    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder: ViewHolder = holder as ViewHolder
        val orderItemBean = item as OrderItemBean

        ImgLoader.display(context, orderItemBean.headImg, viewHolder.ivHead)

        // Only the reserved time gets a label prefix; coachName, shopName and statusName go into
        // their views unchanged.
        viewHolder.tvLookTime.text = "预约时间：${orderItemBean.reservedTime}"
        viewHolder.tvCoach.text = orderItemBean.coachName
        viewHolder.tvShop.text = orderItemBean.shopName
        viewHolder.tvYuyue.text = orderItemBean.statusName

        // Both views are hidden on every bind, and nothing in this adapter makes them visible
        // again.
        viewHolder.tvClassAlert.visibility = View.GONE
        viewHolder.tvClassName.visibility = View.GONE


        // Only classType 0, 1 and 2 set an icon. Any other value sets nothing here, so the view
        // keeps whatever image it already holds.
        when (orderItemBean.classType) {
            0 ->viewHolder.ivClassType.setImageResource(R.mipmap.icon_coach_class)
            1 ->viewHolder.ivClassType.setImageResource(R.mipmap.icon_group_class)
            2 ->viewHolder.ivClassType.setImageResource(R.mipmap.icon_min_class)
        }
    }

    /**
     * The same layout is returned for every viewType, matching createHolder, which also ignores
     * it.
     */
    override fun getResId(viewType: Int): Int {
        return R.layout.item_order_view
    }
    /**
     * The fields are non-null, so each of the eight ids must exist in item_order_view; a missing
     * one fails at construction.
     */
    inner class ViewHolder(view:View):RecyclerView.ViewHolder(view){
        var tvClassAlert: TextView
        var tvClassName: TextView
        var tvYuyue :TextView
        var ivClassType : ImageView
        var tvLookTime:TextView
        var ivHead:ImageView
        var tvCoach :TextView
        var tvShop :TextView

        init {
            tvClassAlert = view.findViewById(R.id.tv_class_alert)
            tvClassName = view.findViewById(R.id.tv_class_name)
            tvYuyue = view.findViewById(R.id.tv_class_yuyue)
            ivClassType = view.findViewById(R.id.iv_class_type)
            tvLookTime = view.findViewById(R.id.tv_look_time)
            ivHead = view.findViewById(R.id.iv_avatar)
            tvCoach = view.findViewById(R.id.tv_coach)
            tvShop = view.findViewById(R.id.tv_shop)
        }
    }
}
