/*
 * A single static setter that stores a FlagManager into a ContactsListFilterBottomsheetFragment
 * field. It makes no null check, so whatever the caller passes is stored as it is.
 */
package com.meltetec.android.mcm.ui.home.contact.list;

import com.meltetec.android.mcm.flags.FlagManager;

import dagger.MembersInjector;

public abstract class ContactsListFilterBottomsheetFragment_MembersInjector implements MembersInjector<ContactsListFilterBottomsheetFragment> {
  /**
   * Injects a member of type {@link com.meltetec.android.mcm.flags.FlagManager}.
   */
  public static void injectFlagManager(ContactsListFilterBottomsheetFragment target,
      FlagManager flagManager) {
    target.flagManager = flagManager;
  }
}
