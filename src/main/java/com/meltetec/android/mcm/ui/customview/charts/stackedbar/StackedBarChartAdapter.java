/*
 * Turns series-major lists into one BarEntry per x index, whose stack holds every series' y value
 * at that index in series order. For example, [[a1,a2],[b1,b2]] transposes to [[a1,b1],[a2,b2]]
 * and becomes entries 0 and 1. Each y string is parsed with Guava's float converter, which throws
 * on malformed text.
 */
package com.meltetec.android.mcm.ui.customview.charts.stackedbar;

import com.github.mikephil.charting.data.BarEntry;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.primitives.Floats;
import com.meltetec.android.mcm.ui.customview.charts.ChartDataAdapter;
import com.meltetec.android.mcm.ui.customview.charts.Series;

import java.util.ArrayList;
import java.util.List;

public class StackedBarChartAdapter extends ChartDataAdapter<List<BarEntry>>{
    public Function<Series.Entry, Float> toFloat = new Function<Series.Entry, Float>() {
        @Override
        public Float apply(Series.Entry entry) {
            return Floats.stringConverter().convert(entry.yVal());
        }
    };

    @Override
    public List<BarEntry> toChartEntries(List<List<Series.Entry>> input) {
        List<BarEntry> sized = new ArrayList<>();
        List<List<Series.Entry>> regrouped = transpose(input);

        for (int i = 0; i < regrouped.size(); i++) {
            List<Series.Entry> sameXVal = regrouped.get(i);
            float[] vals = Floats.toArray(Lists.transform(sameXVal, toFloat));
            sized.add(new BarEntry(i, vals));
        }

        return sized;
    }

    public <T> List<List<T>> transpose(List<List<T>> list) {
        List<List<T>> smth = new ArrayList<>();

        // The column count comes from the first row, so an empty outer list throws, and each row
        // must have at least that many items.
        for (int i = 0; i < list.get(0).size(); i++) {
            List<T> col = new ArrayList<>();
            for (List<T> row : list) {
                col.add(row.get(i));
            }
            smth.add(col);
        }

        return smth;
    }
}
