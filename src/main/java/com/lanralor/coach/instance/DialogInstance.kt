/*
 * Keeps one app-wide loading dialog with a fixed message. showDialog opens it, and hideDialog
 * closes it, or a timer does after 5000 ms at the latest. Each showDialog replaces the tracked
 * dialog and restarts the timer.
 */
package com.lanralor.coach.instance

import android.app.Activity

import com.android.tu.loadingdialog.LoadingDailog

import java.util.Timer
import java.util.TimerTask

class DialogInstance private constructor() {

    companion object {
        private val lazyInstance: Lazy<DialogInstance> = lazy {
            DialogInstance()
        }
        fun getInstance(): DialogInstance {
            return lazyInstance.value
        }
    }

    /**
     * Only the latest dialog is tracked; showing another without hiding loses the reference to the
     * previous one.
     */
    var dialog: LoadingDailog? = null
    private var timer: Timer? = null
    fun showDialog(context:Activity) {
        val builder = LoadingDailog.Builder(context)
            .setMessage("登录中")
        dialog = builder.create()
        dialog?.show()

        // The Timer closes the dialog after 5000 ms even if hideDialog is never called; a newer
        // dialog or hideDialog cancels it.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                dialog?.dismiss()
                dialog = null
            }
        }, 5000)
    }

    fun hideDialog() {
        timer?.cancel()
        dialog?.dismiss()
        dialog = null
    }
}
