/*
 * Formats y-axis values by truncating their magnitude with a NumberTruncationFormatter in a fixed
 * mode, and exposes that mode so BaseChartConfig can detect integer mode.
 */
package com.meltetec.android.mcm.ui.customview.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;

public class NumberYAxisFormatter implements IAxisValueFormatter {

	public NumberTruncationFormatter numberTruncationFormatter;
	public NumberTruncationFormatter.Mode mode;

	public NumberYAxisFormatter(NumberTruncationFormatter numberTruncationFormatter, NumberTruncationFormatter.Mode mode) {
		this.numberTruncationFormatter = numberTruncationFormatter;
		this.mode = mode;
	}

	@Override
	public String getFormattedValue(float value, AxisBase axis) {
		// The sign is split off and the absolute value truncated, so -1500 becomes "-" followed by
		// the truncation of 1500, and zero gets no sign.
		String sign = value >= 0 ? "" : "-";
		return sign + numberTruncationFormatter.truncate(Math.abs(value), mode, 3);
	}

	public NumberTruncationFormatter.Mode getMode() {
		return mode;
	}
}
