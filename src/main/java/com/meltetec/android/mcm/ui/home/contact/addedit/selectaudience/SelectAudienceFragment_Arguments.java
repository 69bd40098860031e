/*
 * Copies the initial item list and selected list id from SelectAudienceFragment's arguments when
 * present, and always sets path from the Arbiter.Path key, which yields null if that key is
 * absent.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience;

import android.os.Bundle;

public class SelectAudienceFragment_Arguments {
  public static void bind(SelectAudienceFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("initialItems")) {
      target.initialItems = (java.util.ArrayList) args.getSerializable("initialItems");
    }

    if (args.containsKey("selectedListId")) {
      target.selectedListId = args.getString("selectedListId");
    }

    target.path = args.getString("Arbiter.Path");
  }

}
