/*
 * Copies the audience and contact id strings from a contact notes fragment's arguments into its
 * fields, leaving each field unchanged when its key is absent.
 */
package com.meltetec.android.mcm.ui.home.contact.notes;

import android.os.BaseBundle;

public class ContactNotesFragment_Arguments {
  /**
   * Bind the arguments to {@code fragment}.
   */
  public static void bind(ContactNotesFragment fragment) {
    // Only string reads are made, so the BaseBundle view of the arguments is enough.
    BaseBundle arguments = fragment.getArguments();
    if (arguments.containsKey("audienceId")) {
      fragment.audienceId = arguments.getString("audienceId");
    }
    if (arguments.containsKey("contactId")) {
      fragment.contactId = arguments.getString("contactId");
    }
  }
}
