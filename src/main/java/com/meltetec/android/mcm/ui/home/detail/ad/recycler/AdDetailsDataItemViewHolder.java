/*
 * Binds one labelled data row of the ad details list: a category title, a value and an optional
 * subtext line.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.DataItem;

public class AdDetailsDataItemViewHolder extends RecyclerView.ViewHolder {

  public TextView titleView;
  public TextView dataView;
  public TextView dataSubtextView;

  public AdDetailsDataItemViewHolder(final View itemView) {
    super(itemView);
    titleView = itemView.findViewById(R.id.ad_details_item_title);
    dataView = itemView.findViewById(R.id.ad_details_data);
    dataSubtextView = itemView.findViewById(R.id.ad_details_data_subtext);
    ConstraintLayout layout = itemView.findViewById(R.id.ad_details_item_layout);
  }

  public void bind(DataItem item) {
    titleView.setText(item.catergoryText());
    dataView.setText(item.dataText());
    // A null subtitle hides the subtext view; setting GONE explicitly keeps a recycled holder from
    // still showing an earlier row's subtext.
    if (item.dataSubtitleText() != null) {
      dataSubtextView.setText(item.dataSubtitleText());
      dataSubtextView.setVisibility(View.VISIBLE);
    } else {
      dataSubtextView.setVisibility(View.GONE);
    }
  }
}
