/*
 * Builds the Mailchimp SDK object by fetching a FlagManager from its provider on each get() and
 * handing it to AppModule.provideMailchimpSdk through the static method.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.sdk.main.Mailchimp;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppModule_ProvideMailchimpSdkFactory implements Factory<Mailchimp> {
  public final AppModule module;

  public final Provider<FlagManager> flagMangerProvider;

  public AppModule_ProvideMailchimpSdkFactory(AppModule module,
      Provider<FlagManager> flagMangerProvider) {
    this.module = module;
    this.flagMangerProvider = flagMangerProvider;
  }

  @Override
  public Mailchimp get() {
    return provideMailchimpSdk(module, flagMangerProvider.get());
  }

  public static AppModule_ProvideMailchimpSdkFactory create(AppModule module,
      Provider<FlagManager> flagMangerProvider) {
    return new AppModule_ProvideMailchimpSdkFactory(module, flagMangerProvider);
  }

  public static Mailchimp provideMailchimpSdk(AppModule instance, FlagManager flagManger) {
    // This path applies no null check, so the module's return value, null included, reaches the
    // caller as is.
    return instance.provideMailchimpSdk(flagManger);
  }
}
