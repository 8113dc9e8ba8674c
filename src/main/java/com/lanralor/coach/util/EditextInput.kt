/*
 * Holds one helper that puts a digits-only filter on an EditText as a text watcher.
 */
package com.lanralor.coach.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object EditextInput {

    /**
     * Keeps the field to digits: anything else typed or pasted is removed.
     */
    fun inputWatch(editText: EditText, context: Context) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Walks from the end, so a deletion does not shift the indexes still to check;
                // "1a2b" loses b, then a, giving "12".
                for (i in s.length - 1 downTo 0) {
                    if (!s[i].isDigit()) s.delete(i, i + 1)
                }
            }
        })
    }
}
