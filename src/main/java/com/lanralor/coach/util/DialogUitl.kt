package com.lanralor.coach.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.android.tu.loadingdialog.LoadingDailog

object DialogUitl {

    /**
     * A loading dialog showing the text; the caller shows and dismisses it.
     */
    fun loadingDialog(context: Context, text: String = "加载中..."): Dialog {
        return LoadingDailog.Builder(context).setMessage(text).create()
    }

    /**
     * A title, a message, cancel and confirm; the callback runs on confirm.
     */
    fun showSimpleDialog(context: Context?, title: String, content: String, cancelable: Boolean, callback: (DialogInterface, Int) -> Unit): Dialog {
        val dialog = AlertDialog.Builder(context!!)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(cancelable)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { dialog, which -> callback(dialog, which) }
            .create()
        dialog.show()
        return dialog
    }
}
