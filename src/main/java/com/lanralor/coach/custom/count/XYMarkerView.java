/*
 * Chart highlight marker built from custom_markerblue_view that shows the selected entry's y value
 * after a ￥ sign. getOffset places it centred above the touched point, and setMarkerBg swaps the
 * background of its container.
 */
package com.lanralor.coach.custom.count;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lanralor.coach.R;

public class XYMarkerView extends MarkerView {
    private TextView tvContent;
    private RelativeLayout rlContent;

    public XYMarkerView(Context context) {
        super(context, R.layout.custom_markerblue_view);
        tvContent = findViewById(R.id.tvContent);
        rlContent = findViewById(R.id.study_rl_content);
    }

    public void setMarkerBg(int resId){
        rlContent.setBackgroundResource(resId);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The float text is appended as it is, so a y of 12 shows as ￥12.0.
        tvContent.setText("￥" + e.getY());
        // The text is set first so that the superclass's measure and layout pass sizes the marker
        // to the new value.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Half the width to the left and the full height up puts the marker's bottom centre on the
        // point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
