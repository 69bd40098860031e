/*
 * Supplies the FlagManager that FlagModule assembles from three flag processors, a
 * DebugFlagOverrider and a Gson instance. The Mailchimp, Firebase and local debug processors each
 * come from their own provider, as do the overrider and Gson. get resolves all five and passes
 * them to the module method in a fixed order. Because the Mailchimp processor depends on the
 * current account and a synchronizer, one get call here can trigger construction of several other
 * flag objects.
 */
package com.meltetec.android.mcm.flags;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagModule_ProvideFlagManagerFactory implements Factory<FlagManager> {
  public final FlagModule module;

  public final Provider<MailchimpFlagProcessor> mailchimpFlagProcessorProvider;

  public final Provider<FirebaseFlagProcessor> firebaseFlagProcessorProvider;

  public final Provider<LocalDebugFlagProcessor> localDebugFlagProcessorProvider;

  // Yields the object built by FlagModule_ProvideFlagMediatorFactory, since that factory produces
  // DebugFlagOverrider.
  public final Provider<DebugFlagOverrider> debugFlagOverriderProvider;

  public final Provider<Gson> gsonProvider;

  public FlagModule_ProvideFlagManagerFactory(FlagModule module,
      Provider<MailchimpFlagProcessor> mailchimpFlagProcessorProvider,
      Provider<FirebaseFlagProcessor> firebaseFlagProcessorProvider,
      Provider<LocalDebugFlagProcessor> localDebugFlagProcessorProvider,
      Provider<DebugFlagOverrider> debugFlagOverriderProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.mailchimpFlagProcessorProvider = mailchimpFlagProcessorProvider;
    this.firebaseFlagProcessorProvider = firebaseFlagProcessorProvider;
    this.localDebugFlagProcessorProvider = localDebugFlagProcessorProvider;
    this.debugFlagOverriderProvider = debugFlagOverriderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FlagManager get() {
    // Providers run left to right: Mailchimp processor, Firebase processor, local debug processor,
    // overrider, then Gson. If an earlier one throws, the later ones are never resolved.
    return provideFlagManager(module, mailchimpFlagProcessorProvider.get(), firebaseFlagProcessorProvider.get(), localDebugFlagProcessorProvider.get(), debugFlagOverriderProvider.get(), gsonProvider.get());
  }

  public static FlagModule_ProvideFlagManagerFactory create(FlagModule module,
      Provider<MailchimpFlagProcessor> mailchimpFlagProcessorProvider,
      Provider<FirebaseFlagProcessor> firebaseFlagProcessorProvider,
      Provider<LocalDebugFlagProcessor> localDebugFlagProcessorProvider,
      Provider<DebugFlagOverrider> debugFlagOverriderProvider, Provider<Gson> gsonProvider) {
    return new FlagModule_ProvideFlagManagerFactory(module, mailchimpFlagProcessorProvider, firebaseFlagProcessorProvider, localDebugFlagProcessorProvider, debugFlagOverriderProvider, gsonProvider);
  }

  public static FlagManager provideFlagManager(FlagModule instance,
      MailchimpFlagProcessor mailchimpFlagProcessor, FirebaseFlagProcessor firebaseFlagProcessor,
      LocalDebugFlagProcessor localDebugFlagProcessor,
      DebugFlagOverrider debugFlagOverrider, Gson gson) {
    // The argument order must match FlagModule.provideFlagManager. A null FlagManager throws here
    // instead of reaching the API environment or view models.
    return Preconditions.checkNotNullFromProvides(instance.provideFlagManager(mailchimpFlagProcessor, firebaseFlagProcessor, localDebugFlagProcessor, debugFlagOverrider, gson));
  }
}
