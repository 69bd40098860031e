/*
 * Binds the campaign-name row of the ad details list.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Title;

public class AdDetailsTitleViewHolder extends RecyclerView.ViewHolder {

  public TextView titleView;
  public TextView campaignNameView;

  public AdDetailsTitleViewHolder(final View itemView) {
    super(itemView);
    titleView = itemView.findViewById(R.id.ad_details_campaign_name_title);
    campaignNameView = itemView.findViewById(R.id.ad_details_campaign_name);
  }

  public void bind(Title item) {
    // The heading is a fixed string resource; only the campaign name comes from the item.
    titleView.setText(R.string.ad_detail_campaign_name);
    campaignNameView.setText(item.campaignName());
  }
}
