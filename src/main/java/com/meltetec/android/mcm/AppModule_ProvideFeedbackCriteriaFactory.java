/*
 * Dagger factory that builds FeedbackPromptCriteria by passing a feedback repository and a flag
 * manager, each taken from its own provider, to AppModule.provideFeedbackCriteria.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.feedback.FeedbackRepository;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeedbackCriteriaFactory implements Factory<FeedbackPromptCriteria> {
  public final AppModule module;

  public final Provider<FeedbackRepository> repositoryProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public AppModule_ProvideFeedbackCriteriaFactory(AppModule module,
      Provider<FeedbackRepository> repositoryProvider, Provider<FlagManager> flagManagerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public FeedbackPromptCriteria get() {
    // On every get both providers are called before the module method runs, repository first and
    // then flag manager.
    return provideFeedbackCriteria(module, repositoryProvider.get(), flagManagerProvider.get());
  }

  public static FeedbackPromptCriteria provideFeedbackCriteria(AppModule instance,
      FeedbackRepository repository, FlagManager flagManager) {
    // The static form lets callers supply the dependencies directly, and it throws if the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackCriteria(repository, flagManager));
  }
}
