/*
 * Shows TargetBean items as a list in which the user may choose up to three real targets and later
 * read their ids back. Each click flips the bean's own select field and then redraws the whole
 * list with notifyDataSetChanged. The beans in the adapter's list are therefore the only store of
 * selection state, and both canSelectMore and initCheckItems read that state.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.TargetBean
import com.lanralor.coach.util.ImgLoader
import com.lanralor.coach.util.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TargetAdapter(context: Context) : RecyclerAdapter(context) {
    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder = holder as ViewHolder
        val bean = item as TargetBean
        viewHolder.tvName.text = bean.name
        // An id of -1 marks a fixed entry that draws a local drawable and has no check background;
        // any other id loads its image over the check selector.
        if (bean.id == -1) {
            viewHolder.ivBg.setImageResource(bean.imageId)
            viewHolder.ivBg.setBackgroundResource(0)
        } else {
            viewHolder.ivBg.setBackgroundResource(R.drawable.selector_target_check)
            ImgLoader.display(context, bean.image, viewHolder.ivBg)
        }
        // Only a select value of 1 counts as chosen, so any other value is drawn as unchosen.
        viewHolder.ivBg.isSelected = bean.select == 1
        viewHolder.ivRadio.visibility = if (bean.select == 1) View.VISIBLE else View.GONE
        viewHolder.itemView.setOnClickListener {
            // An entry with id -1 never toggles, but its click still reaches itemVIewClick below.
            if (bean.id != -1) {
                // at most three items may be selected at once
                if (bean.select == 0 && !canSelectMore()) {
                    ToastUtil.show(context, "最多选3个")
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // Deselecting is always allowed; only the change from 0 to 1 is capped.
                bean.select = if (bean.select == 0) 1 else 0
                notifyDataSetChanged()
            }
            itemVIewClick?.itemVIewClick(bean, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Returns the ids of chosen beans as strings, in list order, or an empty list when nothing is
     * chosen.
     */
    fun initCheckItems(): ArrayList<String>{
        val list = arrayListOf<String>()
        for(item in this.list){
            val bean = item as TargetBean
            if(bean.select == 1)
                list.add(bean.id.toString())
        }
        return list
    }

    /**
     * Counts the beans whose select is 1. With three already chosen, 3 < 3 is false, so a fourth
     * pick is refused and the toast is shown.
     */
    private fun canSelectMore(): Boolean{
        var selecteds = 0
        for(item in list){
            val bean = item as TargetBean
            if(bean.select == 1)
                selecteds++
        }
        return selecteds < 3
    }


    override fun getResId(viewType: Int): Int {
        return R.layout.item_target_view
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById(R.id.tv_name)
        var ivBg: ImageView = view.findViewById(R.id.iv_icon)
        var ivRadio: ImageView = view.findViewById(R.id.iv_radio)
    }

}
