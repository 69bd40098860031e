/*
 * Lists the sort choices for the click report. Each choice pairs a display string with a sort
 * field and direction that are sent as plain strings; the ascending and descending label texts are
 * shared between the unique and total variants.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.meltetec.android.mcm.ui.home.detail.campaign.R;
import com.meltetec.android.uicomponents.resourceproviders.PrimaryTextResourceProvider;

public enum ClickSortOption implements PrimaryTextResourceProvider {
  /**
   * The UNIQUE and TOTAL pairs reuse the same two label strings, so only sortField tells them
   * apart. For example, MOST_UNIQUE_CLICKS and MOST_TOTAL_CLICKS show the same text.
   */
  LEAST_UNIQUE_CLICKS(R.string.least_clicks_first, "unique_clicks", "ASC"),
  MOST_UNIQUE_CLICKS(R.string.most_clicks_first, "unique_clicks", "DESC"),
  LEAST_TOTAL_CLICKS(R.string.least_clicks_first, "total_clicks", "ASC"),
  MOST_TOTAL_CLICKS(R.string.most_clicks_first, "total_clicks", "DESC");

  /**
   * Exposed both as public fields and through accessors. The primaryTextResId() override satisfies
   * PrimaryTextResourceProvider.
   */
  public final int primaryTextResId;
  public final String sortField;
  public final String sortDirection;

  ClickSortOption(@StringRes int primaryTextResId, String sortField, @NonNull String sortDirection) {
    this.primaryTextResId = primaryTextResId;
    this.sortField = sortField;
    this.sortDirection = sortDirection;
  }

  @Override
  public int primaryTextResId() {
    return primaryTextResId;
  }

  /**
   * Returns "ASC" or "DESC", exactly as set on each constant.
   */
  public final String getSortDirection() {
    return sortDirection;
  }

  public final String getSortField() {
    return sortField;
  }
}
