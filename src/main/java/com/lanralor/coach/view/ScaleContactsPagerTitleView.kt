package com.lanralor.coach.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.lanralor.coach.util.DpUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Tab title drawn in the selected colour at full size, and in the normal colour at minScale when
 * not selected; both blend while the pages scroll.
 */
class ScaleContactsPagerTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
    private var mNormalColor = 0
    private var mSelectedColor = 0
    private val minScale = 0.85f
    private val argb = ArgbEvaluator()

    init {
        gravity = Gravity.CENTER
        val padding = DpUtil.dp2px(context, 10)
        setPadding(padding, 0, padding, 0)
        setSingleLine()
    }

    fun setNormalColor(color: Int) {
        mNormalColor = color
    }

    fun setSelectedColor(color: Int) {
        mSelectedColor = color
    }

    override fun onSelected(index: Int, totalCount: Int) {
        show(1f)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        show(0f)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        show(1f - leavePercent)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        show(enterPercent)
    }

    // selected runs from 0 (not selected) to 1 (selected).
    private fun show(selected: Float) {
        setTextColor(argb.evaluate(selected, mNormalColor, mSelectedColor) as Int)
        val scale = minScale + (1f - minScale) * selected
        scaleX = scale
        scaleY = scale
    }
}
