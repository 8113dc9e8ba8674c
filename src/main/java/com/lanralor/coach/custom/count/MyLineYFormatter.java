package com.lanralor.coach.custom.count;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Y-axis labels: the value with at most two decimals, followed by the unit, e.g. "1000元".
 */
public class MyLineYFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.##");
    private final String unit;

    public MyLineYFormatter(String unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + unit;
    }
}
