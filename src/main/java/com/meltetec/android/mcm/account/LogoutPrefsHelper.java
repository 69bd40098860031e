/*
 * Clears the signed-in state on logout. It deletes the stored current-account and account-list
 * preferences, notifies the session data manager, resets the analytics user, cancels all
 * notifications and clears app shortcuts. It then makes home-screen widgets redraw: it reads the
 * saved widget IDs, deletes the widget preferences, and sends explicit update broadcasts so each
 * widget provider refreshes without the deleted data.
 */
package com.meltetec.android.mcm.account;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.google.common.primitives.Ints;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.shortcut.AppShortcutManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.widgets.WidgetPrefs;
import com.meltetec.android.mcm.widgets.addsubscribers.AddSubscriberWidgetProvider;
import com.meltetec.android.mcm.widgets.recentcampaign.RecentCampaignWidgetProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LogoutPrefsHelper {
  public final MCPreference<List<MCMAccount>> accounts;
  public final MCPreference<String> currentAccount;
  public final MCPreference<WidgetPrefs> widgetPrefs;
  public final AccountSessionDataManager accountSessionDataManager;
  public final AppShortcutManager appShortcutManager;

  @Inject
  public LogoutPrefsHelper(
      MCPreference<List<MCMAccount>> accounts,
      MCPreference<String> currentAccount,
      MCPreference<WidgetPrefs> widgetPrefs,
      AccountSessionDataManager accountSessionDataManager,
      AppShortcutManager appShortcutManager) {
    this.accounts = accounts;
    this.currentAccount = currentAccount;
    this.widgetPrefs = widgetPrefs;
    this.accountSessionDataManager = accountSessionDataManager;
    this.appShortcutManager = appShortcutManager;
  }

  public void logout(Context context) {
    currentAccount.delete();
    accounts.delete();
    accountSessionDataManager.onAccountLogout();
    resetUserForAnalytics();
    clearNotifications(context);
    appShortcutManager.clearShortcuts();

    // Both ID lists must be read here, before the delete below, because once the preference is
    // removed nothing records which widgets exist. If no widget prefs were saved there is nothing
    // to refresh, so no broadcast is sent.
    WidgetPrefs widgetPrefs = this.widgetPrefs.get();
    if (widgetPrefs == null) {
      return;
    }
    // The key set is copied into a list so the IDs stay in hand after the preference is deleted.
    // Ints.toArray then turns each list into the int[] the broadcast extra needs; for example,
    // keys {3, 7} become new int[]{3, 7}.
    List<Integer> addSubscriberWidgetIds =
        new ArrayList<>(widgetPrefs.addSubscriberWidgetIdsAndAccounts().keySet());
    List<Integer> campaignWidgetIds = widgetPrefs.campaignWidgetIds();

    this.widgetPrefs.delete();
    Intent addSubscribersIntent =
        new Intent(
            AppWidgetManager.ACTION_APPWIDGET_UPDATE,
            null,
            context.getApplicationContext(),
            AddSubscriberWidgetProvider.class);
    Intent campaignsIntent =
        new Intent(
            AppWidgetManager.ACTION_APPWIDGET_UPDATE,
            null,
            context.getApplicationContext(),
            RecentCampaignWidgetProvider.class);
    addSubscribersIntent.putExtra(
        AppWidgetManager.EXTRA_APPWIDGET_IDS, Ints.toArray(addSubscriberWidgetIds));
    campaignsIntent.putExtra(
        AppWidgetManager.EXTRA_APPWIDGET_IDS, Ints.toArray(campaignWidgetIds));
    context.sendBroadcast(addSubscribersIntent);
    context.sendBroadcast(campaignsIntent);
  }

  public void resetUserForAnalytics() {
    Analytics.INSTANCE.resetUserIdAndLoginId();
  }

  public final void clearNotifications(Context context) {
    NotificationManagerCompat.from(context).cancelAll();
  }
}
