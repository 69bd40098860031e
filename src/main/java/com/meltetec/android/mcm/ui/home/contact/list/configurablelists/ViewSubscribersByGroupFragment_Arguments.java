/*
 * Fills a group-view fragment's fields from its argument bundle, reading each of three keys only
 * when present, so a missing key keeps the field's earlier value.
 */
package com.meltetec.android.mcm.ui.home.contact.list.configurablelists;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.Match;
import com.meltetec.android.mcm.model.NewGroupSelection;

public class ViewSubscribersByGroupFragment_Arguments {
  public static void bind(ViewSubscribersByGroupFragment instance) {
    Bundle args = instance.getArguments();
    if (args.containsKey("groupSelection")) {
      instance.groupSelection = (NewGroupSelection) args.getParcelable("groupSelection");
    }
    if (args.containsKey("match")) {
      // The cast throws if the Serializable stored under match is not a Match.
      instance.match = (Match) args.getSerializable("match");
    }
    if (args.containsKey("audienceId")) {
      instance.audienceId = args.getString("audienceId");
    }
  }
}
