/*
 * Supplies QualtricsPromptCriteria by resolving five dependencies (a QualtricsRepository, a
 * FlagManager, an AndroidTimeProvider, a QualtricsSurveyBroker and a OneTrustConsentBroker) and
 * passing them in that order to AppModule.providesQualtricsCriteria. get() resolves every provider
 * on each call, and the static method makes the module call and throws a NullPointerException if
 * it returns null. The constructor, create and the static method all take the dependencies in the
 * same order.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.feedback.AndroidTimeProvider;
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker;
import com.meltetec.android.mcm.feedback.survey.QualtricsPromptCriteria;
import com.meltetec.android.mcm.feedback.survey.QualtricsRepository;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesQualtricsCriteriaFactory implements Factory<QualtricsPromptCriteria> {
  public final AppModule module;

  public final Provider<QualtricsRepository> repositoryProvider;

  public final Provider<FlagManager> flagMangerProvider;

  public final Provider<AndroidTimeProvider> androidTimeProvider;

  /**
   * Holds the QualtricsSurveyBroker provider; the static method names the resolved value sdk.
   */
  public final Provider<QualtricsSurveyBroker> sdkProvider;

  /**
   * Provides the OneTrustConsentBroker, which the criteria receive as the last argument.
   */
  public final Provider<OneTrustConsentBroker> oneTrustConsentBrokerProvider;

  /**
   * Every provider is only stored here and read inside get(), so none is resolved while the
   * factory is constructed.
   */
  public AppModule_ProvidesQualtricsCriteriaFactory(AppModule module,
      Provider<QualtricsRepository> repositoryProvider,
      Provider<FlagManager> flagMangerProvider,
      Provider<AndroidTimeProvider> androidTimeProvider,
      Provider<QualtricsSurveyBroker> sdkProvider,
      Provider<OneTrustConsentBroker> oneTrustConsentBrokerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.flagMangerProvider = flagMangerProvider;
    this.androidTimeProvider = androidTimeProvider;
    this.sdkProvider = sdkProvider;
    this.oneTrustConsentBrokerProvider = oneTrustConsentBrokerProvider;
  }

  @Override
  public QualtricsPromptCriteria get() {
    // Java evaluates these arguments left to right, so the repository is resolved first and the
    // consent broker last; if any provider throws, the ones after it are not asked and the module
    // method is not called.
    return providesQualtricsCriteria(module, repositoryProvider.get(), flagMangerProvider.get(), androidTimeProvider.get(), sdkProvider.get(), oneTrustConsentBrokerProvider.get());
  }

  public static AppModule_ProvidesQualtricsCriteriaFactory create(AppModule module,
      Provider<QualtricsRepository> repositoryProvider,
      Provider<FlagManager> flagMangerProvider,
      Provider<AndroidTimeProvider> androidTimeProvider,
      Provider<QualtricsSurveyBroker> sdkProvider,
      Provider<OneTrustConsentBroker> oneTrustConsentBrokerProvider) {
    return new AppModule_ProvidesQualtricsCriteriaFactory(module, repositoryProvider, flagMangerProvider, androidTimeProvider, sdkProvider, oneTrustConsentBrokerProvider);
  }

  public static QualtricsPromptCriteria providesQualtricsCriteria(AppModule instance,
      QualtricsRepository repository, FlagManager flagManger, AndroidTimeProvider androidTimeProvider,
      QualtricsSurveyBroker sdk, OneTrustConsentBroker oneTrustBroker) {
    return Preconditions.checkNotNullFromProvides(instance.providesQualtricsCriteria(repository, flagManger, androidTimeProvider, sdk, oneTrustBroker));
  }
}
