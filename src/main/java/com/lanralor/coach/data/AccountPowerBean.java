/*
 * Carries isBill, editType and a list of coach id strings, which starts empty rather than null.
 */
package com.lanralor.coach.data;

import java.util.ArrayList;

public class AccountPowerBean {

    public int isBill;
    public int editType;
    public ArrayList<String> coachIds=new ArrayList<>();

}
