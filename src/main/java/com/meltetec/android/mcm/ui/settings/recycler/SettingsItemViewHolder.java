/*
 * Shows one settings row, with its title, icon and optional subtitle, and forwards taps on the row
 * to a subject shared by the list. The click observable is made once per holder. Each bind drops
 * the subscription left from the previous item and subscribes again, so a recycled holder reports
 * only the item it currently shows.
 */
package com.meltetec.android.mcm.ui.settings.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.ui.settings.R;
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.SettingsItem;
import com.meltetec.android.mcm.util.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class SettingsItemViewHolder extends RecyclerView.ViewHolder {

  public LinearLayout clickView;
  public Observable<Void> clicks;
  public Subscription clickSub;

  public ImageView iconView;
  public TextView titleView;
  public TextView subtitleView;

  public SettingsItemViewHolder(View itemView) {
    super(itemView);
    clickView = (LinearLayout) itemView.findViewById(R.id.settings_click_container);
    titleView = (TextView) itemView.findViewById(R.id.settings_item_title);
    iconView = (ImageView) itemView.findViewById(R.id.settings_item_icon);
    subtitleView = (TextView) itemView.findViewById(R.id.settings_item_subtitle);
    // Creating the observable here means bind() only subscribes to it; it never rebuilds the click
    // source.
    clicks = RxView.clicks(clickView);
  }

  public void bind(PublishSubject<SettingsItem> clickSubject, SettingsItem item) {
    titleView.setText(item.getTitle());

    iconView.setImageDrawable(ContextCompat.getDrawable(iconView.getContext(),
        item.getIcon()));

    // The subtitle is hidden with GONE, not INVISIBLE, when StringUtils.isEmpty reports it empty,
    // so the row collapses to the title alone. The text is still set below, which clears any
    // subtitle left from an earlier item.
    subtitleView.setVisibility(!StringUtils.isEmpty(item.getSubtitle()) ? View.VISIBLE : View.GONE);
    subtitleView.setText(item.getSubtitle());

    // Without this, a recycled holder would keep its old subscription and a single tap would emit
    // both the old and the new item.
    if (clickSub != null) {
      clickSub.unsubscribe();
    }
    clickSub = clicks.subscribe(aVoid -> clickSubject.onNext(item));
  }
}
