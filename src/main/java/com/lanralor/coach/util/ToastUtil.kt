/*
 * Shows short messages through one shared Toast held in sToast. The first call to show, initToast
 * or showToast creates it with the context passed at that moment. Later calls reuse it, changing
 * the text and duration before showing it again, so a new message replaces the visible one instead
 * of queuing behind it. dissToast cancels it.
 */
package com.lanralor.coach.util

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.lanralor.coach.R

object ToastUtil {
    var sToast: Toast? = null
    private var sLastString: String? = null
    private var sLastTime: Long = 0

    /**
     * Builds a centred short toast whose view is inflated from view_toast, separate from the
     * shared sToast.
     */
    private fun makeToast(context: Context): Toast {
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = LayoutInflater.from(context).inflate(R.layout.view_toast, null)
        return toast
    }

    @JvmStatic
    fun show(context: Context, res: Int) {
        val string = context.getString(res)
        show(context, string)
    }

    @JvmStatic
    fun show(context: Context, string: String) {
        // Empty strings are dropped without showing anything.
        if (TextUtils.isEmpty(string)) {
            return
        }
        if (sToast == null) {
            sToast = Toast.makeText(context, string, Toast.LENGTH_SHORT)
        }
        sLastString = string
        // setText runs even right after creation, so new and reused toasts follow the same path.
        sToast!!.setText(string)
        sToast!!.show()
    }

    /**
     * 先初始化掉
     */
    fun initToast(context: Context){
        if(sToast == null){
            sToast = Toast.makeText(context,"",Toast.LENGTH_SHORT)
        }
    }

    /**
     * Unlike show, this does not filter empty text, and it reapplies the duration each time the
     * toast is reused.
     */
    fun showToast(context: Context?, text: String?, isLongLength: Boolean) {
        if (sToast == null) {
            sToast = Toast.makeText(context, text, if (isLongLength) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        } else {
            sToast!!.setText(text)
            sToast!!.duration = if (isLongLength) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        }
        sToast!!.show()
    }

    /**
     * Cancelling keeps the instance, so the next call reuses it.
     */
    fun dissToast() {
        if (sToast != null) {
            sToast!!.cancel()
        }
    }

}
