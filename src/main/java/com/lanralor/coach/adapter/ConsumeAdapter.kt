/*
 * Binds consumption records to list rows. Each row shows an avatar, a class-type label, the time,
 * the order number, a formatted amount and the payment channel. The ViewHolder looks up its six
 * views once, when it is created. executeHolder then casts the holder and the item and writes each
 * field, so the list must hold only ConsumeItemBean items and holders built by createHolder.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.ConsumeItemBean
import com.lanralor.coach.util.ImgLoader
import com.lanralor.coach.util.StringUtil

class ConsumeAdapter(context: Context) : RecyclerAdapter(context) {
    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    /**
     * Each text view is assigned on every call, including the empty fallbacks for class type and
     * channel, so a reused row never keeps text from an earlier item.
     */
    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder = holder as ViewHolder
        val consumeBean = item as ConsumeItemBean
        ImgLoader.display(context, consumeBean.headImg, viewHolder.ivHead)
        viewHolder.tvTime.text = "时间：${consumeBean.consumptionTime}"
        viewHolder.tvOrderNum.text = "订单编号：${consumeBean.orderNumber}"
        viewHolder.tvAtm.text = "支付金额：${StringUtil.formatAtm(consumeBean.orderMoney)}元"
        // classType 0, 1 and 2 pick the private, group and small-class labels. Any other value
        // shows no label.
        when (consumeBean.classType) {
            0->viewHolder.tvName.text = "私教课"
            1->viewHolder.tvName.text = "团课"
            2->viewHolder.tvName.text = "小班课"
            else->viewHolder.tvName.text = ""
        }
        // Starts empty, so an orderChannel outside 1 to 4 leaves the channel label with nothing
        // after its prefix.
        var channel = ""
        when (consumeBean.orderChannel) {
            1->channel = "微信"
            2->channel = "支付宝"
            3->channel = "安卓手机"
            4->channel = "苹果手机"
        }
        viewHolder.tvChannel.text = "支付渠道：$channel"
    }

    /**
     * Every viewType maps to this one layout, which is why createHolder ignores viewType.
     */
    override fun getResId(viewType: Int): Int {
        return R.layout.item_consume_view
    }

    /**
     * The fields are non-null, so the layout must contain all six ids; a missing one fails when
     * the holder is built.
     */
    inner class ViewHolder(view:View) :RecyclerView.ViewHolder(view){
        var ivHead :ImageView
        var tvName :TextView
        var tvTime :TextView
        var tvOrderNum :TextView
        var tvAtm :TextView
        var tvChannel :TextView
        init {
            ivHead = view.findViewById(R.id.iv_avatar)
            tvName = view.findViewById(R.id.tv_class_name)
            tvTime = view.findViewById(R.id.tv_time)
            tvOrderNum = view.findViewById(R.id.tv_order_num)
            tvAtm = view.findViewById(R.id.tv_atm)
            tvChannel = view.findViewById(R.id.tv_channel)
        }
    }
}
