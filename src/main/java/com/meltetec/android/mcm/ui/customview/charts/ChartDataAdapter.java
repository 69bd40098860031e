/*
 * Contract for turning per-series lists of string entries into a chart library collection.
 */
package com.meltetec.android.mcm.ui.customview.charts;

import java.util.Collection;
import java.util.List;

public abstract class ChartDataAdapter<T extends Collection> {
	public abstract T toChartEntries(List<List<Series.Entry>> input);
}
