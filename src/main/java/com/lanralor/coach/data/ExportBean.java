/*
 * One export row in which every field is a string: booking time, shop, member, merchant, coach,
 * tag, money and remark.
 */
package com.lanralor.coach.data;

public class ExportBean {

    public String bookkeepingTime;
    public String shopName;
    public String memberName;
    public String merchantName;
    public String coachName;
    public String tagName;
    public String money;
    public String remark;

}
