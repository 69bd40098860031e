/*
 * Converts each series' string entries into MPAndroidChart line entries, one list per series, in
 * the same order.
 */
package com.meltetec.android.mcm.ui.customview.charts.line;

import com.github.mikephil.charting.data.Entry;
import com.google.common.primitives.Floats;
import com.meltetec.android.mcm.ui.customview.charts.ChartDataAdapter;
import com.meltetec.android.mcm.ui.customview.charts.Series;

import java.util.ArrayList;
import java.util.List;

public class LineChartAdapter extends ChartDataAdapter<List<List<Entry>>> {

	public List<List<Entry>> toChartEntries(List<List<Series.Entry>> entries) {
		List<List<Entry>> chartEntries = new ArrayList<>();

		for (List<Series.Entry> list : entries) {
			List<Entry> sets = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				Series.Entry entry = list.get(i);
				float yVal = Floats.stringConverter().convert(entry.yVal());
				// The x value is the entry's list index, not its xVal string, so an x formatter
				// such as SparseXAxisFormatter can look labels up by index. yVal is parsed as a
				// float, and a non-numeric string throws.
				sets.add(new Entry(i, yVal));
			}
			chartEntries.add(sets);
		}
		return chartEntries;
	}
}
