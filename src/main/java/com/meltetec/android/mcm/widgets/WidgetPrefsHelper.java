/*
 * Keeps the widget id store in memory and writes the whole object back to the preference after
 * each change. Reads go only to the cached widgetPrefs, while writes mutate it and then call
 * pref.set.
 */
package com.meltetec.android.mcm.widgets;

import androidx.core.util.Pair;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.util.MCPreference;

public class WidgetPrefsHelper {

  public MCPreference<WidgetPrefs> pref;
  public WidgetPrefs widgetPrefs;

  /**
   * Seeds the preference with an empty WidgetPrefs on first use, then reads back whatever the
   * preference now returns.
   */
  public WidgetPrefsHelper(MCPreference<WidgetPrefs> pref) {
    if (pref.get() == null) {
      pref.set(new WidgetPrefs());
    }
    this.pref = pref;
    this.widgetPrefs = pref.get();
  }

  public void addList(int appWidgetId, String listId, MCMAccount account) {
    // Put replaces any earlier entry for the same widget id.
    widgetPrefs.addSubscriberWidgetIdsAndAccounts().put(appWidgetId, new Pair<>(listId, account));
    pref.set(widgetPrefs);
  }

  public void addCampaign(int appWidgetId) {
    // Appends even when the id is already present. removeWidget drops only one occurrence per
    // call.
    widgetPrefs.campaignWidgetIds().add(appWidgetId);
    pref.set(widgetPrefs);
  }

  public String getListId(int appWidgetId) {
    Pair<String, MCMAccount> idAndAccount =
        widgetPrefs.addSubscriberWidgetIdsAndAccounts().get(appWidgetId);
    // Expects the id to be stored. For an unknown id the pair is null and this line throws a
    // NullPointerException, unlike getAccount.
    return idAndAccount.first;
  }

  public MCMAccount getAccount(int appWidgetId) {
    Pair<String, MCMAccount> idAndAccount =
        widgetPrefs.addSubscriberWidgetIdsAndAccounts().get(appWidgetId);
    if (idAndAccount == null) {
      return null;
    }
    return idAndAccount.second;
  }

  public boolean isAddSubscriberWidgedStored(int appWidgetId) {
    return widgetPrefs != null
        && widgetPrefs.addSubscriberWidgetIdsAndAccounts().get(appWidgetId) != null;
  }

  public boolean isCampaignWidgetStored(int appWidgetId) {
    return widgetPrefs != null && widgetPrefs.campaignWidgetIds().contains(appWidgetId);
  }

  public void removeWidget(int appWidgetId) {
    // A hit in the add-subscriber map skips the campaign list. Using indexOf and then
    // remove(position) removes by value: for ids [7, 3], removing 3 finds position 1, whereas
    // remove(3) would mean index 3.
    if (widgetPrefs.addSubscriberWidgetIdsAndAccounts().remove(appWidgetId) == null) {
      int position = widgetPrefs.campaignWidgetIds().indexOf(appWidgetId);
      if (position != -1) {
        widgetPrefs.campaignWidgetIds().remove(position);
      }
    }
    pref.set(widgetPrefs);
  }

  public boolean isEmpty() {
    // True only when both collections are empty.
    return (widgetPrefs.campaignWidgetIds().size() == 0
        && widgetPrefs.addSubscriberWidgetIdsAndAccounts().size() == 0);
  }
}
