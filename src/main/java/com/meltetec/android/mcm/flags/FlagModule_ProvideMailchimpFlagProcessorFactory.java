/*
 * Supplies the MailchimpFlagProcessor that FlagModule builds from the current account repository
 * and a MailchimpFlagSynchronizer. Both come from stored providers that are resolved only inside
 * get, in a fixed order. The repository provider ultimately needs RxSharedPreferences and Gson, as
 * does the synchronizer provider, so one call here can reach both of those bindings twice unless
 * they are scoped.
 */
package com.meltetec.android.mcm.flags;

import com.meltetec.android.mcm.data.CurrentAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagModule_ProvideMailchimpFlagProcessorFactory implements Factory<MailchimpFlagProcessor> {
  public final FlagModule module;

  public final Provider<CurrentAccountRepository> currentAccountRepositoryProvider;

  public final Provider<MailchimpFlagSynchronizer> mailchimpFlagSynchronizerProvider;

  public FlagModule_ProvideMailchimpFlagProcessorFactory(FlagModule module,
      Provider<CurrentAccountRepository> currentAccountRepositoryProvider,
      Provider<MailchimpFlagSynchronizer> mailchimpFlagSynchronizerProvider) {
    this.module = module;
    this.currentAccountRepositoryProvider = currentAccountRepositoryProvider;
    this.mailchimpFlagSynchronizerProvider = mailchimpFlagSynchronizerProvider;
  }

  @Override
  public MailchimpFlagProcessor get() {
    // The repository is resolved before the synchronizer. If either provider throws, no processor
    // is built and the exception reaches the caller.
    return provideMailchimpFlagProcessor(module, currentAccountRepositoryProvider.get(), mailchimpFlagSynchronizerProvider.get());
  }

  public static FlagModule_ProvideMailchimpFlagProcessorFactory create(FlagModule module,
      Provider<CurrentAccountRepository> currentAccountRepositoryProvider,
      Provider<MailchimpFlagSynchronizer> mailchimpFlagSynchronizerProvider) {
    return new FlagModule_ProvideMailchimpFlagProcessorFactory(module, currentAccountRepositoryProvider, mailchimpFlagSynchronizerProvider);
  }

  public static MailchimpFlagProcessor provideMailchimpFlagProcessor(FlagModule instance,
      CurrentAccountRepository currentAccountRepository,
      MailchimpFlagSynchronizer mailchimpFlagSynchronizer) {
    // A null processor throws here rather than being handed on to FlagManager.
    return Preconditions.checkNotNullFromProvides(instance.provideMailchimpFlagProcessor(currentAccountRepository, mailchimpFlagSynchronizer));
  }
}
