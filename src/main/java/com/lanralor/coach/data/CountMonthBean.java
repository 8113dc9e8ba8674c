/*
 * One monthly point: a month number, a display month and a money string.
 */
package com.lanralor.coach.data;

public class CountMonthBean {

    public int month;

    //显示在图表中的月份
    public int showMonth;
    public String totalMoney;

}
