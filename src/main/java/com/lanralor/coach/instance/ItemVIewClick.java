package com.lanralor.coach.instance;

import android.view.View;

/**
 * Item tap callback of the lists and choice views. Java, so overrides may take bean as Any or Any?.
 */
public abstract class ItemVIewClick {
    public abstract void itemVIewClick(Object bean, int index);

    public void itemVIewClick2(Object bean, int index) {
    }

    public void itemViewClick(View view, Object bean, int index) {
    }
}
