/*
 * Holds chart series as color and label resource ids plus a list of string x/y entries. Static
 * helpers map a list of series into parallel lists of entries, resolved colors and resolved label
 * strings. The helpers use Guava's Lists.transform, which returns views that apply the mapping on
 * each read rather than copies.
 */
package com.meltetec.android.mcm.ui.customview.charts;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;

import java.util.List;

public class Series {

  public int color;
  public int label;
  public List<Entry> entries;

  /**
   * Also true for an empty list, so a chart given no series treats itself as empty.
   */
  public static boolean areAllSeriesEmpty(List<? extends Series> series) {
    for (Series serie : series) {
      if (!serie.isEmpty()) return false;
    }
    return true;
  }

  public static List<List<Entry>> extractEntries(List<Series> series) {
    return Lists.transform(series, (Function<Series, List<Entry>>) Series::entries);
  }

  public static int[] extractColors(List<Series> series, Context context) {
    return Ints.toArray(Lists.transform(series, (v) -> ContextCompat.getColor(context, v.color())));
  }

  public static String[] extractLabels(List<Series> series, Resources resources) {
    List<String> stringList = Lists.transform(series, (v) -> resources.getString(v.label()));
    return stringList.toArray(new String[stringList.size()]);
  }

  public Series(int color, int label, List<Entry> entries) {
    this.color = color;
    this.label = label;
    this.entries = entries;
  }

  public int color() {
    return color;
  }

  public int label() {
    return label;
  }

  public List<Entry> entries() {
    return entries;
  }

  public List<String> xValList() {
    return Lists.transform(entries, (v) -> v.xVal);
  }

  public boolean isEmpty() {
    for (Entry entry : entries) {
      // Only the exact strings "0", "" and "0.0" count as empty values, so "0.00" or " 0" make the
      // series non-empty. A series with no entries counts as empty.
      if (entry.yVal.equals("0")) continue;
      if (entry.yVal.equals("")) continue;
      if (entry.yVal.equals("0.0")) continue;

      return false;
    }
    return true;
  }

  public static class Entry {
    public String xVal;
    public String yVal;

    public Entry(String xVal, String yVal) {
      this.xVal = xVal;
      this.yVal = yVal;
    }

    public String xVal() {
      return xVal;
    }

    public String yVal() {
      return yVal;
    }
  }

}
