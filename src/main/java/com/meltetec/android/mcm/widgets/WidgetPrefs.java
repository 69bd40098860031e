/*
 * Holds the ids of placed widgets in a form stored as one preference value. Both collections start
 * empty rather than null.
 */
package com.meltetec.android.mcm.widgets;

import androidx.core.util.Pair;

import com.meltetec.android.mcm.api.value.MCMAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WidgetPrefs {

  /**
   * Ids of recent-campaign widgets. A plain list, so it can hold the same id more than once.
   */
  public List<Integer> campaignWidgetIds;
  /**
   * Maps an add-subscriber widget id to its list id and the account it belongs to.
   */
  public HashMap<Integer, Pair<String, MCMAccount>> addSubscriberWidgetIdsAndAccounts;

  public WidgetPrefs() {
    campaignWidgetIds = new ArrayList<>();
    addSubscriberWidgetIdsAndAccounts = new HashMap<>();
  }

  public List<Integer> campaignWidgetIds() {
    return campaignWidgetIds;
  }

  public HashMap<Integer, Pair<String, MCMAccount>> addSubscriberWidgetIdsAndAccounts() {
    return addSubscriberWidgetIdsAndAccounts;
  }
}
