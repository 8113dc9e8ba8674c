/*
 * Serializable carrier for an integer code, message text and string payload.
 */
package com.lanralor.coach.data;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public int code;
    public String msg;
    public String data;
}
