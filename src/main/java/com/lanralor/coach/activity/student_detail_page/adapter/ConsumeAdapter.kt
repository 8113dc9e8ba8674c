/*
 * Binds consumption records (ConsumeItemBean) into RecyclerView rows by filling three
 * RecyclerAdapter hooks: the layout id, the holder factory and the per-row binder. The inner
 * ViewHolder looks up the six row views once. executeHolder then casts each item and writes the
 * avatar, time, order number, formatted amount, payment channel and a class label into those
 * views.
 */
package com.lanralor.coach.activity.student_detail_page.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanralor.coach.R
import com.lanralor.coach.activity.student_detail_page.data.ConsumeItemBean
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.util.ImgLoader
import com.lanralor.coach.util.StringUtil

class ConsumeAdapter(context: Context) : RecyclerAdapter(context) {
    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_consume_view
    }

    /**
     * Both casts throw ClassCastException if the list holds anything other than ConsumeItemBean
     * items or gets a holder not built by createHolder.
     */
    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val cvh = holder as ViewHolder
        val bean = item as ConsumeItemBean
        ImgLoader.display(context, bean.headImg, cvh.ivHead)
        cvh.tvTime.text = "时间：" + bean.consumptionTime
        cvh.tvOrderNum.text = "订单编号：" + bean.orderNumber
        cvh.tvAtm.text = "支付金额：" + StringUtil.formatAtm(bean.orderMoney) + "元"
        // Every branch writes tvName, including the blank fallbacks, so a recycled row never keeps
        // the previous record's label. For example, classType 9 with no record name and classType
        // 5 both end up blank.
        when (bean.classType) {
            0 -> cvh.tvName.text = "私教课"
            1 -> cvh.tvName.text = "团课"
            2 -> cvh.tvName.text = "小班课"
            3 -> cvh.tvName.text = "自由训练"
            // TextUtils.isEmpty counts both null and an empty string as empty, so either gives a
            // blank label.
            9 -> if (TextUtils.isEmpty(bean.consumptionRecordName)) {
                cvh.tvName.text = ""
            } else {
                cvh.tvName.text = bean.consumptionRecordName
            }
            else -> cvh.tvName.text = ""
        }
        cvh.tvChannel.text = "支付渠道：" + bean.payTypeName
    }

    /**
     * Views are resolved by id once per holder, so each bind only assigns values.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivHead: ImageView = view.findViewById(R.id.iv_avatar)
        var tvName: TextView = view.findViewById(R.id.tv_class_name)
        var tvTime: TextView = view.findViewById(R.id.tv_time)
        var tvOrderNum: TextView = view.findViewById(R.id.tv_order_num)
        var tvAtm: TextView = view.findViewById(R.id.tv_atm)
        var tvChannel: TextView = view.findViewById(R.id.tv_channel)

    }
}
