/*
 * Drives an ImageView's image matrix from touch gestures. The matrix drawn is baseMatrix followed
 * by suppMatrix. baseMatrix fits the drawable centred into the view's size less padding and is
 * rebuilt by update on each size change. suppMatrix holds the user's zoom and pan. Touches go to
 * the platform tap detector for single and double taps, and to ScaleDragDetector for pinch, drag
 * and fling. Every zoom or drag then goes through checkAndApply, which moves the picture back into
 * place before the combined matrix is set.
 */
package com.lanralor.coach.custom.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.lanralor.coach.custom.photoview.gestures.GestureDetector;
import com.lanralor.coach.custom.photoview.gestures.OnGestureListener;
import com.lanralor.coach.custom.photoview.log.Logger;

/**
 * Makes an ImageView zoomable: pinch to scale (1x to 3x), drag to move a zoomed picture, double tap
 * to zoom in or back out, single tap reported to the OnViewTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener, OnGestureListener {
    private static final String TAG = "PhotoViewAttacher";
    /**
     * These limits apply to suppMatrix alone, so 1 means the fitted size. A pinch stays between 1
     * and 3. A double tap below 2 goes to 2, and any other double tap goes back to 1.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;
    private static final Logger LOG = new LogcatLogger();

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array that getScale fills on every call, instead of allocating a new one each time.
     */
    private final float[] values = new float[9];
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;
    private OnViewTapListener viewTapListener;

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        Context context = imageView.getContext();
        // With the MATRIX scale type the view draws through setImageMatrix instead of fitting the
        // picture itself, which all the zooming here relies on.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDragDetector = new ScaleDragDetector(context);
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At scale 1.5 the target is 2, so the factor is 2/1.5 ≈ 1.33. At 2.4 the target
                // is 1, so the factor is 1/2.4. Scaling by target divided by current lands exactly
                // on the target, around the tapped point.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndApply();
                return true;
            }
        });
        // If the view is not laid out yet, its width is 0, so both matrices stay identity until
        // onLayoutChange sees the real size.
        update();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** Fits the picture into the view (centred) and drops any zoom. */
    public void update() {
        Drawable d = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // Without a drawable, an intrinsic width, or a laid-out size, baseMatrix stays identity
        // and the picture is drawn at its own size.
        if (d != null && d.getIntrinsicWidth() > 0 && width > 0 && height > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * suppMatrix holds only uniform scales and translations, so its X scale entry is the user's
     * zoom factor, and it is 1 right after update.
     */
    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of size refits and drops the zoom. Moving the view without resizing keeps
        // the current zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // With no drawable the touch is not consumed, so the view's other touch handling can still
        // take it.
        if (imageView.getDrawable() == null) {
            return false;
        }
        tapDetector.onTouchEvent(ev);
        // Each event reaches both detectors, so taps and pinch or drag gestures are recognised
        // side by side.
        scaleDragDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // The picture pans only when it is zoomed in and no pinch is running. A pinch moves the
        // picture through its focus point instead.
        if (!scaleDragDetector.isScaling() && getScale() > MIN_SCALE) {
            suppMatrix.postTranslate(dx, dy);
            checkAndApply();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        LOG.d(TAG, "fling " + velocityX + ", " + velocityY);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // The guard drops a zoom-in at or above 3 and a zoom-out at or below 1. The clamp then
        // keeps the result within 1 to 3. For example, scale 2.8 with factor 1.2 would give 3.36,
        // so the factor becomes 3/2.8 ≈ 1.07 and the scale lands on 3.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
            float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, scaleFactor));
            suppMatrix.postScale(factor, factor, focusX, focusY);
            checkAndApply();
        }
    }

    /** Keeps the picture on the screen: centred where smaller than the view, edge to edge where larger. */
    private void checkAndApply() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return;
        }
        // The drawable's bounds are mapped through the full matrix to find where the picture lies
        // on screen now.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        // The correction goes into suppMatrix, so it carries into the next gesture rather than
        // applying to one frame only.
        suppMatrix.postTranslate(shift(rect.left, rect.right, imageView.getWidth()),
                shift(rect.top, rect.bottom, imageView.getHeight()));
        apply();
    }

    /**
     * Take size 1000. A picture 600 wide at 100..700 gets (1000-600)/2-100 = 100, which centres it
     * at 200..800. A picture 1500 wide at 50..1550 gets -50, so its left edge meets the view's. At
     * -800..700 it gets 300, so its right edge meets the view's. At -200..1300 it does not move.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    private void apply() {
        // drawMatrix is rebuilt from both parts each time, so the fit and the user's zoom stay
        // separate and update can reset either one.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /** Drag (from the mean of the fingers down), fling and pinch, fed by the view's touch events. */
    private static class ScaleDragDetector implements GestureDetector {
        private final ScaleGestureDetector scaleDetector;
        private final float touchSlop;
        private final float minimumVelocity;
        private OnGestureListener listener;
        private VelocityTracker velocityTracker;
        private float lastX;
        private float lastY;
        private boolean dragging;

        ScaleDragDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            // The slop and fling speed come from the system configuration, already scaled for the
            // screen density.
            touchSlop = configuration.getScaledTouchSlop();
            minimumVelocity = configuration.getScaledMinimumFlingVelocity();
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    // A NaN or infinite factor never reaches the listener. Returning false also
                    // tells the platform detector not to take this span as its new base.
                    if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                        return false;
                    }
                    listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The pinch detector sees the event first, so isScaling is up to date before onDrag is
            // decided below.
            scaleDetector.onTouchEvent(ev);
            int action = ev.getActionMasked();
            // The lifting finger is left out of the mean. With fingers at x 100 and 300 and the
            // second lifting, the mean is 100 rather than 200. The next move with one finger at
            // 100 then gives dx 0 instead of a jump of -100.
            int skip = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
            float x = 0;
            float y = 0;
            int count = 0;
            for (int i = 0; i < ev.getPointerCount(); i++) {
                if (i != skip) {
                    x += ev.getX(i);
                    y += ev.getY(i);
                    count++;
                }
            }
            // count is at least 1, because a pointer is skipped only on ACTION_POINTER_UP, when
            // two or more pointers are down.
            x /= count;
            y /= count;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture gets a fresh tracker, and recycle releases it on up or cancel.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (!dragging) {
                        // Motion below the slop is not a drag. Once the slop is passed, every
                        // later move in the gesture is reported, including the one that crossed
                        // it.
                        dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                    }
                    if (dragging) {
                        listener.onDrag(dx, dy);
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(ev);
                        }
                    } else {
                        // Returning here skips the lastX and lastY update below. Until the slop is
                        // passed, the distance is therefore measured from where the finger went
                        // down, not from the previous move.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging && velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                        // With 1000 as the unit, velocities are in pixels per second. A fling is
                        // reported with both velocities negated, and only when one axis reaches
                        // the system's minimum fling speed.
                        velocityTracker.computeCurrentVelocity(1000);
                        float vx = velocityTracker.getXVelocity();
                        float vy = velocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity) {
                            listener.onFling(x, y, -vx, -vy);
                        }
                    }
                    recycle();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    recycle();
                    break;
                default:
                    break;
            }
            lastX = x;
            lastY = y;
            return true;
        }

        private void recycle() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }

    /** Writes to Android's log. */
    private static class LogcatLogger implements Logger {
        /**
         * Each level passes the tag, message and throwable straight to android.util.Log and
         * returns its result.
         */
        public int v(String tag, String msg) { return Log.v(tag, msg); }
        public int v(String tag, String msg, Throwable tr) { return Log.v(tag, msg, tr); }
        public int d(String tag, String msg) { return Log.d(tag, msg); }
        public int d(String tag, String msg, Throwable tr) { return Log.d(tag, msg, tr); }
        public int i(String tag, String msg) { return Log.i(tag, msg); }
        public int i(String tag, String msg, Throwable tr) { return Log.i(tag, msg, tr); }
        public int w(String tag, String msg) { return Log.w(tag, msg); }
        public int w(String tag, String msg, Throwable tr) { return Log.w(tag, msg, tr); }
        public int e(String tag, String msg) { return Log.e(tag, msg); }
        public int e(String tag, String msg, Throwable tr) { return Log.e(tag, msg, tr); }
    }
}
