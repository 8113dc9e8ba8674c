/*
 * Two small helpers: one hides the soft keyboard from the window the given view is attached to,
 * and the other opens the dialler with a number already filled in.
 */
package com.lanralor.coach.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtil {

    fun hideInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Opens the dialler with the number filled in; the user places the call.
     */
    fun callPhone(context: Context, tel: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel"))
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // dialler.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
