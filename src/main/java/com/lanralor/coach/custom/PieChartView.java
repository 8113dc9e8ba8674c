/*
 * Draws a pie chart of CountTagBean items, one filled wedge per item, into a fixed 160dp square at
 * the view's top left corner. setData stores the list, sizes the drawing rectangle and requests a
 * redraw. onDraw then walks the list in order, laying the wedges edge to edge from angle 0.
 */
package com.lanralor.coach.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanralor.coach.data.CountTagBean;
import com.lanralor.coach.util.DpUtil;

import java.util.List;

public class PieChartView extends View {
    //起始角度
    private float mStartAngle = 0;
    //绘制扇形的画笔
    private Paint mPaint;
    private RectF rectF;
    //饼图绘制数据集合
    private List<CountTagBean> pieDataList;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A null or empty list is ignored, so whatever was set before stays drawn.
     */
    public void setData(List<CountTagBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        pieDataList = list;
        rectF = new RectF(0, 0, DpUtil.dp2px(getContext(), 160), DpUtil.dp2px(getContext(), 160));
        invalidate();
    }

    private void init() {
        mPaint = new Paint();
        //抗锯齿
        mPaint.setAntiAlias(true);
        //实心
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //若没有数据集合，则直接返回
        if (pieDataList == null || pieDataList.size() == 0) {
            return;
        }
        float currentStartAngle = mStartAngle;
        for (int i = 0; i < pieDataList.size(); i++) {
            CountTagBean bean = pieDataList.get(i);
            // parseColor throws IllegalArgumentException for a color string it cannot parse.
            mPaint.setColor(Color.parseColor(bean.getTagColor()));
            //获取扇形角度
            float sweepAngele = bean.getProgress() * 3.6f;
            // Passing true for useCenter joins each arc to the centre, which draws a wedge rather
            // than a bare arc.
            canvas.drawArc(rectF, currentStartAngle, sweepAngele, true, mPaint);
            //扇形绘制完后起始角度更新
            currentStartAngle += sweepAngele;
        }
    }
}
