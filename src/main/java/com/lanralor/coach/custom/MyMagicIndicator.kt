/*
 * A MagicIndicator that builds a CommonNavigator for a ViewPager, drawing each title as a
 * ScaleContactsPagerTitleView and the underline as a MyLinePagerIndicator. The style fields are
 * read only when the navigator's adapter builds views. For that reason initLineIndicator and
 * initTextIndicator must run before initIndicator for their values to be used. Tapping a title
 * changes the ViewPager page, and selectIndex moves the indicator directly.
 */
package com.lanralor.coach.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.lanralor.coach.R
import com.lanralor.coach.util.DpUtil
import com.lanralor.coach.view.MyLinePagerIndicator
import com.lanralor.coach.view.ScaleContactsPagerTitleView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MyMagicIndicator : MagicIndicator {

    var lineWidth = 22f
    var lineHeight = 5f
    var roundRadius = 5f
    var textSize = 16f
    /**
     * Colour fields hold resource ids, which are resolved through ContextCompat.getColor only when
     * views are built.
     */
    var normalColor = R.color.color_74757E
    var selectedColor = R.color.textColor
    var startColor = R.color.color_FF2242
    /**
     * Set by initIndicator before any title view exists, so title click handlers can rely on it.
     */
    lateinit var mViewPager: ViewPager

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun initLineIndicator(lineWidth: Float, lineHeight: Float, roundRadius: Float, startColor: Int) {
        this.lineWidth = lineWidth
        this.lineHeight = lineHeight
        this.roundRadius = roundRadius
        // Resource ids are positive, so passing 0 keeps the current colour. For example,
        // initLineIndicator(30f, 4f, 2f, 0) changes the sizes but leaves startColor as
        // color_FF2242.
        if (startColor > 0) {
            this.startColor = startColor
        }
    }

    fun initTextIndicator(textSize: Float, normalColor: Int, selectedColor: Int) {
        this.textSize = textSize
        if (normalColor > 0) {
            this.normalColor = normalColor
        }
        if (selectedColor > 0) {
            this.selectedColor = selectedColor
        }
    }

    fun initIndicator(mViewPager: ViewPager, titles: List<String>?, isEqual: Boolean) {
        this.mViewPager = mViewPager
        val mCommonNavigator = CommonNavigator(context)
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // titles must be non-null, and its size sets the number of tabs.
                return titles!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                return createIPagerTitleView(context, titles, index)
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return createIPagerIndicator(context)
            }
        }
        // isEqual sets the navigator's adjust mode, which spreads the titles across the full width
        // instead of giving each title its own width.
        mCommonNavigator.isAdjustMode = isEqual
        navigator = mCommonNavigator
    }

    protected fun createIPagerIndicator(context: Context): IPagerIndicator {
        val linePagerIndicator = MyLinePagerIndicator(context)
        // MODE_EXACTLY draws the line at lineWidth rather than at the title's width. The size
        // fields stay in dp and are passed through DpUtil.dp2pxFloat here.
        linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
        linePagerIndicator.setLineWidth(DpUtil.dp2pxFloat(getContext(), lineWidth))
        linePagerIndicator.setLineHeight(DpUtil.dp2pxFloat(getContext(), lineHeight))
        linePagerIndicator.setRoundRadius(DpUtil.dp2pxFloat(getContext(), roundRadius))
        linePagerIndicator.setColorStart(ContextCompat.getColor(getContext(), startColor))
        return linePagerIndicator
    }

    protected fun createIPagerTitleView(context: Context, titles: List<String>?, index: Int): IPagerTitleView {
        val scaleContactsPagerTitleView = ScaleContactsPagerTitleView(context)
        scaleContactsPagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), normalColor))
        scaleContactsPagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), selectedColor))
        scaleContactsPagerTitleView.text = titles!!.get(index)
        scaleContactsPagerTitleView.setTextSize(textSize)
        scaleContactsPagerTitleView.setOnClickListener { mViewPager.setCurrentItem(index) }
        return scaleContactsPagerTitleView
    }

    fun selectIndex(index: Int) {
        // Selecting the index and then reporting a scroll with zero offset highlights that title
        // and moves the line onto it, without moving the ViewPager.
        onPageSelected(index)
        onPageScrolled(index,0f,0)
    }
}
