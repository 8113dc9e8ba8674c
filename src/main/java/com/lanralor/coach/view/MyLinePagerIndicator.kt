/*
 * Lets callers set the inherited line indicator's width, height and corner radius as Int pixels,
 * each widened to Float and passed on to the inherited setter, and gives it one colour through
 * setColors.
 */
package com.lanralor.coach.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * LinePagerIndicator taking its sizes as whole pixels and a single line colour.
 */
class MyLinePagerIndicator(context: Context) : LinePagerIndicator(context) {

    fun setLineWidth(lineWidth: Int) {
        setLineWidth(lineWidth.toFloat())
    }

    fun setLineHeight(lineHeight: Int) {
        setLineHeight(lineHeight.toFloat())
    }

    fun setRoundRadius(roundRadius: Int) {
        setRoundRadius(roundRadius.toFloat())
    }

    fun setColorStart(color: Int) {
        setColors(color)
    }
}
