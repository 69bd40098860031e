/*
 * Fills the header row of the automation detail list with a name and a status badge. The badge
 * text and badge style both come from the OutreachStatus.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.ui.BadgeMapperKt;
import com.meltetec.android.mcm.ui.home.detail.automation.R;
import com.meltetec.android.uicomponents.cells.headers.ReportDetailHeader;

public class AutomationDetailHeaderViewHolder extends RecyclerView.ViewHolder {
  public ReportDetailHeader headerView;

  public AutomationDetailHeaderViewHolder(View itemView) {
    super(itemView);
    // The header view is looked up once per holder. If the item view has no view with this id, the
    // lookup returns null.
    headerView = itemView.findViewById(R.id.automation_detail_header);
  }

  public void bind(String name, OutreachStatus status) {
    headerView.setPrimaryText(name);
    // The status supplies a string resource id, which is resolved through the header's context.
    headerView.setStatusBadgeText(headerView.getContext().getString(status.stringResId()));
    headerView.setStatusBadgeType(BadgeMapperKt.getBadge(status));
  }
}
