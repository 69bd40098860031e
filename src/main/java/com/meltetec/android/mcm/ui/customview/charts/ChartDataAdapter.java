package com.meltetec.android.mcm.ui.customview.charts;

import java.util.Collection;

/**
 * Base for chart data adapters. T is the collection type a subclass produces.
 */
public abstract class ChartDataAdapter<T extends Collection> {

}
