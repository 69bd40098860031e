/*
 * Dagger factory for FeedbackRepository, built from two stored preferences, app usage and feedback
 * modal usage. get() resolves both MCPreference providers and hands them to
 * AppModule.provideFeedbackRepository.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.feedback.FeedbackRepository;
import com.meltetec.android.mcm.model.AppUsage;
import com.meltetec.android.mcm.model.FeedbackModalUsage;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideFeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  public final AppModule module;

  /**
   * Dagger keys bindings by the full generic type, so MCPreference<AppUsage> and
   * MCPreference<FeedbackModalUsage> are separate bindings even though both are MCPreference.
   */
  public final Provider<MCPreference<AppUsage>> appUsageProvider;

  public final Provider<MCPreference<FeedbackModalUsage>> modalUsageProvider;

  public AppModule_ProvideFeedbackRepositoryFactory(
      AppModule module,
      Provider<MCPreference<AppUsage>> appUsageProvider,
      Provider<MCPreference<FeedbackModalUsage>> modalUsageProvider) {
    this.module = module;
    this.appUsageProvider = appUsageProvider;
    this.modalUsageProvider = modalUsageProvider;
  }

  @Override
  public FeedbackRepository get() {
    // App usage is resolved first, then modal usage, matching the module method's parameters; each
    // call runs the module method again.
    return provideFeedbackRepository(module, appUsageProvider.get(), modalUsageProvider.get());
  }

  public static AppModule_ProvideFeedbackRepositoryFactory create(
      AppModule module,
      Provider<MCPreference<AppUsage>> appUsageProvider,
      Provider<MCPreference<FeedbackModalUsage>> modalUsageProvider) {
    return new AppModule_ProvideFeedbackRepositoryFactory(
        module, appUsageProvider, modalUsageProvider);
  }

  public static FeedbackRepository provideFeedbackRepository(
      AppModule instance, MCPreference<AppUsage> appUsage, MCPreference<FeedbackModalUsage> modalUsage) {
    // A null repository from the module triggers NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFeedbackRepository(appUsage, modalUsage));
  }
}
