/*
 * Fills four fields of the native content studio fragment: view model, file repository, feature
 * navigator and flag manager. Through injectMembers each value comes from its own provider; the
 * static setters let a component pass values it builds itself, as DaggerContentStudioComponent
 * does with a repository separate from the one inside the view model.
 */
package com.meltetec.android.mcm.ui.contentstudio;

import com.meltetec.android.mcm.data.FileManagerRepository;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeContentStudioFragment_MembersInjector implements MembersInjector<NativeContentStudioFragment> {
  private final Provider<ContentStudioViewModel> viewModelProvider;

  private final Provider<FileManagerRepository> repositoryProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  /**
   * All four providers are kept and queried only when injectMembers runs, so one injector can fill
   * many fragments.
   */
  public NativeContentStudioFragment_MembersInjector(
      Provider<ContentStudioViewModel> viewModelProvider,
      Provider<FileManagerRepository> repositoryProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(NativeContentStudioFragment instance) {
    // Fields are set in this fixed order, view model first, with one get() per provider per call;
    // the providers decide whether values are new or shared.
    injectViewModel(instance, viewModelProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectViewModel(NativeContentStudioFragment instance,
      ContentStudioViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectRepository(NativeContentStudioFragment instance,
      FileManagerRepository repository) {
    instance.repository = repository;
  }

  public static void injectFeatureNavigator(NativeContentStudioFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(NativeContentStudioFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
