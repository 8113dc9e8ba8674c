/*
 * Specialises WheelPickerDateView so that only dates from today up to a set number of days ahead
 * can be picked. setMaxDay turns a day count into a last allowed year, month and day and rebuilds
 * the year wheel from the current year. Each wheel callback stores the picked value and then
 * clamps the picked date into the window. A date on or before today snaps back to today and one
 * after the limit snaps to the limit, before the displayed text is refreshed. The start and end
 * time getters return either the date string or a message string, which callers tell apart by its
 * content.
 */
package com.lanralor.coach.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.List;

//只能选择今天及之后的时间
public class FuturePickerDateView extends WheelPickerDateView {

    /**
     * Default window of 180 days counting today; after setMaxDay runs it holds the offset from
     * today, one less than the count.
     */
    private int maxDayNum = 180;
    private int maxYear;
    private int maxMonth;
    private int maxDay;

    public FuturePickerDateView(Context context) {
        super(context);
        initData();
    }

    public FuturePickerDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public FuturePickerDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }


    private void initData() {
        binding.wheelDatePickerYear.setCyclic(false);
        binding.wheelDatePickerMonth.setCyclic(false);
        binding.wheelDatePickerDay.setCyclic(false);

        setMaxDay(maxDayNum);
    }

    /**
     * For example, day 180 adds 179 days to today, so today plus the next 179 days are selectable.
     * Month is stored 1 based, matching the picker's 1 based month values.
     */
    public void setMaxDay(int day) {
        maxDayNum = day - 1;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, maxDayNum);
        maxYear = calendar.get(Calendar.YEAR);
        maxMonth = calendar.get(Calendar.MONTH) + 1;
        maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        initYearList();
    }

    @Override
    protected void initYearList() {
        // The current year up to the last allowed day's year is listed, so year wheel position 0
        // always equals starYear.
        yearList.clear();
        Calendar calendar = Calendar.getInstance();
        starYear = calendar.get(Calendar.YEAR);
        // Math.max keeps at least the current year listed even when the limit falls before it, as
        // with a day count of 0 or less. A window that crosses New Year lists two years.
        for (int year = starYear; year <= Math.max(starYear, maxYear); year++) {
            yearList.add(year);
        }
        wheelDatePickerYear.setData(yearList);
        wheelDatePickerYear.setSelectedItemPosition(0);
    }

    public void setStartTime(String startTime) {
        binding.tvStart.setText(startTime);
    }

    public void setEndTime(String endTime) {
        binding.tvEnd.setText(endTime);
    }

    /**
     * Returns a date string or a message. It first checks that the start is not before today,
     * then, only when an end time is set, checks it against the end through the superclass's
     * two-argument isMatchNum.
     */
    @Override
    public String getStartTime() {
        String startTime = binding.tvStart.getText().toString();
        String endTime = binding.tvEnd.getText().toString();
        String startStr = isMatchNum(startTime, "开始时间不能小于当前时间");
        // Messages contain the word checked here while date strings hold only digits and dashes,
        // so this tells a failed check from a date.
        if (startStr.contains("时间")) {
            return startStr;
        }
        if (!TextUtils.isEmpty(endTime)) {
            return isMatchNum(startTime, endTime, "开始时间不能大于结束时间");
        }
        return startStr;
    }

    @Override
    public String getEndTime() {
        return isMatchNum(binding.tvEnd.getText().toString(), "结束时间不能小于当前时间");
    }

    /**
     * Text without a dash, such as an empty field, is returned unchanged. Otherwise it is split as
     * year-month-day and compared with the current date field by field. Today itself passes, and
     * only a strictly earlier date yields hit.
     */
    @Override
    public String isMatchNum(String data, String hit) {
        if (!data.contains("-")) {
            return data;
        }
        String[] dataArr = data.split("-");
        int year = Integer.parseInt(dataArr[0]);
        int month = Integer.parseInt(dataArr[1]);
        int day = Integer.parseInt(dataArr[2]);
        if (year < currYear) {
            return hit;
        } else {
            if (year == currYear && month < currMonth) {
                return hit;
            } else {
                if (year == currYear && month == currMonth && day < currDay) {
                    return hit;
                }
            }
        }
        return data;
    }

    /**************    下面的回调全部重写    ****************/
    @Override
    protected void selectDay(int position) {
        // Wheel positions are 0 based and day values 1 based: position 9 means day 10.
        selectDay = position + 1;
        verificationTime();
        changeTextData();
    }

    @Override
    protected void selectMonth(int position) {
        selectMonth = position + 1;
        verificationTime();
        changeTextData();
        // The year is read from the year wheel's position plus starYear, which holds because the
        // year list starts at starYear. The month is passed as its 0 based position.
        updateDayValue(starYear + wheelDatePickerYear.getCurrentItemPosition(), position);
    }

    @Override
    protected void selectYear(int position) {
        selectYear = yearList.get(position);
        verificationTime();
        changeTextData();
        updateYearValue(position + starYear);
    }

    @Override
    public void updatePickerDay(List<Integer> arr) {
        wheelDatePickerDay.setData(arr);
        selectDay = wheelDatePickerDay.getCurrentItemPosition() + 1;
        verificationTime();
        changeTextData();
    }

    /**
     * Skips clamping until currYear has been set. Because isCompareTime is a strict later-than
     * test, a pick equal to today also takes the first branch and simply reselects today.
     */
    private void verificationTime() {
        if (currYear == 0) {
            return;
        }
        String selectTime = selectYear + "-" + selectMonth + "-" + selectDay;
        String currTime = currYear + "-" + currMonth + "-" + currDay;
        String maxTime = maxYear + "-" + maxMonth + "-" + maxDay;
        if (!isCompareTime(selectTime, currTime)) {
            changeTime(true);
        } else {
            if (isCompareTime(selectTime, maxTime)) {
                changeTime(false);
            }
        }
    }

    private void changeTime(boolean isCurrTime) {
        if (isCurrTime) {
            selectYear = currYear;
            selectMonth = currMonth;
            selectDay = currDay;
        } else {
            selectYear = maxYear;
            selectMonth = maxMonth;
            selectDay = maxDay;
        }
        // These index conversions rely on the year list starting at starYear and the month and day
        // lists starting at 1.
        wheelDatePickerYear.setSelectedItemPosition(selectYear - starYear);
        wheelDatePickerMonth.setSelectedItemPosition(selectMonth - 1);
        wheelDatePickerDay.setSelectedItemPosition(selectDay - 1);
    }

    /**
     * Returns true only when selectTime is strictly later. For example, with the same year, month
     * 3 against month 2 is true, while equal dates give false.
     */
    private boolean isCompareTime(String selectTime, String compareTime) {
        String[] dataArr = selectTime.split("-");
        int year = Integer.parseInt(dataArr[0]);
        int month = Integer.parseInt(dataArr[1]);
        int day = Integer.parseInt(dataArr[2]);
        String[] compareArr = compareTime.split("-");
        int compareYear = Integer.parseInt(compareArr[0]);
        int compareMonth = Integer.parseInt(compareArr[1]);
        int compareDay = Integer.parseInt(compareArr[2]);
        if (year > compareYear) {
            return true;
        } else {
            if (year == compareYear && month > compareMonth) {
                return true;
            } else {
                if (year == compareYear && month == compareMonth && day > compareDay) {
                    return true;
                }
            }
        }
        return false;
    }
}
