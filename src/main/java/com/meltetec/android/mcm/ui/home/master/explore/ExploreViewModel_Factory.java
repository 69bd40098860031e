/*
 * Creates ExploreViewModel instances from three providers: two repositories and a flag manager.
 * get() resolves all three and hands them to newInstance, so each call yields a new view model.
 * The exception is when the caller wraps the factory, as DaggerExploreComponent does with
 * DoubleCheck.
 */
package com.meltetec.android.mcm.ui.home.master.explore;

import com.meltetec.android.mcm.data.SuggestedActionRepository;
import com.meltetec.android.mcm.data.SuggestedContentRepository;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExploreViewModel_Factory implements Factory<ExploreViewModel> {
  public final Provider<SuggestedActionRepository> suggestedActionRepositoryProvider;

  public final Provider<SuggestedContentRepository> suggestedContentRepositoryProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public ExploreViewModel_Factory(Provider<SuggestedActionRepository> suggestedActionRepositoryProvider,
      Provider<SuggestedContentRepository> suggestedContentRepositoryProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.suggestedActionRepositoryProvider = suggestedActionRepositoryProvider;
    this.suggestedContentRepositoryProvider = suggestedContentRepositoryProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public ExploreViewModel get() {
    // Providers are queried in parameter order, each once per call, and an exception from one
    // stops creation before the constructor runs.
    return newInstance(suggestedActionRepositoryProvider.get(), suggestedContentRepositoryProvider.get(), flagManagerProvider.get());
  }

  /**
   * Static entry point used when wiring a component; it only stores the providers.
   */
  public static ExploreViewModel_Factory create(
      Provider<SuggestedActionRepository> suggestedActionRepositoryProvider,
      Provider<SuggestedContentRepository> suggestedContentRepositoryProvider,
      Provider<FlagManager> flagManagerProvider) {
    return new ExploreViewModel_Factory(suggestedActionRepositoryProvider, suggestedContentRepositoryProvider, flagManagerProvider);
  }

  /**
   * Builds the view model directly from ready values, skipping the providers entirely.
   */
  public static ExploreViewModel newInstance(
      SuggestedActionRepository suggestedActionRepository,
      SuggestedContentRepository suggestedContentRepository, FlagManager flagManager) {
    return new ExploreViewModel(suggestedActionRepository, suggestedContentRepository, flagManager);
  }
}
