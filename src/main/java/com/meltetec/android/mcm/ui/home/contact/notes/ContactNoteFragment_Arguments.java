/*
 * Copies a contact note fragment's argument bundle into its fields, reading the note parcelable
 * and three string ids by key. Fragment arguments must be set before bind is called.
 */
package com.meltetec.android.mcm.ui.home.contact.notes;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.Note;

public class ContactNoteFragment_Arguments {
  /**
   * Bind the arguments to {@code fragment}.
   */
  public static void bind(ContactNoteFragment fragment) {
    Bundle arguments = fragment.getArguments();
    if (arguments.containsKey("note")) {
      fragment.note = (Note) arguments.getParcelable("note");
    }
    if (arguments.containsKey("analyticsSource")) {
      fragment.analyticsSource = arguments.getString("analyticsSource");
    }
    if (arguments.containsKey("audienceId")) {
      fragment.audienceId = arguments.getString("audienceId");
    }
    if (arguments.containsKey("contactId")) {
      fragment.contactId = arguments.getString("contactId");
    }
    // Unlike the other keys, this one is read without a presence check, so a bundle lacking it
    // sets path to null rather than keeping a prior value.
    fragment.path = arguments.getString("Arbiter.Path");
  }
}
