/*
 * Pulls compound drawables in toward the text when gravity is exactly CENTER, so icons and text
 * sit together in the middle. onDraw measures the text, shifts each drawable's bounds, and then
 * runs the normal drawing. Any other gravity draws unchanged.
 */
package com.lanralor.coach.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class TextViewDrawableCenter: AppCompatTextView{

    private val rect:Rect by lazy { Rect() }

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        // Exact match only, so CENTER combined with other flags draws as usual.
        if (gravity != Gravity.CENTER) return super.onDraw(canvas)

        paint.getTextBounds(text.toString(), 0, text.toString().length,rect)
        val textWidth = rect.width()
        val textHeight = rect.height()

        val drawableLeft:Drawable? = compoundDrawables[0]
        val drawableTop:Drawable? = compoundDrawables[1]
        val drawableRight:Drawable? = compoundDrawables[2]
        val drawableBottom:Drawable? = compoundDrawables[3]

        // Half the free horizontal space, minus the drawable padding. For example, width 300, a
        // left icon of 40, no right icon, no padding, text of 100 and drawable padding 8 give
        // (300-40-100)/2-8 = 72, so the left icon moves 72px right.
        val offsetX = ((width - (drawableLeft?.intrinsicWidth ?: 0)
                - (drawableRight?.intrinsicWidth ?: 0)
                - paddingLeft
                - paddingRight - textWidth) / 2) - compoundDrawablePadding
        val offsetY = ((height - (drawableTop?.intrinsicHeight ?: 0)
                - (drawableBottom?.intrinsicHeight ?: 0)
                - paddingTop
                - paddingBottom - textHeight) / 2) - compoundDrawablePadding

        drawableLeft?.setBounds(offsetX, 0, offsetX + drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)
        // The negated offset moves the right icon inward by the same amount. Top and bottom follow
        // the same scheme with offsetY.
        drawableRight?.setBounds(-offsetX, 0, -offsetX + drawableRight.intrinsicWidth, drawableRight.intrinsicHeight)
        drawableTop?.setBounds(0, offsetY, drawableTop.intrinsicWidth, offsetY + drawableTop.intrinsicHeight)
        drawableBottom?.setBounds(0, -offsetY, drawableBottom.intrinsicWidth, -offsetY + drawableBottom.intrinsicHeight)
        // Drawn once the bounds are set, so the first drawing already has them.
        super.onDraw(canvas)
    }
}
