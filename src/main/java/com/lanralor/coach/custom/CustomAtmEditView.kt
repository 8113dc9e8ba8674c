package com.lanralor.coach.custom

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Amount field: digits with at most one point and two decimals. Input that would break this is
 * refused.
 */
class CustomAtmEditView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        filters = filters + InputFilter { source, start, end, dest, dstart, dend ->
            val result = dest.replaceRange(dstart, dend, source.subSequence(start, end))
            if (result.matches(Regex("\\d*(\\.\\d{0,2})?"))) null else ""
        }
    }
}
