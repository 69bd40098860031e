/*
 * Restores audienceId and a serialized ContactsListFilter from the fragment's arguments when their
 * keys exist. It then always assigns path from Arbiter.Path, which becomes null if that key is
 * missing.
 */
package com.meltetec.android.mcm.ui.home.contact.list;

import android.os.Bundle;

public class ContactsListFragment_Arguments {
  public static void bind(ContactsListFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("audienceId")) {
      target.audienceId = args.getString("audienceId");
    }
    if (args.containsKey("selectedContactsFilter")) {
      target.selectedContactsFilter = (ContactsListFilter) args.getSerializable("selectedContactsFilter");
    }
    target.path = args.getString("Arbiter.Path");
  }
}
