/*
 * One shop's series of month entries, with the shop's name and id.
 */
package com.lanralor.coach.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CountLineBean {

    public List<CountMonthBean> monthRevenueInfoList;
    public String shopName;
    public int shopId;
    /**
     * fastjson fills this from the JSON key "color"; it stays an empty string when the key is
     * absent.
     */
    @JSONField(name = "color")
    public String colorStr = "";
}
