// Stand-in for the itheima WheelPicker: a vertical list of values with the selected one in the middle, moved by dragging or tapping; not the real library.
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each data item's toString in rows of mItemHeight, measured five rows tall, with the
 * selection centred between two lines. A drag only shifts the drawing through mDragOffset. On
 * release, finishTouch rounds the offset to whole rows and moves mPosition at once, with no fling
 * or settle animation. It then reports IDLE and, if the position changed, calls onWheelSelected. A
 * tap without a drag selects the row that was tapped: a tap one row below the centre gives steps
 * 1. setSelectedItemPosition and setData change the position without telling the listener.
 */
public class WheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnWheelChangeListener {
        /** The wheel was dragged; offset is the distance in px from where the drag started. */
        void onWheelScrolled(int offset);

        /** The user chose the item at position. */
        void onWheelSelected(int position);

        /** SCROLL_STATE_DRAGGING while a finger moves the wheel, SCROLL_STATE_IDLE after. */
        void onWheelScrollStateChanged(int state);
    }

    private static final int VISIBLE_ITEMS = 5;

    private List<?> mData = new ArrayList<>();
    private boolean mCyclic;
    private int mPosition;
    private OnWheelChangeListener mListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final float mItemHeight;
    private float mDownY;
    private float mDragOffset;
    private boolean mDragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f,
                context.getResources().getDisplayMetrics());
        mItemHeight = mTextSize * 1.8f;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTextSize);
        mLinePaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /** The values to show (their toString()); the selection is kept, moved inside the new list. */
    public void setData(List data) {
        mData = data != null ? data : new ArrayList<>();
        mPosition = clamp(mPosition);
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    /** Cyclic wheels wrap from the last item to the first and back. */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    public int getCurrentItemPosition() {
        return mPosition;
    }

    /** Moves the selection, kept inside the data, without telling the listener. */
    public void setSelectedItemPosition(int position) {
        mPosition = clamp(position);
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    /** The data index shown `steps` rows below the selection, or -1 if there is none. */
    private int indexAt(int base, int steps) {
        int size = mData.size();
        if (size == 0) {
            return -1;
        }
        int index = base + steps;
        if (mCyclic) {
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (Object o : mData) {
            widest = Math.max(widest, mTextPaint.measureText(String.valueOf(o)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + (int) mTextSize;
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        if (mData.isEmpty()) {
            return;
        }
        // Whole rows already dragged past count as a moved selection; the rest shifts the drawing.
        int shiftRows = Math.round(-mDragOffset / mItemHeight);
        float rest = mDragOffset + shiftRows * mItemHeight;
        int base = mPosition + shiftRows;
        int half = (int) Math.ceil(getHeight() / mItemHeight / 2f) + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = indexAt(base, i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * mItemHeight + rest;
            float distance = Math.min(1f, Math.abs(y - centerY) / (mItemHeight * (VISIBLE_ITEMS / 2f)));
            boolean selected = Math.abs(y - centerY) < mItemHeight / 2f;
            mTextPaint.setColor(selected ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            mTextPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            mTextPaint.setTextSize(mTextSize * (selected ? 1f : 0.9f));
            canvas.drawText(String.valueOf(mData.get(index)), centerX, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDownY = event.getY();
                mDragOffset = 0f;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                    if (mListener != null) {
                        mListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                    }
                }
                if (mDragging) {
                    if (!mCyclic) {
                        // The first item cannot go below the middle, nor the last above it.
                        dy = Math.max(-(mData.size() - 1 - mPosition) * mItemHeight,
                                Math.min(mPosition * mItemHeight, dy));
                    }
                    mDragOffset = dy;
                    if (mListener != null) {
                        mListener.onWheelScrolled((int) dy);
                    }
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int steps;
                if (mDragging) {
                    steps = Math.round(-mDragOffset / mItemHeight);
                } else {
                    // A tap selects the row that was tapped.
                    float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
                    steps = Math.round((event.getY() - centerY) / mItemHeight);
                    performClick();
                }
                finishTouch(steps);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                finishTouch(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void finishTouch(int steps) {
        int target = mCyclic ? indexAt(mPosition, steps) : clamp(mPosition + steps);
        boolean wasDragging = mDragging;
        mDragOffset = 0f;
        mDragging = false;
        boolean changed = target >= 0 && target != mPosition;
        if (changed) {
            mPosition = target;
        }
        invalidate();
        if (mListener != null) {
            if (wasDragging) {
                mListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
            }
            if (changed) {
                mListener.onWheelSelected(mPosition);
            }
        }
    }
}
