/*
 * Binds free-training check-in records (FreeTrainRecordBean) into RecyclerView rows via the
 * RecyclerAdapter hooks. The ViewHolder makes each row's background transparent when it is
 * created. executeHolder casts each item and writes the avatar, check-in method, shop name and
 * creation time.
 */
package com.lanralor.coach.activity.student_detail_page.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanralor.coach.R
import com.lanralor.coach.activity.student_detail_page.data.FreeTrainRecordBean
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.util.ImgLoader

class TrainerCardAdapter(context: Context) : RecyclerAdapter(context) {
    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_trainer_card_view
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val tvh = holder as ViewHolder
        val bean = item as FreeTrainRecordBean
        ImgLoader.display(context, bean.headImage, tvh.ivHead)
        // Only clockType 1 reads as a location check-in. Every other value, including 0 or 2, is
        // shown as a WiFi check-in.
        tvh.tvType.text = if (bean.clockType == 1) "定位打卡" else "WiFi打卡"
        tvh.tvShop.text = bean.shopInfoName
        tvh.tvTime.text = bean.createTime
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivHead: ImageView = view.findViewById(R.id.iv_avatar)
        var tvType: TextView = view.findViewById(R.id.tv_type)
        var tvTime: TextView = view.findViewById(R.id.tv_time)
        var tvShop: TextView = view.findViewById(R.id.tv_shop)

        /**
         * Runs once per created holder, not once per bind, so a row keeps its transparent
         * background through every rebind.
         */
        init {
            view.setBackgroundColor(Color.TRANSPARENT)
        }

    }
}
