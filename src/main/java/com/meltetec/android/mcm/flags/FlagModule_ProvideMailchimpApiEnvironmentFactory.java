/*
 * Supplies the MailchimpApiEnvironment that FlagModule derives from the FlagManager. Each get
 * resolves the flag manager, which may in turn build every flag processor, and passes it to the
 * module.
 */
package com.meltetec.android.mcm.flags;

import com.meltetec.android.mcm.api.MailchimpApiEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagModule_ProvideMailchimpApiEnvironmentFactory implements Factory<MailchimpApiEnvironment> {
  public final FlagModule module;

  public final Provider<FlagManager> flagManagerProvider;

  public FlagModule_ProvideMailchimpApiEnvironmentFactory(FlagModule module,
      Provider<FlagManager> flagManagerProvider) {
    this.module = module;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public MailchimpApiEnvironment get() {
    // Resolving the flag manager can be the costliest step here, because its provider chain
    // reaches the Firebase, Mailchimp and local debug processors.
    return provideMailchimpApiEnvironment(module, flagManagerProvider.get());
  }

  public static FlagModule_ProvideMailchimpApiEnvironmentFactory create(FlagModule module,
      Provider<FlagManager> flagManagerProvider) {
    return new FlagModule_ProvideMailchimpApiEnvironmentFactory(module, flagManagerProvider);
  }

  public static MailchimpApiEnvironment provideMailchimpApiEnvironment(FlagModule instance,
      FlagManager flagManager) {
    // A null environment from the module throws here rather than being handed to API clients.
    return Preconditions.checkNotNullFromProvides(instance.provideMailchimpApiEnvironment(flagManager));
  }
}
