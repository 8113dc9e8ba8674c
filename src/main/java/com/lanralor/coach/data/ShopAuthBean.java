/*
 * Holds two integer flags, isBill and editIncome.
 */
package com.lanralor.coach.data;

public class ShopAuthBean {

    public int isBill;

    public int editIncome;

}
