/*
 * Dagger factory that builds a QualtricsRepository. It asks its provider for the app-usage
 * preference and passes that value to AppModule.providesQualtricsRepository.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.feedback.survey.QualtricsRepository;
import com.meltetec.android.mcm.model.AppUsage;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesQualtricsRepositoryFactory implements Factory<QualtricsRepository> {
  public final AppModule module;

  public final Provider<MCPreference<AppUsage>> appUsageProvider;

  public AppModule_ProvidesQualtricsRepositoryFactory(AppModule module,
      Provider<MCPreference<AppUsage>> appUsageProvider) {
    this.module = module;
    this.appUsageProvider = appUsageProvider;
  }

  @Override
  public QualtricsRepository get() {
    // Each call fetches the dependency from the provider again and calls the module method again,
    // because this factory keeps no result of its own.
    return providesQualtricsRepository(module, appUsageProvider.get());
  }

  public static AppModule_ProvidesQualtricsRepositoryFactory create(AppModule module,
      Provider<MCPreference<AppUsage>> appUsageProvider) {
    return new AppModule_ProvidesQualtricsRepositoryFactory(module, appUsageProvider);
  }

  public static QualtricsRepository providesQualtricsRepository(AppModule instance,
      MCPreference<AppUsage> appUsage) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this method never returns a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesQualtricsRepository(appUsage));
  }
}
