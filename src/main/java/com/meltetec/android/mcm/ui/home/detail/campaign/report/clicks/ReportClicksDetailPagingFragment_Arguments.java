/*
 * Packs and unpacks ReportClicksDetailPagingFragment's campaignId and sortOption arguments.
 * newInstance builds the bundle through args and attaches it to a new fragment, and bind later
 * copies the values back into the fragment's fields.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks;

import android.os.Bundle;

public class ReportClicksDetailPagingFragment_Arguments {
  public static Bundle args(String campaignId, ClickSortOption sortOption) {
    Bundle __extras = new Bundle();
    // Both arguments are required. A null campaignId or sortOption throws IllegalArgumentException
    // before any bundle entry is written.
    if (campaignId == null) throw new IllegalArgumentException("Argument campaignId is null without a @Nullable annotation");
    __extras.putString("campaignId", campaignId);
    if (sortOption == null) throw new IllegalArgumentException("Argument sortOption is null without a @Nullable annotation");
    __extras.putSerializable("sortOption", sortOption);
    return __extras;
  }

  public static ReportClicksDetailPagingFragment newInstance(String campaignId,
      ClickSortOption sortOption) {
    ReportClicksDetailPagingFragment __fragment = new ReportClicksDetailPagingFragment();
    Bundle __extras = args(campaignId, sortOption);
    __fragment.setArguments(__extras);
    return __fragment;
  }

  public static void bind(ReportClicksDetailPagingFragment target) {
    Bundle __extras = target.getArguments();
    // A key missing from the bundle leaves the matching field at its current value. sortOption is
    // read back by casting the stored Serializable.
    if (__extras.containsKey("sortOption")) {
      target.sortOption = (ClickSortOption) __extras.getSerializable("sortOption");
    }
    if (__extras.containsKey("campaignId")) {
      target.campaignId = __extras.getString("campaignId");
    }
  }
}
