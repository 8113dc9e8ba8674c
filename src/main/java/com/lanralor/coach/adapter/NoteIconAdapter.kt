/*
 * Shows NoteIconBean items as a single-select list of colored icons, each labelled with the first
 * character of its name and a radio mark when selected. An item with id -1 is drawn with a fixed
 * edit-tag image instead of a color. Tapping a normal item clears every selection, marks the
 * tapped item and redraws the whole list. Taps on either kind of item are then reported to
 * itemVIewClick.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.NoteIconBean
import com.lanralor.coach.databinding.ItemNoteIconViewBinding

class NoteIconAdapter(context: Context) : RecyclerAdapter(context) {


    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun getResId(viewType: Int): Int {
       return R.layout.item_note_icon_view
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {

        val viewHolder = holder as ViewHolder
        val entityBean = item as NoteIconBean
        val binding = ItemNoteIconViewBinding.bind(viewHolder.itemView)
        binding.tvName.text = entityBean.name
        // The id -1 entry skips coloring and lettering, and its background is replaced by the
        // edit-tag image.
        if (entityBean.id == -1) {
            binding.tvIcon.text = ""
            binding.tvIcon.setBackgroundResource(R.mipmap.icon_edit_tag)
        } else {
            binding.tvIcon.setBgColor(entityBean.colorStr, entityBean.select)

            if (!TextUtils.isEmpty(entityBean.name)) {
                // Takes only the first character, so a name "Run" shows "R". The isEmpty check
                // ensures substring has at least one character.
                binding.tvIcon.text = entityBean.name!!.substring(0, 1)
                binding.tvIcon.setTitleColor(entityBean.titleColor)
            } else {
                binding.tvIcon.text = ""
            }

        }
        binding.ivRadio.visibility = if (entityBean.select) View.VISIBLE else View.GONE

        viewHolder.itemView.setOnClickListener {

            // Clearing before setting leaves exactly one item selected. The full
            // notifyDataSetChanged is needed because the previous selection may be any row.
            // Tapping the id -1 item never changes the selection.
            if (entityBean.id != -1) {
                clearState()
                entityBean.select = true
                notifyDataSetChanged()
            }
            itemVIewClick?.itemVIewClick(entityBean, position)
        }

    }

    /**
     * Casts every item to NoteIconBean, so the list must hold only that type.
     */
    private fun clearState() {
        for (item in list) {
            val entityBean = item as NoteIconBean
            entityBean.select = false
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
