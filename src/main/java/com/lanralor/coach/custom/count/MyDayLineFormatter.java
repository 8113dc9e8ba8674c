/*
 * Turns chart values into month labels ending in 月, using a month list that callers hand in
 * through setLineEntrys before the chart draws. The overload that takes an axis truncates the
 * value itself. The single-argument overload treats a whole value as an index into the list and
 * prints that entry's showMonth.
 */
package com.lanralor.coach.custom.count;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.lanralor.coach.data.CountMonthBean;

import java.util.List;

public class MyDayLineFormatter extends ValueFormatter {

    /**
     * Stays null until setLineEntrys is called; both formatters treat null the same as an empty
     * list.
     */
    List<CountMonthBean> lineEntrys;

    public void setLineEntrys(List<CountMonthBean> lineEntrys) {
        this.lineEntrys = lineEntrys;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // An unset or empty list makes every axis label "0", whatever the value.
        if (lineEntrys==null || lineEntrys.size()==0){
            return "0";
        }
        // With entries the axis value is truncated toward zero, so 3.7 becomes "3月".
        int i = (int) value;
        return i + "月";
    }

    @Override
    public String getFormattedValue(float value) {
        // Values with a fraction, such as 2.5, get an empty label.
        if (isInteger(value)){
            int index = (int) value;
            // With value 2.0 and three entries this prints the third entry's showMonth; index 5
            // falls outside the list and prints "5月".
            if (lineEntrys!=null && lineEntrys.size()>0 && index<lineEntrys.size() && index>=0){
                int month = lineEntrys.get(index).showMonth;
                return month + "月";
            }
            return index + "月";
        }
        return "";
    }

    /**
     * 判断是不是整数
     * yes：true，no：false
     */
    private static boolean isInteger(Float value) {
        // Reads the digits after the point in the Float's text, so 3.0 gives "0" and counts as
        // whole, while 3.5 gives "5".
        return Integer.valueOf(value.toString().split("\\.")[1]) == 0;
    }
}
