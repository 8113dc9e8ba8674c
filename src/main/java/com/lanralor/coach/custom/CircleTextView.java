/*
 * A TextView with a round background, a GradientDrawable taken from a shape resource and recolored
 * at runtime from color strings. setBgColor picks the normal or the checked shape, can show the
 * first character of a name, and tints the shape. setTitleColor sets the text color and falls back
 * to a fixed default.
 */
package com.lanralor.coach.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanralor.coach.R;

public class CircleTextView extends AppCompatTextView {
    GradientDrawable drawable;

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        drawable = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.shape_ffffff_40dp);
        setBackground(drawable);
    }

    public void setBgColor(String color, String name) {
        setBgColor(color, false, name);
    }

    public void setBgColor(String color, boolean isCheck) {
        setBgColor(color, isCheck, null);
    }

    public void setBgColor(String color, boolean isCheck, String name) {
        // Only the first character of the name is shown; a null or empty name leaves the text
        // unchanged.
        if (!TextUtils.isEmpty(name)) {
            setText(name.substring(0, 1));
        }
        if (isCheck) {
            drawable = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.shape_icon_check);
        } else {
            drawable = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.shape_ffffff_40dp);
        }
        // Here 0 means "no usable color": a parse exception leaves it at 0, and a color that
        // parses to 0, such as fully transparent black, is ignored the same way, so the shape
        // keeps its own fill.
        int intColor = 0;
        try {
            intColor = Color.parseColor(color);
        } catch (Exception e) {

        }
        if (intColor != 0) {
            // Mutated first, so the color stays this view's and not the shape resource's.
            drawable.mutate();
            drawable.setColor(intColor);
        }
        setBackground(drawable);
    }


    public void setTitleColor(String color) {
        // A null color falls back to a fixed default; an unparseable string leaves the current
        // text color in place.
        if (color == null) {
            color = "#181928";
        }
        int intColor = 0;
        try {
            intColor = Color.parseColor(color);
        } catch (Exception e) {

        }
        if (intColor != 0) {
            setTextColor(intColor);
        }
    }
}
