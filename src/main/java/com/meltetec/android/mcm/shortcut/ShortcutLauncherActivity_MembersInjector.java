/*
 * Static setters that write each dependency straight into the matching field of a
 * ShortcutLauncherActivity. The component calls them one after another during injection. They do
 * no checks of their own, so whatever value is passed, null included, is stored as is. Each
 * annotation records the field that its setter targets.
 */
package com.meltetec.android.mcm.shortcut;

import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public abstract class ShortcutLauncherActivity_MembersInjector implements MembersInjector<ShortcutLauncherActivity> {
  @InjectedFieldSignature("com.meltetec.android.mcm.shortcut.ShortcutLauncherActivity.featureNavigator")
  public static void injectFeatureNavigator(ShortcutLauncherActivity instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  @InjectedFieldSignature("com.meltetec.android.mcm.shortcut.ShortcutLauncherActivity.currentAccount")
  public static void injectCurrentAccount(ShortcutLauncherActivity instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  @InjectedFieldSignature("com.meltetec.android.mcm.shortcut.ShortcutLauncherActivity.accountAppPrefs")
  public static void injectAccountAppPrefs(ShortcutLauncherActivity instance,
      MCPreference<AccountAppPrefs> accountAppPrefs) {
    instance.accountAppPrefs = accountAppPrefs;
  }
}
