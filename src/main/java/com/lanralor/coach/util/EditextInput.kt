package com.lanralor.coach.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object EditextInput {

    /**
     * Keeps only digits in the field as the user types.
     */
    fun inputWatch(editText: EditText, context: Context) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val digits = s.filter { it.isDigit() }
                if (digits.length != s.length) {
                    editText.setText(digits)
                    editText.setSelection(digits.length)
                }
            }
        })
    }
}
