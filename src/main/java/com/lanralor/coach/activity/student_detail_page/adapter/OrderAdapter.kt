/*
 * Binds reservation records (OrderItemBean) into RecyclerView rows through the same three
 * RecyclerAdapter hooks: a layout id, a holder factory and a binder. The ViewHolder resolves the
 * row's eight views once. executeHolder casts each item, loads the avatar, fills the reservation
 * time, coach, shop and status text, hides two text views and picks a class-type icon.
 */
package com.lanralor.coach.activity.student_detail_page.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanralor.coach.R
import com.lanralor.coach.activity.student_detail_page.data.OrderItemBean
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.util.ImgLoader

class OrderAdapter(context: Context) : RecyclerAdapter(context) {
    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_order_view
    }

    /**
     * Both casts throw ClassCastException if the item is not an OrderItemBean or the holder did
     * not come from createHolder.
     */
    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val ovh = holder as ViewHolder
        val bean = item as OrderItemBean
        ImgLoader.display(context, bean.headImg, ovh.ivHead)
        ovh.tvLookTime.text = "预约时间：" + bean.reservedTime
        ovh.tvCoach.text = bean.coachName
        ovh.tvShop.text = bean.shopName
        ovh.tvYuyue.text = bean.statusName
        // These two views are hidden on every bind, so no row in this list shows them, whatever
        // the item holds.
        ovh.tvClassAlert.visibility = View.GONE
        ovh.tvClassName.visibility = View.GONE
        // Only class types 0, 1 and 2 map to one of three drawables; no other value calls
        // setImageResource here.
        when (bean.classType) {
            0 -> ovh.ivClassType.setImageResource(R.mipmap.icon_coach_class)
            1 -> ovh.ivClassType.setImageResource(R.mipmap.icon_group_class)
            2 -> ovh.ivClassType.setImageResource(R.mipmap.icon_min_class)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvClassAlert: TextView = view.findViewById(R.id.tv_class_alert)
        var tvClassName: TextView = view.findViewById(R.id.tv_class_name)
        var tvYuyue: TextView = view.findViewById(R.id.tv_class_yuyue)
        var ivClassType: ImageView = view.findViewById(R.id.iv_class_type)
        var tvLookTime: TextView = view.findViewById(R.id.tv_look_time)
        var ivHead: ImageView = view.findViewById(R.id.iv_avatar)
        var tvCoach: TextView = view.findViewById(R.id.tv_coach)
        var tvShop: TextView = view.findViewById(R.id.tv_shop)

    }
}
