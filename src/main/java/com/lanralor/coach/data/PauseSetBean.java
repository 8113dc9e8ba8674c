/*
 * Plain holder of seven public integer fields, with no logic or checks.
 */
package com.lanralor.coach.data;

public class PauseSetBean {

    public int suspendId;
    public int shopId;
    public int status;
    public int numberDay;
    public int defaultDay;
    public int singleSuspendCount;
    public int singleAdjustCount;
}
