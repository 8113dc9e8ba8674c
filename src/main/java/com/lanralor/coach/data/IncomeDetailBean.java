/*
 * One income record with shop, member, coach and tag details, money and remark as strings, and its
 * booking and creation times. The delete and edit flags and the deleteRecord text sit beside the
 * record data. The class is Serializable, so any field added later must have a serializable type,
 * as all the String and primitive fields here do.
 */
package com.lanralor.coach.data;

import java.io.Serializable;

public class IncomeDetailBean implements Serializable {

    public int id;
    public String pic;
    public String bookkeepingTime;
    public String shopImage;
    public String shopName;
    public int shopId;
    public int mchId;
    public int isSystem;
    public String tagName;
    public String primaryTagName;
    public String primaryTagColor;
    public int tagId;
    public String money;
    public int memberId;
    public String memberImage;
    public String memberName;
    public String remark;
    public String coachName;
    public int coachId;
    public String coachImage;
    public String createdTime;

    public boolean delete;
    public boolean edit;
    public String deleteRecord;
    public String tagColor;
    public String titleColor;
    public String bookkeepingType;

}
