/*
 * Binds CountTagBean items into tag legend rows, each with a coloured tag badge, the tag name and
 * a percentage, and passes row taps to the base adapter's optional item click listener.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.CountTagBean
import com.lanralor.coach.databinding.ItemTagExplainBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TagExplainAdapter(context: Context?,) : RecyclerAdapter(context) {
    override fun getResId(viewType: Int) = R.layout.item_tag_explain
    override fun createHolder(view: View, viewType: Int) = ViewHolder(view)
    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder = holder as ViewHolder
        val countTagBean = item as CountTagBean
        val binding= ItemTagExplainBinding.bind(viewHolder.itemView)
        binding.tvTag.setBgColor(countTagBean.tagColor,countTagBean.tagName)
        binding.tvTag.setTitleColor(countTagBean.titleColor)
        binding.tvTagName.text=countTagBean.tagName
        // progress goes through toInt before the percent sign is appended, so the label never
        // shows decimals.
        binding.tvTagProgress.text=countTagBean.progress.toInt().toString()+"%"
        // Does nothing when no listener is set. The position passed is the one captured when the
        // row was bound.
        binding.root.setOnClickListener {
            itemVIewClick?.itemVIewClick(countTagBean, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
