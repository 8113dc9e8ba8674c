package com.lanralor.coach.custom

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.lanralor.coach.util.ToastUtil

/**
 * Text field that refuses emoji: an insertion holding a surrogate or symbol character is dropped
 * whole, as CustomNumEditView.initNoEmoj does.
 */
class CustomEmojiEditView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    init {
        filters = filters + InputFilter { source, start, end, _, _, _ ->
            val hasEmoji = (start until end).any {
                val type = Character.getType(source[it])
                type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()
            }
            if (hasEmoji) {
                ToastUtil.show(context, "不支持输入表情符号")
                ""
            } else null
        }
    }
}
