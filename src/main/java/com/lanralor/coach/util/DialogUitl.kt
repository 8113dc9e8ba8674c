package com.lanralor.coach.util

import android.app.Dialog
import android.content.Context
import com.android.tu.loadingdialog.LoadingDailog

object DialogUitl {

    /**
     * A loading dialog showing the text; the caller shows and dismisses it.
     */
    fun loadingDialog(context: Context, text: String = "加载中..."): Dialog {
        return LoadingDailog.Builder(context).setMessage(text).create()
    }
}
