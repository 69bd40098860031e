/*
 * Reads audienceId from the email-client fragment's arguments into its field, leaving the field
 * unchanged when the key is absent.
 */
package com.meltetec.android.mcm.ui.home.contact.list.emailclients;

import android.os.BaseBundle;

public class EmailClientFragment_Arguments {
  public static void bind(EmailClientFragment instance) {
    BaseBundle args = instance.getArguments();
    if (args.containsKey("audienceId")) {
      instance.audienceId = args.getString("audienceId");
    }
  }
}
