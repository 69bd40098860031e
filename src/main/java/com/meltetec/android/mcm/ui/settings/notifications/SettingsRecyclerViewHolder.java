/*
 * Binds one on/off setting row, made of three text labels and a switch whose user changes are
 * forwarded to a subject supplied by the adapter.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.meltetec.android.mcm.ui.settings.R;

import rx.Subscription;
import rx.subjects.PublishSubject;

public class SettingsRecyclerViewHolder extends RecyclerView.ViewHolder {
  public TextView headerView;
  public TextView titleView;
  public TextView descriptionView;
  public Switch settingSwitch;
  /**
   * Subscription from the last bind, kept so that a recycled holder stops feeding the previous
   * row's subject.
   */
  public Subscription checkChangesSub;

  public SettingsRecyclerViewHolder(View itemView) {
    super(itemView);
    headerView = itemView.findViewById(R.id.notif_settings_header);
    titleView = itemView.findViewById(R.id.notif_settings_title);
    descriptionView = itemView.findViewById(R.id.notif_settings_description);
    settingSwitch = itemView.findViewById(R.id.notif_settings_switch);
  }

  public void bind(boolean on, boolean progress, String header, String title, String description, PublishSubject<Boolean> toggleSubject) {
    // Unsubscribing before setChecked below keeps the programmatic state change from being sent to
    // the subject of the row this holder showed before.
    if (checkChangesSub != null && !checkChangesSub.isUnsubscribed()) {
      checkChangesSub.unsubscribe();
    }
    headerView.setText(header);
    titleView.setText(title);
    descriptionView.setText(description);
    settingSwitch.setChecked(on);
    // The switch is disabled while a save is in progress, so it cannot be toggled again until that
    // save finishes.
    settingSwitch.setEnabled(!progress);

    // checkedChanges emits the current state as soon as it is subscribed; skip(1) drops that value
    // so only later changes reach the subject.
    checkChangesSub = RxCompoundButton.checkedChanges(settingSwitch).skip(1).subscribe(toggleSubject::onNext);
  }
}
