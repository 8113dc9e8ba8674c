/*
 * Summary with a count, a total money string and a per-tag breakdown list.
 */
package com.lanralor.coach.data;

import java.util.List;

public class CountGeneralBean {

    public int count;
    public String totalMoney;
    public List<CountTagBean> tagGeneral;

}
