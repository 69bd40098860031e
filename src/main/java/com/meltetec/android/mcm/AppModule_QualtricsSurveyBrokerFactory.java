/*
 * Dagger factory that assembles a QualtricsSurveyBroker from four dependencies: an Android
 * Context, the FlagManager, the QualtricsRepository and the editor CES survey preferences
 * repository. get() resolves each provider and passes the values to
 * AppModule.qualtricsSurveyBroker, and the static helper rejects a null result. The repository
 * argument has the same type that the ProvidesQualtricsRepository factory produces, so that
 * factory can be the source behind qualtricsRepositoryProvider.
 */
package com.meltetec.android.mcm;

import android.content.Context;

import com.meltetec.android.mcm.data.store.survey.EditorCESSurveyPreferencesRepository;
import com.meltetec.android.mcm.feedback.survey.QualtricsRepository;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_QualtricsSurveyBrokerFactory implements Factory<QualtricsSurveyBroker> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<FlagManager> flagMangerProvider;

  public final Provider<QualtricsRepository> qualtricsRepositoryProvider;

  public final Provider<EditorCESSurveyPreferencesRepository> editorCESUserPreferencesRepositoryProvider;

  public AppModule_QualtricsSurveyBrokerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<FlagManager> flagMangerProvider,
      Provider<QualtricsRepository> qualtricsRepositoryProvider,
      Provider<EditorCESSurveyPreferencesRepository> editorCESUserPreferencesRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.flagMangerProvider = flagMangerProvider;
    this.qualtricsRepositoryProvider = qualtricsRepositoryProvider;
    this.editorCESUserPreferencesRepositoryProvider = editorCESUserPreferencesRepositoryProvider;
  }

  @Override
  public QualtricsSurveyBroker get() {
    // The providers are resolved on every call in constructor order: context, flags, Qualtrics
    // repository, CES preferences. As a result, this factory reuses no broker instance.
    return qualtricsSurveyBroker(module, contextProvider.get(), flagMangerProvider.get(), qualtricsRepositoryProvider.get(), editorCESUserPreferencesRepositoryProvider.get());
  }

  public static AppModule_QualtricsSurveyBrokerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<FlagManager> flagMangerProvider,
      Provider<QualtricsRepository> qualtricsRepositoryProvider,
      Provider<EditorCESSurveyPreferencesRepository> editorCESUserPreferencesRepositoryProvider) {
    return new AppModule_QualtricsSurveyBrokerFactory(module, contextProvider, flagMangerProvider, qualtricsRepositoryProvider, editorCESUserPreferencesRepositoryProvider);
  }

  public static QualtricsSurveyBroker qualtricsSurveyBroker(AppModule instance, Context context,
      FlagManager flagManger, QualtricsRepository qualtricsRepository,
      EditorCESSurveyPreferencesRepository editorCESUserPreferencesRepository) {
    // If the module returns a null broker, this raises a NullPointerException instead of passing
    // the null on.
    return Preconditions.checkNotNullFromProvides(instance.qualtricsSurveyBroker(context, flagManger, qualtricsRepository, editorCESUserPreferencesRepository));
  }
}
