/*
 * Binds a link row: a title and a URL text, made into a tappable row with an arrow and a
 * selectable background when the item reports a URL. A tap sends the item's url() into the subject
 * passed in by the caller. The holder keeps its click subscription across binds so it can drop the
 * previous one when it is recycled.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.recycler;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes.Link;

import rx.Subscription;
import rx.subjects.PublishSubject;

public class AdDetailsLinkViewHolder extends RecyclerView.ViewHolder {

  public View itemView;
  public ConstraintLayout parent;
  public ImageView arrowView;
  public TextView titleView;
  public TextView urlView;

  /**
   * Subscription from the last bind that made the row clickable; cancelled or replaced on later
   * binds.
   */
  public Subscription linkClickSub;

  public AdDetailsLinkViewHolder(View itemView) {
    super(itemView);
    this.itemView = itemView;
    parent = itemView.findViewById(R.id.ad_detail_link_parent);
    urlView = itemView.findViewById(R.id.ad_details_link_url);
    titleView = itemView.findViewById(R.id.ad_details_link_title);
    arrowView = itemView.findViewById(R.id.ad_details_link_arrow);
  }

  public void bind(final Link item, final PublishSubject<String> clickSubject) {
    titleView.setText(item.title());
    if (item.hasUrl(itemView.getContext())) {
      arrowView.setVisibility(View.VISIBLE);
      urlView.setTextColor(
          ContextCompat.getColor(urlView.getContext(), R.color.primary_action_color));
      TypedValue outValue = new TypedValue();
      parent.setClickable(true);
      // Resolves the theme's selectableItemBackground to a resource id so the row gives the
      // standard touch feedback.
      urlView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
          outValue,
          true);
      parent.setBackgroundResource(outValue.resourceId);
      // Cancelling first keeps a recycled holder from emitting both its old and its new URL on one
      // tap.
      if (linkClickSub != null && !linkClickSub.isUnsubscribed()) {
        linkClickSub.unsubscribe();
      }
      linkClickSub = RxView.clicks(itemView)
          .subscribe(aVoid -> clickSubject.onNext(item.url()));
    } else {
      arrowView.setVisibility(View.GONE);
      urlView.setTextColor(ContextCompat.getColor(urlView.getContext(), R.color.primary_text));
      parent.setClickable(false);
      // Without this, a row rebound to an item with no URL would still emit the previous item's
      // URL when tapped.
      if (linkClickSub != null && !linkClickSub.isUnsubscribed()) {
        linkClickSub.unsubscribe();
      }
    }
    urlView.setText(item.url());
  }
}
