package com.lanralor.coach.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode

object StringUtil {

    /**
     * An amount with two decimals, e.g. "12.5" gives "12.50"; a blank or non-numeric text gives
     * "0.00".
     */
    fun formatAtm(money: String?): String {
        val value = money?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    fun formatAtm(money: Float): String {
        return formatAtm(money.toString())
    }

    /**
     * Puts the text on the clipboard and says so.
     */
    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        ToastUtil.show(context, "已复制")
    }
}
