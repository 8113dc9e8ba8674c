/*
 * Keeps an AppBarLayout fixed until setMoveList(true) is called. The drag callback refuses direct
 * drags on the bar, and onStartNestedScroll declines nested scrolls from the content, so neither
 * can move it while the flag is false.
 */
package com.lanralor.coach.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * AppBarLayout behaviour that lets the bar move (by dragging or with the scrolled content) only
 * once setMoveList(true) was called.
 */
class FixAppBarLayoutBehavior(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {
    private var isMoveList = false

    init {
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = isMoveList
        })
    }

    fun setMoveList(isMoveList: Boolean) {
        this.isMoveList = isMoveList
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View,
        target: View, nestedScrollAxes: Int, type: Int
    ): Boolean {
        // Declining here means this behaviour gets none of the later nested-scroll calls for that
        // gesture. The flag is read only when a scroll starts, so a change takes effect from the
        // next scroll.
        return isMoveList && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }
}
