/*
 * ViewPager that can be frozen and given a fixed height. setScanScroll(false) makes both touch
 * hooks return false, so swipes neither start nor continue paging. A positive pageHeight replaces
 * the parent's height spec with an exact height.
 */
package com.lanralor.coach.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.lanralor.coach.util.DpUtil

/**
 * ViewPager whose swiping can be turned off and whose height can be set in dp.
 */
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var isCanScroll = true

    /**
     * Height in dp; 0 leaves the height to the layout.
     */
    var pageHeight = 0
        set(value) {
            field = value
            // Asks for a new measure pass, so onMeasure applies the new height without waiting for
            // another layout change.
            requestLayout()
        }

    fun setScanScroll(isCanScroll: Boolean) {
        this.isCanScroll = isCanScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While frozen, the pager never claims the gesture, so its children and parents keep the
        // touches it would otherwise take.
        return isCanScroll && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isCanScroll && super.onTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (pageHeight > 0) {
            // The height goes in as EXACTLY, so the pager is measured to it whatever the parent's
            // spec allowed.
            val height = MeasureSpec.makeMeasureSpec(DpUtil.dp2px(context, pageHeight), MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
