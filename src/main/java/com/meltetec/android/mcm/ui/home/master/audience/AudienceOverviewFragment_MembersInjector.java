/*
 * Writes six dependencies into the fields of an AudienceOverviewFragment. An instance holds one
 * Provider per dependency, and injectMembers pulls a value from each and passes it to the matching
 * static inject method. The static methods can also be called on their own, which is how
 * DaggerAudienceOverviewComponent fills the fragment without building this class. Each static
 * method is a plain field assignment with no null check, so whatever the provider returns,
 * including null, lands in the fragment.
 */
package com.meltetec.android.mcm.ui.home.master.audience;

import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AudienceOverviewFragment_MembersInjector implements MembersInjector<AudienceOverviewFragment> {
  private final Provider<AudienceOverviewViewModel> viewModelProvider;

  private final Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<MCPreference<AccountAppPrefs>> accountPrefsProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs, so a provider that
   * cannot supply its value fails at injection time, not here.
   */
  public AudienceOverviewFragment_MembersInjector(
      Provider<AudienceOverviewViewModel> viewModelProvider,
      Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider,
      Provider<FeatureNavigator> navigatorProvider,
      Provider<MCPreference<AccountAppPrefs>> accountPrefsProvider,
      Provider<MCMAccount> currentAccountProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    this.viewModelProvider = viewModelProvider;
    this.globalAppPrefsProvider = globalAppPrefsProvider;
    this.navigatorProvider = navigatorProvider;
    this.accountPrefsProvider = accountPrefsProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  /**
   * The static setters assume the fragment fields are reachable from this package, since they
   * write them directly rather than through setters.
   */
  public static void injectViewModel(AudienceOverviewFragment instance,
      AudienceOverviewViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectGlobalAppPrefs(AudienceOverviewFragment instance,
      MCPreference<GlobalAppPrefs> globalAppPrefs) {
    instance.globalAppPrefs = globalAppPrefs;
  }

  public static void injectNavigator(AudienceOverviewFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAccountPrefs(AudienceOverviewFragment instance,
      MCPreference<AccountAppPrefs> accountPrefs) {
    instance.accountPrefs = accountPrefs;
  }

  public static void injectCurrentAccount(AudienceOverviewFragment instance,
      MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectTagRepository(AudienceOverviewFragment instance,
      TagRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }

  /**
   * Calls every provider exactly once per injection. Whether the fragment gets a fresh or a shared
   * object depends on the provider. For example, a provider wrapped in DoubleCheck hands back the
   * same view model on a second injection.
   */
  @Override
  public void injectMembers(AudienceOverviewFragment instance) {
    // Order is fixed: viewModel first and tagRepository last. If one provider throws, the fields
    // after it stay unset.
    injectViewModel(instance, viewModelProvider.get());
    injectGlobalAppPrefs(instance, globalAppPrefsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectAccountPrefs(instance, accountPrefsProvider.get());
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectTagRepository(instance, tagRepositoryProvider.get());
  }
}
