/*
 * Copies the audienceId and contactId string arguments from the fragment's bundle into its fields;
 * a key that is absent leaves that field unchanged.
 */
package com.meltetec.android.mcm.ui.home.contact.activity;

import android.os.BaseBundle;

public class ContactActivityFragment_Arguments {
  public static void bind(ContactActivityFragment target) {
    BaseBundle args = target.getArguments();
    if (args.containsKey("audienceId")) {
      target.audienceId = args.getString("audienceId");
    }

    if (args.containsKey("contactId")) {
      target.contactId = args.getString("contactId");
    }
  }

}
