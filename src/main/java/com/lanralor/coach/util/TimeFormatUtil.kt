/*
 * Date helpers that offset today by a number of days and return the result as a day of month, a
 * full timestamp, a midnight Date or a Chinese weekday label, plus a compact timestamp of now.
 * Each offset method copies the current time into a Calendar, adds distanceDay to its DATE field,
 * then formats and parses through a SimpleDateFormat in the default locale and time zone.
 * getWeekOfDate builds on getDayDate.
 */
package com.lanralor.coach.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeFormatUtil {

    /**
     * 获取以前的某一天
     */
    fun getOldDate(distanceDay: Int): String {
        val dft = SimpleDateFormat("dd")
        val beginDate = Date()
        val date = Calendar.getInstance()
        date.time = beginDate
        // The lenient Calendar carries overflow into the neighbouring month. On the 30th of a
        // 30-day month, an offset of 3 gives the 3rd of the next month, and negative offsets move
        // backward.
        date[Calendar.DATE] = date[Calendar.DATE] + distanceDay
        var endDate: Date? = null
        try {
            endDate = dft.parse(dft.format(date.time))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Only the two-digit day of month is returned, such as 05, with no month or year.
        return dft.format(endDate)
    }


    /**
     * 获取当前时间的某一天
     */
    fun getFormatDate(distanceDay: Int): String {
        val dft = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val beginDate = Date()
        val date = Calendar.getInstance()
        date.time = beginDate
        date[Calendar.DATE] = date[Calendar.DATE] + distanceDay
        var endDate: Date? = null
        try {
            // The round trip through this pattern drops the milliseconds of the current time.
            endDate = dft.parse(dft.format(date.time))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dft.format(endDate)
    }

    /**
     * 获取天的具体日期值
     */
    fun getDayDate(distanceDay: Int): Date? {
        val dft = SimpleDateFormat("yyyy-MM-dd")
        val beginDate = Date()
        val cld = Calendar.getInstance()
        cld.time = beginDate
        cld[Calendar.DATE] = cld[Calendar.DATE] + distanceDay
        var endDate: Date? = null
        try {
            // Formatting with a date-only pattern and parsing back sets the time to midnight of
            // the target day.
            endDate = dft.parse(dft.format(cld.time))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return endDate
    }

    /**
     * 获取天是周几
     */
    fun getWeekOfDate(distanceDay: Int): String? {
        // An offset of 0 is labelled 今 directly, without the weekday lookup.
        if (distanceDay == 0){
            return "今"
        }
        val weekDays = arrayOf("日", "一", "二", "三", "四", "五", "六")
        val cal = Calendar.getInstance()
        cal.time = getDayDate(distanceDay)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // directly: Sunday gives 日 and Saturday gives 六.
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) w = 0
        return weekDays[w]
    }

    /**
     * Format 使用当前时间创建字符串
     */
    fun getCurrTimeDate(): String {
        //获取当前时间
        val curTime = System.currentTimeMillis()
        //时间格式
        val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        // The result is 14 digits, year through seconds, with no separators. Locale.US keeps the
        // digits ASCII whatever the device language.
        return formatter.format(Date(curTime))
    }


}
