/*
 * Binds SearchUserBean search results, showing each user's name and mobile number with the
 * searched keyword marked in red. Both fields use the same keyStr, and each row tap is reported to
 * itemVIewClick with the bean and position.
 */
package com.lanralor.coach.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanralor.coach.R
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.data.SearchUserBean
import com.lanralor.coach.databinding.ItemSearchUserBinding

class SearchUserAdapter(context: Context) : RecyclerAdapter(context) {


    override fun createHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun getResId(viewType: Int): Int {
        return R.layout.item_search_user
    }

    override fun executeHolder(holder: Any, item: Any, position: Int) {

        val viewHolder = holder as ViewHolder
        val entityBean = item as SearchUserBean
        val binding = ItemSearchUserBinding.bind(viewHolder.itemView)
        // keyStr is set by the search that listed the user; a null name or mobile shows empty.
        retrieveWord(binding.tvName, entityBean.userName, entityBean.keyStr!!)
        retrieveWord(binding.tvMobile, entityBean.userMobile, entityBean.keyStr!!)


        binding.root.setOnClickListener {
            itemVIewClick?.itemVIewClick(entityBean, position)
        }

    }

    // Highlights the first occurrence of the keyword in red
    private fun retrieveWord(textView: TextView, name: String?, mKeyWord: String) {
        // For the name "abcab" and keyword "ab", index is 0 and length is 2, giving an empty
        // prefix, a red "ab" and the plain "cab". Each piece is HTML-encoded, so characters like
        // "<" in a name display literally instead of being parsed as markup. An empty keyword
        // matches at index 0 with an empty red span.
        if (name != null && name.contains(mKeyWord)) {
            val index = name.indexOf(mKeyWord)
            val length = mKeyWord.length
            textView.text = Html.fromHtml(TextUtils.htmlEncode(name.substring(0, index)) + "<font color=#FF2242>" + TextUtils.htmlEncode(name.substring(index, index + length)) + "</font>" + TextUtils.htmlEncode(name.substring(index + length, name.length)))
        } else {
            // Covers a null value or no match. The text is set as-is without any markup.
            textView.text = name
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
