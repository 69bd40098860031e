/*
 * Labels only every n-th x index, so at most seven labels show: 30 values give n = ceil(30/7) = 5,
 * labelling indexes 0, 5, ..., 25.
 */
package com.meltetec.android.mcm.ui.customview.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class SparseXAxisFormatter implements IAxisValueFormatter {

	public List<String> vals;
	public int displayEvery;

	public SparseXAxisFormatter(List<String> vals) {
		this.displayEvery = roundUpDivision(vals.size(), 7);
		this.vals = vals;
	}

	@Override
	public String getFormattedValue(float x, AxisBase axis) {
		int i = (int) x;
		if (i >= vals.size()) return "";
		// Checks x rather than i because casting -0.5 to int gives 0. Null values print as empty
		// strings.
		if (x < 0) return "";
		String val = vals.get(i) == null ? "" : vals.get(i);
		if (i % displayEvery == 0) return val;
		return "";
	}

	public final int roundUpDivision(int numerator, int denominator) {
		double division = numerator / (double) denominator;
		return (int) Math.ceil(division);
	}
}
