/*
 * Each bind method stores a view, wires its listeners where needed and returns the same helper, so
 * a chat screen chains the calls after with(activity). The listeners read the other views through
 * nullable fields, so a view bound later is still seen and an unbound one is skipped. The activity
 * is held only to reach the input method service.
 */
package com.lanralor.coach.util

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lanralor.coach.view.RecordButton
import com.lanralor.coach.view.StateButton

/**
 * Switches the chat's input between the keyboard, the "+" panel and the voice button: the send
 * button shows only while there is text, "+" opens the panel and closes the keyboard, the voice
 * icon swaps the text field for the push-to-talk button.
 */
class ChatUiHelper private constructor(private val activity: Activity) {
    private var contentLayout: LinearLayout? = null
    private var sendButton: StateButton? = null
    private var editText: EditText? = null
    private var bottomLayout: RelativeLayout? = null
    private var addLayout: LinearLayout? = null
    private var addButton: ImageView? = null
    private var audioButton: RecordButton? = null
    private var audioIv: ImageView? = null

    companion object {
        fun with(activity: Activity): ChatUiHelper = ChatUiHelper(activity)
    }

    fun bindContentLayout(layout: LinearLayout): ChatUiHelper {
        contentLayout = layout
        return this
    }

    /**
     * Hidden at bind time; the text watcher shows it again once the field has text.
     */
    fun bindttToSendButton(button: StateButton): ChatUiHelper {
        sendButton = button
        button.visibility = View.GONE
        return this
    }

    fun bindEditText(edit: EditText): ChatUiHelper {
        editText = edit
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Typing "a" shows send and hides "+", and deleting back to empty reverses both; a
                // null Editable counts as empty.
                val hasText = !s.isNullOrEmpty()
                sendButton?.visibility = if (hasText) View.VISIBLE else View.GONE
                addButton?.visibility = if (hasText) View.GONE else View.VISIBLE
            }
        })
        // Tapping the field only closes the "+" panel; passing false keeps this call from
        // requesting the keyboard itself.
        edit.setOnClickListener { hideBottomLayout(false) }
        return this
    }

    fun bindBottomLayout(layout: RelativeLayout): ChatUiHelper {
        bottomLayout = layout
        return this
    }

    fun bindAddLayout(layout: LinearLayout): ChatUiHelper {
        addLayout = layout
        return this
    }

    fun bindToAddButton(button: ImageView): ChatUiHelper {
        addButton = button
        button.setOnClickListener {
            // A second tap on "+" closes the panel and brings the keyboard back on the text field.
            // Otherwise the keyboard is hidden and the text field is restored from voice mode
            // before the panel opens.
            if (addLayout?.visibility == View.VISIBLE) {
                hideBottomLayout(true)
            } else {
                hideSoftInput()
                showTextInput()
                addLayout?.visibility = View.VISIBLE
            }
        }
        return this
    }

    fun bindAudioBtn(button: RecordButton): ChatUiHelper {
        audioButton = button
        // Starts hidden, so the text field is the default input until the voice icon is tapped.
        button.visibility = View.GONE
        return this
    }

    fun bindAudioIv(iv: ImageView): ChatUiHelper {
        audioIv = iv
        iv.setOnClickListener {
            // In voice mode the icon switches back to the text field; otherwise the panel and
            // keyboard close and the field is replaced by the record button.
            if (audioButton?.visibility == View.VISIBLE) {
                showTextInput()
            } else {
                hideBottomLayout(false)
                hideSoftInput()
                editText?.visibility = View.GONE
                audioButton?.visibility = View.VISIBLE
            }
        }
        return this
    }

    /**
     * Closes the "+" panel; with showSoftInput the keyboard opens on the text field instead.
     */
    fun hideBottomLayout(showSoftInput: Boolean) {
        addLayout?.visibility = View.GONE
        if (showSoftInput) {
            editText?.requestFocus()
            // Focus is requested first because the input method shows for a focused view.
            inputManager().showSoftInput(editText, 0)
        }
    }

    fun hideSoftInput() {
        // Needs the field's window token, so with no bound field nothing is hidden.
        editText?.let { inputManager().hideSoftInputFromWindow(it.windowToken, 0) }
    }

    private fun showTextInput() {
        audioButton?.visibility = View.GONE
        editText?.visibility = View.VISIBLE
    }

    private fun inputManager(): InputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
