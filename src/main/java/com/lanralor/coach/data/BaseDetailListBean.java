/*
 * Wraps a paged result of T together with a total money string.
 */
package com.lanralor.coach.data;

public class BaseDetailListBean<T> {
    public BaseListBean<T> commonPageResultData;
    public String totalMoney;
}
