/*
 * Pairs a string resource id for a tab title with a chart view; both fields are public and can be
 * reassigned.
 */
package com.meltetec.android.mcm.ui.customview.charts;

import android.view.View;

import androidx.annotation.StringRes;

public class TabItem {
	public Integer tabTitleRes;
	public View chart;

	public TabItem(@StringRes int tabTitleRes, View chart) {
		this.tabTitleRes = tabTitleRes;
		this.chart = chart;
	}

	public Integer tabTitleRes() {
		return tabTitleRes;
	}

	public View chart() {
		return chart;
	}
}
