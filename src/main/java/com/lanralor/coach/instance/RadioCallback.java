package com.lanralor.coach.instance;

import com.lanralor.coach.data.RadioCheckBean;

import java.util.ArrayList;

/**
 * Result of a choice popup: the chosen entry, or the chosen ids where several may be picked.
 */
public interface RadioCallback {
    void result(RadioCheckBean bean);

    default void resultIds(ArrayList<String> ids) {
    }
}
