/*
 * Renders a settings list with three fixed rows (campaigns, recommendations, landing page
 * performance) followed by one row per store. setDataWithNoDiff swaps in a whole
 * UserNotificationSettings snapshot and redraws every row. Positions 0 to 2 map to the fixed rows,
 * and later positions map into the store list, offset by NUM_CONSTANT_NOTIFICATIONS. Switch
 * changes flow from the view holders into four PublishSubjects, which are exposed as Observables
 * for the caller to subscribe to and save.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.ui.settings.R;
import androidx.core.util.Pair;

import rx.Observable;
import rx.subjects.PublishSubject;

public class NotificationSettingsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Count of fixed rows: every ViewTypes constant except one, so 4 - 1 = 3. A new fixed-row
   * constant raises this count, but getItemViewType and onBindViewHolder must also be taught to
   * map and bind it.
   */
  public static final int NUM_CONSTANT_NOTIFICATIONS = ViewTypes.values().length - 1;

  /**
   * Starts empty so that getItemCount works before any data arrives, giving 3 fixed rows and zero
   * stores.
   */
  public UserNotificationSettings notificationSettings = UserNotificationSettings.empty();

  public Context context;


  /**
   * Each subject is passed to a view holder on every bind, and the holder pushes switch values
   * into it; as PublishSubjects, they deliver only values emitted after a subscriber joins.
   */
  public PublishSubject<Boolean> campaignSettingsToggleSubject = PublishSubject.create();
  public PublishSubject<Boolean> recommendationsSettingsToggleSubject = PublishSubject.create();
  public PublishSubject<Boolean> landingPagePerformanceSettingsToggleSubject = PublishSubject.create();
  /**
   * Store rows emit the updated item together with which of its two switches changed.
   */
  public PublishSubject<Pair<StoreNotificationSettingUiItem, SettingTypeChange>> storeSettingsToggleSubject =
      PublishSubject.create();

  public NotificationSettingsRecyclerAdapter(Context context) {
    this.context = context;
  }

  /**
   * Replaces the snapshot and redraws all rows without item diffing; each rebind also
   * re-subscribes that holder's switches.
   */
  public void setDataWithNoDiff(UserNotificationSettings notificationSettings) {
    this.notificationSettings = notificationSettings;
    notifyDataSetChanged();
  }


  /**
   * Positions 0 to 2 are the fixed rows, and any position from 3 on is a store row.
   */
  @Override public int getItemViewType(int position) {
    switch (position) {
      case 0:
        return ViewTypes.CAMPAIGNS.ordinal();
      case 1:
        return ViewTypes.RECOMMENDATIONS.ordinal();
      case 2:
        return ViewTypes.LANDING_PAGE_PERFORMANCE.ordinal();
    }
    return ViewTypes.STORE.ordinal();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The three fixed rows share one layout and one holder type, and differ only in what
    // onBindViewHolder passes in.
    if (viewType == ViewTypes.CAMPAIGNS.ordinal() || viewType == ViewTypes.RECOMMENDATIONS.ordinal()
        || viewType == ViewTypes.LANDING_PAGE_PERFORMANCE.ordinal()) {
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_campaign_notifications_setting, parent, false);
      return new SettingsRecyclerViewHolder(v);
    } else if (viewType == ViewTypes.STORE.ordinal()) {
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_store_notification_setting, parent, false);
      return new StoreSettingsRecyclerViewHolder(v);
    }

    // Reached only for a view type that getItemViewType never returns.
    throw new IllegalArgumentException("Illegal view type for store settings");
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Each fixed row is bound with its current value, whether a save is in progress, its three
    // strings and its own subject.
    if (holder.getItemViewType() == ViewTypes.CAMPAIGNS.ordinal()) {
      ((SettingsRecyclerViewHolder) holder).bind(notificationSettings.campaignSentOn(),
          notificationSettings.campaignSentProgress(),
          context.getString(R.string.notification_settings_campaigns_header),
          context.getString(R.string.notification_settings_campaigns_title),
          context.getString(R.string.notification_settings_campaigns_description),
          campaignSettingsToggleSubject);
    } else if (holder.getItemViewType() == ViewTypes.RECOMMENDATIONS.ordinal()) {
      ((SettingsRecyclerViewHolder) holder).bind(notificationSettings.recommendationsOn(),
          notificationSettings.recommendationsProgress(),
          context.getString(R.string.notification_settings_recommendation_header),
          context.getString(R.string.notification_settings_recommendation_title),
          context.getString(R.string.notification_settings_recommendation_description),
          recommendationsSettingsToggleSubject);
    } else if (holder.getItemViewType() == ViewTypes.LANDING_PAGE_PERFORMANCE.ordinal()) {
      ((SettingsRecyclerViewHolder) holder).bind(notificationSettings.landingPagePerformanceOn(),
          notificationSettings.landingPagePerformanceProgress(),
          context.getString(R.string.notification_settings_landing_page_performance_header),
          context.getString(R.string.notification_settings_landing_page_performance_title),
          context.getString(R.string.notification_settings_landing_page_performance_description),
          landingPagePerformanceSettingsToggleSubject);
    } else if (holder.getItemViewType() == ViewTypes.STORE.ordinal()) {
      // Converts the adapter position to a store index, e.g. position 4 gives 4 - 3 = 1.
      int storeSettingItemPosition = position - NUM_CONSTANT_NOTIFICATIONS;
      // With a single store, the holder shows a generic title instead of the store name;
      // storeSettings() rebuilds the item list on each call.
      boolean isOnlyItem = notificationSettings.storeSettings().size() == 1;
      ((StoreSettingsRecyclerViewHolder) holder).bind(isOnlyItem,
          notificationSettings.storeSettings().get(storeSettingItemPosition),
          storeSettingsToggleSubject);
    }
  }

  @Override public int getItemCount() {
    // Example: two stores give 3 + 2 = 5 rows.
    return NUM_CONSTANT_NOTIFICATIONS + notificationSettings.storeSettings().size();
  }

  /**
   * The subject is returned typed as an Observable, so callers subscribe to it rather than emit
   * into it.
   */
  public Observable<Boolean> onCampaignSettingToggle() {
    return campaignSettingsToggleSubject;
  }

  public Observable<Boolean> onRecommendationsSettingToggle() {
    return recommendationsSettingsToggleSubject;
  }

  public Observable<Boolean> onLandingPagePerformanceSettingToggle() {
    return landingPagePerformanceSettingsToggleSubject;
  }

  public Observable<Pair<StoreNotificationSettingUiItem, SettingTypeChange>> onStoreSettingToggle() {
    return storeSettingsToggleSubject;
  }

  /**
   * The ordinals serve as the RecyclerView view type ids.
   */
  public enum ViewTypes {
    CAMPAIGNS,
    RECOMMENDATIONS,
    LANDING_PAGE_PERFORMANCE,
    STORE
  }
}
