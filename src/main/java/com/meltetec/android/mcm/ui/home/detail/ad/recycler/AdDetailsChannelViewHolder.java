/*
 * Fills the channel row of the ad details list with a fixed heading and up to two logos, or shows
 * an empty-state text when the item has no channel.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Channel;

public class AdDetailsChannelViewHolder extends RecyclerView.ViewHolder {

  public TextView titleView;
  public ImageView firstLogoView;
  public ImageView secondLogoView;
  public TextView emptyTextView;

  public AdDetailsChannelViewHolder(View itemView) {
    super(itemView);
    titleView = itemView.findViewById(R.id.ad_details_channel_title);
    firstLogoView = itemView.findViewById(R.id.ad_details_channel_title_one);
    secondLogoView = itemView.findViewById(R.id.ad_details_channel_title_two);
    emptyTextView = itemView.findViewById(R.id.ad_details_channel_empty_text);
  }

  /**
   * Each branch sets the visibility of the logo and empty views, because a recycled holder may
   * still show a previous item's state.
   */
  public void bind(Channel item) {
    titleView.setText(R.string.ad_detail_channel);
    if (item.hasChannel()) {
      emptyTextView.setVisibility(View.GONE);
      firstLogoView.setVisibility(View.VISIBLE);
      // Hidden first; only the Facebook-with-Instagram case below shows it again.
      secondLogoView.setVisibility(View.GONE);
      // Google takes precedence over the other checks, so an item with Google and Instagram shows
      // just the Google logo.
      if (item.hasGoogle()) {
        firstLogoView.setImageResource(R.drawable.ic_google_icon);
      } else if (item.hasFacebook()) {
        firstLogoView.setImageDrawable(
            ContextCompat.getDrawable(firstLogoView.getContext(), R.drawable.ic_facebook_icon));
        if (item.hasInstagram()) {
          secondLogoView.setImageResource(R.drawable.ic_instagram);
          secondLogoView.setVisibility(View.VISIBLE);
        } else {
          secondLogoView.setVisibility(View.GONE);
        }
      } else if (item.hasInstagram()) {
        firstLogoView.setImageResource(R.drawable.ic_instagram);
      }
    } else {
      emptyTextView.setVisibility(View.VISIBLE);
      firstLogoView.setVisibility(View.GONE);
      secondLogoView.setVisibility(View.GONE);
    }
  }
}
