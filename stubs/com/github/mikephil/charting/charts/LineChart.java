// Stand-in for MPAndroidChart's LineChart: keeps the data and settings the app gives it, draws axes, grid and plain lines, and selects the point nearest a touch; not the real library.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * This class extends View directly. The library's LineChart derives from a ViewGroup-based chart
 * hierarchy with a viewport, zooming and gesture listeners, and none of these exist here.
 */
public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mTouchEnabled = true;
    /**
     * In the library this flag pans the chart, and highlighting by drag is a separate setting.
     * Here it alone decides whether dragging moves the selection.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private OnChartValueSelectedListener mListener;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private float mPhaseY = 1f;
    private ValueAnimator mAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final Path mPath = new Path();
    private float mXMin, mXMax;
    private float mDownX, mDownY;
    private boolean mMoved;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- data ----

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Drops the data and the selection. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Recomputes the ranges after the data changed and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    // ---- components and settings ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    /** With dragging on, moving a finger over the chart moves the selection along. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /** Stored only: this stand-in never zooms. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    /** Stored only: this stand-in never zooms. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoom;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    /** Grows the lines from the bottom of the value range over the given time. */
    public void animateY(int durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // No interpolator is set, so Android's default accelerate-decelerate curve applies. The
        // library's animateY(int) eases linearly.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(a -> {
            mPhaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        mPhaseY = 0f;
        mAnimator.start();
    }

    // ---- selection ----

    public Highlight getHighlighted() {
        return mHighlight;
    }

    /** Selects the entry h points at (null clears) and, if asked, tells the listener. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = (h == null || mData == null) ? null : mData.getEntryForHighlight(h);
        mHighlight = e == null ? null : h;
        if (callListener && mListener != null) {
            if (e == null) {
                mListener.onNothingSelected();
            } else {
                mListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    /** The visible entry closest to a touch point: nearest in x first, then in y. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mContent.width() <= 0) {
            return null;
        }
        // There is no distance cap, so any touch on visible data picks an entry. The library
        // rejects entries farther than its max highlight distance, which is 500 dp by default.
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(toPixelX(e.getX()) - x);
                float dy = Math.abs(toPixelY(e.getY()) - y);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!mMoved && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > slop) {
                    mMoved = true;
                    if (mDragEnabled && getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mMoved && mDragEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null && !h.equalTo(mHighlight)) {
                        highlightValue(h, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    // Tapping the selected point again clears the selection.
                    highlightValue(h != null && h.equalTo(mHighlight) ? null : h, true);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- drawing ----

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float toPixelY(float y) {
        // Every data set is mapped with this one axis, which is the left axis unless only the
        // right one is enabled. The library maps each set with the axis it depends on.
        YAxis axis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        // The animation grows values from the axis minimum. The library multiplies each y by the
        // phase, so its lines rise from the value 0.
        float grown = min + (y - min) * mPhaseY;
        return mContent.bottom - (grown - min) / (max - min) * mContent.height();
    }

    private void computeRanges() {
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        if (mXMin > mXMax) {
            mXMin = 0f;
            mXMax = 1f;
        } else if (mXMin == mXMax) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        mXAxis.calculate(mXMin, mXMax);
        mXMin = mXAxis.getAxisMinimum();
        mXMax = mXAxis.getAxisMaximum();
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (yMin > yMax) {
            yMin = 0f;
            yMax = 1f;
        }
        // The padding is fixed at 10% of this span. The library takes each axis's space-top and
        // space-bottom percentages (10% by default) of the plain range, and it widens a zero range
        // by 1 on each side.
        float space = Math.max(yMax - yMin, Math.abs(yMax) * 0.1f);
        if (space == 0f) {
            space = 1f;
        }
        // 10% room above and below the data, unless the app fixed that end.
        mAxisLeft.calculate(yMin - space * 0.1f, yMax + space * 0.1f);
        // Both axes get the range of all data sets. The library computes each axis from only the
        // sets bound to it.
        mAxisRight.calculate(yMin - space * 0.1f, yMax + space * 0.1f);
    }

    private float widestLabel(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0f;
        for (float v : axis.computeLabelValues()) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest + dp(5f);
    }

    private boolean legendShown() {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE || mData == null) {
            return false;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn. The library shows its no-data text, "No chart data
        // available.", in the middle of the view.
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        computeRanges();
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                ? mTextPaint.getFontSpacing() + dp(4f) : 0f;
        float legendHeight = legendShown() ? dp(mLegend.getTextSize()) * 1.5f + dp(4f) : 0f;
        float edge = dp(12f);
        mContent.set(
                getPaddingLeft() + Math.max(edge, widestLabel(mAxisLeft)),
                getPaddingTop() + edge + (mXAxis.isAtTop() ? xLabelHeight : 0f),
                getWidth() - getPaddingRight() - Math.max(edge, widestLabel(mAxisRight)),
                getHeight() - getPaddingBottom() - edge - legendHeight
                        - (mXAxis.isAtBottom() ? xLabelHeight : 0f));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mPaint);
        }
        drawGridAndAxes(canvas);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
        drawHighlight(canvas);
        drawLabels(canvas);
        drawLegendAndDescription(canvas, legendHeight);
    }

    private void strokePaint(int color, float widthDp, android.graphics.PathEffect effect) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        mPaint.setPathEffect(effect);
    }

    private void drawGridAndAxes(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            strokePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis.getGridDashPathEffect());
            for (float v : mXAxis.computeLabelValues()) {
                float px = toPixelX(v);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                strokePaint(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
                for (float v : axis.computeLabelValues()) {
                    float py = valueToPixelY(axis, v);
                    canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0 && axis.getAxisMaximum() >= 0) {
                strokePaint(axis.getZeroLineColor(), axis.getZeroLineWidth(), null);
                float py = valueToPixelY(axis, 0f);
                canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
            if (axis.isDrawAxisLineEnabled() && axis.getAxisLineWidth() > 0) {
                strokePaint(axis.getAxisLineColor(), axis.getAxisLineWidth(), null);
                float px = axis == mAxisLeft ? mContent.left : mContent.right;
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled() && mXAxis.getAxisLineWidth() > 0) {
            strokePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
            if (mXAxis.isAtTop()) {
                canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mPaint);
            }
            if (mXAxis.isAtBottom()) {
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
            }
        }
    }

    private float valueToPixelY(YAxis axis, float v) {
        return mContent.bottom - (v - axis.getAxisMinimum())
                / (axis.getAxisMaximum() - axis.getAxisMinimum()) * mContent.height();
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        mPath.reset();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float px = toPixelX(e.getX());
            float py = toPixelY(e.getY());
            if (i == 0) {
                mPath.moveTo(px, py);
            } else {
                mPath.lineTo(px, py);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            // The fill always closes along the bottom edge. The library's default fill formatter
            // fills to 0 when a set crosses it, and toward the top when all the chart's values are
            // negative.
            fill.lineTo(toPixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), mContent.bottom);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), mContent.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(null);
            mPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xFFFFFF));
            canvas.drawPath(fill, mPaint);
        }
        strokePaint(set.getColor(), set.getLineWidth(), set.getDashPathEffect());
        canvas.drawPath(mPath, mPaint);

        ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : mAxisLeft.getValueFormatter();
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float px = toPixelX(e.getX());
            float py = toPixelY(e.getY());
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(set.getCircleRadius()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(set.getCircleHoleColor());
                    // The hole radius is half the circle radius. The library uses the set's own
                    // circle-hole radius, which is 4 dp by default against 8 dp for the circle.
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()) / 2f, mPaint);
                }
            }
            Drawable icon = e.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(8f);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(8f);
                icon.setBounds((int) (px - w / 2f), (int) (py - h / 2f), (int) (px + w / 2f), (int) (py + h / 2f));
                icon.draw(canvas);
            }
            // Values are drawn however many entries there are. The library draws them only while
            // the entry count stays below the chart's max visible count (100 by default) times the
            // zoom.
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(formatter.getPointLabel(e), px, py - dp(set.getCircleRadius()) - dp(3f), mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        Entry e = mData.getEntryForHighlight(mHighlight);
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (e == null || set == null) {
            return;
        }
        float px = toPixelX(e.getX());
        float py = toPixelY(e.getY());
        mHighlight.setDraw(px, py);
        strokePaint(set.getHighLightColor(), 0.5f, set.getDashPathEffectHighlight());
        canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
        canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
        if (mMarker != null) {
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, px, py);
        }
    }

    private void drawLabels(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            for (float v : mXAxis.computeLabelValues()) {
                String label = mXAxis.getFormattedLabel(v);
                float px = toPixelX(v);
                if (mXAxis.isAtBottom()) {
                    canvas.drawText(label, px, mContent.bottom + dp(4f) - fm.ascent, mTextPaint);
                }
                if (mXAxis.isAtTop()) {
                    canvas.drawText(label, px, mContent.top - dp(4f) - fm.descent, mTextPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
                continue;
            }
            boolean left = axis == mAxisLeft;
            mTextPaint.setTextSize(dp(axis.getTextSize()));
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float px = left ? mContent.left - dp(4f) : mContent.right + dp(4f);
            for (float v : axis.computeLabelValues()) {
                float py = valueToPixelY(axis, v) - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(axis.getFormattedLabel(v), px, py, mTextPaint);
            }
        }
    }

    private void drawLegendAndDescription(Canvas canvas, float legendHeight) {
        if (legendHeight > 0) {
            mTextPaint.setTextSize(dp(mLegend.getTextSize()));
            mTextPaint.setColor(mLegend.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            float x = mContent.left;
            float centerY = getHeight() - getPaddingBottom() - legendHeight / 2f;
            for (ILineDataSet set : mData.getDataSets()) {
                float size = dp(Float.isNaN(set.getFormSize()) ? mLegend.getFormSize() : set.getFormSize());
                mPaint.setColor(set.getColor());
                mPaint.setPathEffect(null);
                switch (mLegend.getForm()) {
                    case LINE:
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(dp(Float.isNaN(set.getFormLineWidth()) ? 3f : set.getFormLineWidth()));
                        mPaint.setPathEffect(set.getFormLineDashEffect());
                        canvas.drawLine(x, centerY, x + size, centerY, mPaint);
                        break;
                    case CIRCLE:
                        mPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(x + size / 2f, centerY, size / 2f, mPaint);
                        break;
                    case EMPTY:
                        break;
                    default:
                        mPaint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mPaint);
                }
                x += size + dp(4f);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
                x += mTextPaint.measureText(label) + dp(8f);
            }
        }
        String text = mDescription.getText();
        if (mDescription.isEnabled() && text != null && !text.isEmpty()) {
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, getWidth() - getPaddingRight() - dp(5f),
                    getHeight() - getPaddingBottom() - dp(5f), mTextPaint);
        }
    }
}
