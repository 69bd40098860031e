/*
 * Dagger members injector for MessageSettingsBottomSheetFragment. create keeps one Provider for
 * the flag manager and one for the Rx-wrapped shared preferences, and injectMembers pulls a value
 * from each and assigns it through the static inject methods. Those static methods write the
 * fragment's fields directly and can be used without an injector instance.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageSettingsBottomSheetFragment_MembersInjector implements MembersInjector<MessageSettingsBottomSheetFragment> {
  @Override
  public void injectMembers(MessageSettingsBottomSheetFragment instance) {
    // Each call fetches values from the Providers again. The flag manager is set before the
    // preferences, and an exception from either Provider leaves the later field unset.
    injectFlagManager(instance, flagManagerProvider.get());
    injectRxSharedPreferences(instance, rxSharedPreferencesProvider.get());
  }

  public static MembersInjector<MessageSettingsBottomSheetFragment> create(
      Provider<FlagManager> flagManagerProvider,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new MessageSettingsBottomSheetFragment_MembersInjector(flagManagerProvider, rxSharedPreferencesProvider);
  }

  public static void injectFlagManager(MessageSettingsBottomSheetFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectRxSharedPreferences(MessageSettingsBottomSheetFragment instance,
      RxSharedPreferences rxSharedPreferences) {
    instance.rxSharedPreferences = rxSharedPreferences;
  }

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  private MessageSettingsBottomSheetFragment_MembersInjector(
      Provider<FlagManager> flagManagerProvider,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.flagManagerProvider = flagManagerProvider;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }
}
