/*
 * Plain holder for two integer flags, jobPosition and deleteMemberDetail.
 */
package com.lanralor.coach.data;

public class CoachPermissionBean {

    public int jobPosition;
    public int deleteMemberDetail;

}
