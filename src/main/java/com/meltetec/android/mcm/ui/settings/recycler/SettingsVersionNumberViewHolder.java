/*
 * Shows the app version text and pushes that text to a shared subject when the view is
 * long-pressed.
 */
package com.meltetec.android.mcm.ui.settings.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.ui.settings.R;

import rx.Subscription;
import rx.subjects.PublishSubject;

public class SettingsVersionNumberViewHolder extends RecyclerView.ViewHolder {

  public TextView versionNumberView;
  public Subscription longClicksSub;

  public SettingsVersionNumberViewHolder(View itemView) {
    super(itemView);
    versionNumberView = (TextView) itemView.findViewById(R.id.settings_version_number);
  }

  public void bind(PublishSubject<String> clickSubject, String versionNumberText) {
    // The subscription is only cancelled if it is still live. Cancelling it before subscribing
    // again means one long press emits the text once, even after the holder has been bound many
    // times.
    if (longClicksSub != null && !longClicksSub.isUnsubscribed()) {
      longClicksSub.unsubscribe();
    }
    // A new long-click observable is made on every bind. Each one captures the text passed to this
    // call, so the emitted value always matches what is displayed.
    longClicksSub = RxView.longClicks(versionNumberView)
        .subscribe((aVoid) -> clickSubject.onNext(versionNumberText));
    versionNumberView.setText(versionNumberText);
  }
}
