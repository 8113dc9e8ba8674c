/*
 * Shows NoteIconBean tags as icon rows and lets the user reorder them by drag through the
 * ItemTouchHelperAdapter methods. Adapter positions include the base adapter's header rows, so
 * onItemMove and movementFlags convert them to list indices with getListItemPosition before asking
 * isDraggable. A move is applied only when both rows are draggable. The list is then reordered,
 * the view is notified and the ItemListener receives the target position.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.develop.rth.gragwithflowlayout.ItemTouchHelperAdapter
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.NoteIconBean
import com.lanralor.coach.databinding.ItemNoteIconViewBinding
import com.lanralor.coach.instance.ItemListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TagManagerAdapter(context: Context?, private var listener: ItemListener?) : RecyclerAdapter(context),ItemTouchHelperAdapter {
    companion object{
        val ITEM_TYPE_TITLE=0
        val ITEM_TYPE_CHECK=1
        val ITEM_TYPE_NO_CHECK=2
    }

    override fun getResId(viewType: Int) = R.layout.item_note_icon_view
    override fun createHolder(view: View, viewType: Int) = ViewHolder(view)
    override fun executeHolder(holder: Any, item: Any, position: Int) {
        val viewHolder = holder as ViewHolder
        val noteIconBean = item as NoteIconBean
        val binding=ItemNoteIconViewBinding.bind(viewHolder.itemView)
        binding.tvName.text=noteIconBean.name
        // An id of -1 marks the add-tag entry, drawn with a fixed add icon and no letter.
        if(noteIconBean.id==-1){
            binding.tvIcon.text=""
            binding.tvIcon.setBackgroundResource(R.mipmap.icon_add_tag)
        }else{
            binding.tvIcon.setBgColor(noteIconBean.colorStr,noteIconBean.select)
            if(!TextUtils.isEmpty(noteIconBean.name)){
                // The icon shows only the first character of the name; for example, a name "Run"
                // shows "R".
                binding.tvIcon.text=noteIconBean.name!!.substring(0,1)
                binding.tvIcon.setTitleColor(noteIconBean.titleColor)
            }else{
                binding.tvIcon.text=""
            }

        }
        binding.ivRadio.visibility =if(noteIconBean.select) View.VISIBLE else View.GONE
        // Only tags whose system value is 0 show the delete button; any other value hides it.
        binding.ivDelet.visibility =if(noteIconBean.system !=0) View.GONE else View.VISIBLE
        viewHolder.itemView.setOnClickListener {
            itemVIewClick?.itemVIewClick(noteIconBean, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivDelet.setOnClickListener {
            // Unlike the row tap above, this callback also receives the delete view itself.
            itemVIewClick?.itemViewClick(binding.ivDelet, noteIconBean, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Clears select on every item but does not notify the adapter, so the views change only on
     * their next bind.
     */
    private fun clearState(){
        list.forEach {
            (it as NoteIconBean).select=false
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Example with one header: dragging adapter row 3 onto row 2 checks list indices 2 and 1
        // and moves the bean from index 2 to index 1. notifyItemMoved and the listener still
        // receive adapter positions 3 and 2.
        if (isDraggable(getListItemPosition(fromPosition))&&isDraggable(getListItemPosition(toPosition))) {
            val tag = list.removeAt(getListItemPosition(fromPosition))
            list.add(getListItemPosition(toPosition), tag as NoteIconBean)
            notifyItemMoved(fromPosition, toPosition)
            listener!!.onSelectItems(toPosition)
        }
    }
    /**
     * Maps an adapter position to an index in list; header rows give negative results.
     */
    private fun getListItemPosition(allPosition: Int): Int {
        return allPosition - getHeadersCount()
    }

    /**
     * Returning 0 allows no drag direction, so header rows and non-draggable tags cannot be picked
     * up. Draggable tags can move in all four directions.
     */
    override fun movementFlags(position: Int): Int {
        return if (isDraggable(getListItemPosition(position))) {
            (ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    or ItemTouchHelper.START or ItemTouchHelper.END)
        } else {
            0
        }

    }
    private fun isDraggable(position: Int): Boolean {
        // Negative indices belong to header rows, which are never draggable.
        return if (position < 0) {
            false
        }else{
            (list[position] as NoteIconBean).draggable
        }

    }
}
