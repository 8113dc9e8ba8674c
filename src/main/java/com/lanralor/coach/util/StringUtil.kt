package com.lanralor.coach.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import java.math.BigDecimal
import java.math.RoundingMode

object StringUtil {

    /**
     * An amount as text with two decimals; empty or unreadable text counts as 0.
     */
    fun formatAtm(s: String?): String {
        if (TextUtils.isEmpty(s)) {
            return "0.00"
        }
        return try {
            BigDecimal(s!!.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString()
        } catch (e: NumberFormatException) {
            "0.00"
        }
    }

    fun formatAtm(f: Float): String = formatAtm(f.toString())

    fun copyText(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        ToastUtil.show(context, "已复制")
    }
}
