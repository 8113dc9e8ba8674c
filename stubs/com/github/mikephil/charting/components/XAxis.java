// Stand-in for MPAndroidChart's XAxis: an axis that can sit at the top and/or the bottom of the chart; not the real library.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public boolean isAtTop() {
        return mPosition == XAxisPosition.TOP || mPosition == XAxisPosition.TOP_INSIDE
                || mPosition == XAxisPosition.BOTH_SIDED;
    }

    public boolean isAtBottom() {
        return mPosition == XAxisPosition.BOTTOM || mPosition == XAxisPosition.BOTTOM_INSIDE
                || mPosition == XAxisPosition.BOTH_SIDED;
    }
}
