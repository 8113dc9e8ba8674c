/*
 * Shows a text label followed by an image, inflated through view binding into a horizontal layout.
 * The XML constructors read the max width, name and red flag attributes before init applies them.
 * The one-argument constructor skips that step, so it shows no text, no width cap other than the
 * 4-em limit, and the normal look. When isRed is set, the label turns red and the icon is swapped.
 */
package com.lanralor.coach.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lanralor.coach.R;
import com.lanralor.coach.databinding.ViewCustomTextImgBinding;

public class TextViewImgView extends LinearLayout {

    /**
     * Holds 0 until an attribute sets it, so getLayoutDimension below falls back to 0 when the
     * attribute is absent.
     */
    private int mMaxWidth;
    private String name;
    private boolean isRed;
    private ViewCustomTextImgBinding binding;

    public TextViewImgView(Context context) {
        super(context);
        init();
    }

    public TextViewImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
        init();
    }

    public TextViewImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
        init();
    }

    private void initialize(Context context, AttributeSet attrs) {
        // The array must be recycled after reading.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewImgView);
        mMaxWidth = array.getLayoutDimension(R.styleable.TextViewImgView_tvi_maxWidth, mMaxWidth);
        name = array.getString(R.styleable.TextViewImgView_tvi_name);
        isRed = array.getBoolean(R.styleable.TextViewImgView_tvi_isRed, false);
        array.recycle();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // The binding root is inflated without a parent and then added, so it gets this layout's
        // default wrap_content params.
        binding = ViewCustomTextImgBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        binding.textSort.setMaxWidth(mMaxWidth);
        // 4 ems is the limit only when no max width is given, as the ems would replace it.
        if (mMaxWidth <= 0) {
            binding.textSort.setMaxEms(4);
        }
        binding.textSort.setText(name);
        if (isRed) {
            // The red style changes both the text color and the icon; with isRed false, the icon
            // set in the layout stays.
            binding.textSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF2242));
            binding.ivNext.setImageResource(R.mipmap.icon_check_up);
        }
    }

    /**
     * Only the label text changes; the color and icon chosen at construction stay.
     */
    public void setTextName(String name) {
        binding.textSort.setText(name);
    }

    public String getTextName() {
        return binding.textSort.getText().toString();
    }

}
