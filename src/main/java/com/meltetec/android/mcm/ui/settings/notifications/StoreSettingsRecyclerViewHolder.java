/*
 * Binds one store row, made of a title and two switches. Each bind drops the earlier
 * subscriptions, shows the item's values and busy states, then subscribes both switches. A user
 * toggle builds a new StoreNotificationSetting and emits it, wrapped in a UI item, together with
 * the type of change.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.meltetec.android.mcm.api.value.StoreNotificationSetting;
import com.meltetec.android.mcm.ui.settings.R;
import androidx.core.util.Pair;

import rx.Subscription;
import rx.subjects.PublishSubject;

public class StoreSettingsRecyclerViewHolder extends RecyclerView.ViewHolder {

  public TextView storeTitle;
  public Switch dailySummarySwitch;
  public Switch perOrderSwitch;
  public Subscription summarySwitchSub;
  public Subscription orderSwitchSub;

  public StoreSettingsRecyclerViewHolder(View itemView) {
    super(itemView);
    storeTitle = itemView.findViewById(R.id.store_settings_store_title);
    dailySummarySwitch = itemView.findViewById(R.id.store_settings_daily_summary_switch);
    perOrderSwitch = itemView.findViewById(R.id.store_settings_per_order_switch);
  }

  public void bind(boolean isOnlyStore, StoreNotificationSettingUiItem settingsUiItem, PublishSubject<Pair<StoreNotificationSettingUiItem, SettingTypeChange>> toggleSettingSubject) {
    // When there is only one store, the title is the sales string instead of the store name.
    if (isOnlyStore) {
      storeTitle.setText(storeTitle.getContext().getString(R.string.sales));
    }
    else{
      storeTitle.setText(settingsUiItem.name());
    }

    // Both subscriptions are dropped before setChecked, so rebinding does not push programmatic
    // state into the subject.
    if(summarySwitchSub != null && !summarySwitchSub.isUnsubscribed()){
      summarySwitchSub.unsubscribe();
    }
    if(orderSwitchSub != null && !orderSwitchSub.isUnsubscribed()) {
      orderSwitchSub.unsubscribe();
    }
    dailySummarySwitch.setChecked(settingsUiItem.isDailySummaryOn());
    // Each switch is disabled only while its own save is running.
    dailySummarySwitch.setEnabled(!settingsUiItem.summaryProgress());
    perOrderSwitch.setChecked(settingsUiItem.isInstantOrderOn());
    perOrderSwitch.setEnabled(!settingsUiItem.orderProgress());

    // One builder is shared by both switch pipelines and seeded with the bound values. Each toggle
    // sets one flag on it and builds, so the other flag keeps its latest value. Example: bound
    // with order on and summary off, the user turns summary on and the build gives order on,
    // summary on; turning order off next gives order off, summary on.
    StoreNotificationSetting.Builder builder = StoreNotificationSetting.builder();
    builder.store(settingsUiItem.store())
        .instantOrderOn(settingsUiItem.isInstantOrderOn())
        .dailyOrderSummaryOn(settingsUiItem.isDailySummaryOn());

    // skip(1) drops the current state that is emitted on subscribe, so only user changes pass
    // through.
    summarySwitchSub = RxCompoundButton.checkedChanges(dailySummarySwitch).skip(1)
        .map(aBoolean -> {
          return builder.dailyOrderSummaryOn(aBoolean).build();
        })
        .subscribe(newSetting -> {
        // The new item keeps the bound position and progress flags, and the change type tells the
        // receiver which flag to save.
        toggleSettingSubject.onNext(new Pair<>(new StoreNotificationSettingUiItem(newSetting, settingsUiItem.position(), settingsUiItem.orderProgress(), settingsUiItem.summaryProgress()), SettingTypeChange.SUMMARY));
        });

    orderSwitchSub = RxCompoundButton.checkedChanges(perOrderSwitch).skip(1)
        .map(aBoolean -> {
          return builder.instantOrderOn(aBoolean).build();
        })
        .subscribe(newSetting -> {
        toggleSettingSubject.onNext(new Pair<>(new StoreNotificationSettingUiItem(newSetting, settingsUiItem.position(), settingsUiItem.orderProgress(), settingsUiItem.summaryProgress()), SettingTypeChange.PER_ORDER));
        });
  }
}
