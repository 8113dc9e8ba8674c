/*
 * Tests the two wheel date views against the real current date, so expected values are computed
 * from Calendar.getInstance at run time. WheelPickerDateView covers 2010 to today and rejects a
 * start after the end or an end after today; FuturePickerDateView holds its choice between today
 * and a set number of days ahead. text() formats a Calendar as zero-padded year-month-day, the
 * form the views show.
 */
package com.lanralor.coach.custom

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DatePickerViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Calendar months count from 0, hence the + 1: February prints 02.
     */
    private fun text(c: Calendar) = String.format(
        "%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)
    )

    @Test
    fun wheelDateViewRunsFrom2010ToTodayAndStartsOnToday() {
        val view = WheelPickerDateView(context)
        val today = Calendar.getInstance()
        assertEquals((2010..today.get(Calendar.YEAR)).toList(), view.wheelDatePickerYear.data)
        // The year wheel starts at today's year, whose position is the year minus 2010.
        assertEquals(today.get(Calendar.YEAR) - 2010, view.wheelDatePickerYear.currentItemPosition)
        view.initTimeRegion(false)
        assertEquals(text(today), view.binding.tvStart.text.toString())

        view.wheelDatePickerYear.setSelectedItemPosition(10)
        view.selectYear(10)
        view.wheelDatePickerMonth.setSelectedItemPosition(1)
        view.selectMonth(1)
        // Year position 10 is 2020 and month position 1 is February; 2020 is a leap year, so the
        // day wheel has 29 days and position 28 is the 29th.
        assertEquals(29, view.wheelDatePickerDay.data.size)
        view.selectDay(28)
        assertEquals("2020-02-29", view.startTime)
        view.resetClick("2021-03-04")
        // resetClick moves the wheels to the given date: 2021 sits at year position 11.
        assertEquals(11, view.wheelDatePickerYear.currentItemPosition)
        assertEquals("2021-03-04", view.binding.tvStart.text.toString())

        // Tapping the end label makes the next reset set the end date.
        view.binding.tvEnd.performClick()
        view.resetClick("2020-01-01")
        // An end before the 2021-03-04 start puts the error text in startTime.
        assertEquals("开始时间不能大于结束时间", view.startTime)
        view.resetClick("${today.get(Calendar.YEAR) + 1}-01-01")
        // An end in next year is after today, so its error goes into endTime.
        assertEquals("结束时间不能大于当前时间", view.endTime)
    }

    @Test
    fun futureDateViewKeepsTheChoiceBetweenTodayAndTheLastAllowedDay() {
        val view = FuturePickerDateView(context)
        val today = Calendar.getInstance()
        // The default limit, 180 days counting today, may reach into next year.
        val limit = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 179) }
        // The year wheel runs from this year to the year of the last allowed day.
        assertEquals((today.get(Calendar.YEAR)..limit.get(Calendar.YEAR)).toList(), view.wheelDatePickerYear.data)
        view.setMaxDay(3)
        // setMaxDay(3) allows today and the next two days, so the last allowed day is today plus
        // 2.
        val last = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        view.initTimeRegion(false)
        for (day in listOf(1, 28)) {
            view.selectDay(day - 1)
            val chosen = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, day) }
            // A day not after today is raised to today, a day after the last allowed is lowered to
            // it, and a day between is kept: on the 10th, day 1 shows the 10th and day 28 the
            // 12th.
            val expected = if (!chosen.after(today)) today else if (chosen.after(last)) last else chosen
            assertEquals(text(expected), view.binding.tvStart.text.toString())
        }
        // isMatchNum returns the message it is given for a date before today.
        assertEquals("开始时间不能小于当前时间", view.isMatchNum("2000-01-01", "开始时间不能小于当前时间"))
    }
}
