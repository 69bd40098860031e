/*
 * Builds and reads the argument Bundle for MessageSettingsBottomSheetFragment. newInstance creates
 * the fragment and attaches the Bundle made by args, and bind later copies each stored value back
 * into the fragment's fields. Both sides use the same three keys, so a key renamed in one place
 * must be renamed in the other.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.inbox.FromNameSetting;
import com.meltetec.android.mcm.api.value.inbox.InboxInfo;

public class MessageSettingsBottomSheetFragment_Arguments {
  public static MessageSettingsBottomSheetFragment newInstance(
      FromNameSetting defaultFromName, InboxInfo.Settings.FromNameOptions fromNameOptions,
      boolean includeOptOutFooter) {
    MessageSettingsBottomSheetFragment fragment = new MessageSettingsBottomSheetFragment();
    fragment.setArguments(args(defaultFromName, fromNameOptions, includeOptOutFooter));
    return fragment;
  }

  public static Bundle args(FromNameSetting defaultFromName,
      InboxInfo.Settings.FromNameOptions fromNameOptions, boolean includeOptOutFooter) {
    Bundle args = new Bundle();
    // Both object arguments are required, and a null one throws IllegalArgumentException before
    // any fragment is created, instead of surfacing later in bind.
    if (defaultFromName == null) {
      throw new IllegalArgumentException("Argument defaultFromName is null without a @Nullable annotation");
    }
    args.putParcelable("defaultFromName", defaultFromName);
    if (fromNameOptions == null) {
      throw new IllegalArgumentException("Argument fromNameOptions is null without a @Nullable annotation");
    }
    args.putParcelable("fromNameOptions", fromNameOptions);
    // The boolean is always written, so bind finds this key in every Bundle produced here.
    args.putBoolean("includeOptOutFooter", includeOptOutFooter);
    return args;
  }

  public static void bind(MessageSettingsBottomSheetFragment obj) {
    final Bundle args = obj.getArguments();
    if (args.containsKey("defaultFromName")) {
      obj.defaultFromName = (FromNameSetting)args.getParcelable("defaultFromName");
    }
    if (args.containsKey("fromNameOptions")) {
      obj.fromNameOptions = (InboxInfo.Settings.FromNameOptions)args.getParcelable("fromNameOptions");
    }
    if (args.containsKey("includeOptOutFooter")) {
      obj.includeOptOutFooter = args.getBoolean("includeOptOutFooter");
    }
  }
}
