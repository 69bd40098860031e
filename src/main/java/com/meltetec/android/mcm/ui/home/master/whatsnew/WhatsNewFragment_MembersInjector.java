/*
 * Sets the FlagManager field on a WhatsNewFragment, either from a Provider through injectMembers
 * or from a value passed straight to the static helper.
 */
package com.meltetec.android.mcm.ui.home.master.whatsnew;

import com.meltetec.android.mcm.flags.FlagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhatsNewFragment_MembersInjector implements MembersInjector<WhatsNewFragment> {
  private final Provider<FlagManager> flagManagerProvider;

  public WhatsNewFragment_MembersInjector(Provider<FlagManager> flagManagerProvider) {
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(WhatsNewFragment instance) {
    // get() is called on every injection, so the provider's own scoping decides whether fragments
    // share one FlagManager.
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectFlagManager(WhatsNewFragment instance, FlagManager flagManager) {
    // Writes the field directly, so flagManager must stay non-private and visible from this
    // package.
    instance.flagManager = flagManager;
  }
}
