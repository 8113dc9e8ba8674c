/*
 * Touch contract that takes motion events, reports whether scaling is under way, and names the
 * listener for results.
 */
package com.lanralor.coach.custom.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    boolean onTouchEvent(MotionEvent ev);

    void setOnGestureListener(OnGestureListener listener);

}
