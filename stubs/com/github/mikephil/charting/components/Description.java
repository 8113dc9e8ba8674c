// Stand-in for MPAndroidChart's Description: a caption drawn in the chart's lower right corner when enabled; not the real library.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
