/*
 * Dagger members injector that sets the four dependency fields of PostcardReportDetailFragment. As
 * an instance, it draws one value from each Provider on every injectMembers call. Its static
 * setters can also be called directly, as DaggerPostcardReportComponent does, so no providers are
 * needed. The setters write the fragment's fields directly, so those fields must be visible from
 * this package.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostcardReportDetailFragment_MembersInjector implements MembersInjector<PostcardReportDetailFragment> {
  // Each provider is queried again on every injectMembers call, so whether instances are shared
  // depends on the provider.
  private final Provider<PostcardReportDetailViewModel> viewModelProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public PostcardReportDetailFragment_MembersInjector(Provider<PostcardReportDetailViewModel> viewModelProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  // Fields are set in declaration order; if a provider throws, the fields after it stay unset.
  @Override
  public void injectMembers(PostcardReportDetailFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  // Assigns the field without a null check, so a null argument leaves the field null.
  public static void injectViewModel(PostcardReportDetailFragment instance,
      PostcardReportDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCurrentAccount(PostcardReportDetailFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectFeatureNavigator(PostcardReportDetailFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  // Like the other setters, this overwrites any value already in the field, so calling it again
  // replaces the earlier flag manager.
  public static void injectFlagManager(PostcardReportDetailFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
