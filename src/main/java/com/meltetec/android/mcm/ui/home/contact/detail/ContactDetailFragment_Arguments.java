/*
 * Copies the contactId and audienceId strings from ContactDetailFragment's arguments into its
 * fields, leaving a field unchanged when its key is absent.
 */
package com.meltetec.android.mcm.ui.home.contact.detail;

import android.os.BaseBundle;

public class ContactDetailFragment_Arguments {
  public static void bind(ContactDetailFragment target) {
    BaseBundle args = target.getArguments();
    if (args.containsKey("contactId")) {
      target.contactId = args.getString("contactId");
    }

    if (args.containsKey("audienceId")) {
      target.audienceId = args.getString("audienceId");
    }

  }

}
