/*
 * Assigns the four injected fields of FileUploadActivity. injectMembers takes one value from each
 * provider in a fixed order and passes it to a static setter. The component impl calls those
 * static setters directly with values it resolves itself, so this class's providers are bypassed
 * on that path. Each setter overwrites its field with no null check.
 */
package com.meltetec.android.mcm.ui.upload;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.DynamicShardFileManagerRepository;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.List;

public final class FileUploadActivity_MembersInjector implements MembersInjector<FileUploadActivity> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  /**
   * The accounts arrive as an MCPreference wrapping the account list, not as a plain list, so the
   * activity can read the stored list through the preference.
   */
  private final Provider<MCPreference<List<MCMAccount>>> accountsProvider;

  private final Provider<DynamicShardFileManagerRepository> fileManagerRepositoryProvider;

  public FileUploadActivity_MembersInjector(Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<MCMAccount> currentAccountProvider,
      Provider<MCPreference<List<MCMAccount>>> accountsProvider,
      Provider<DynamicShardFileManagerRepository> fileManagerRepositoryProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.accountsProvider = accountsProvider;
    this.fileManagerRepositoryProvider = fileManagerRepositoryProvider;
  }

  @Override
  public void injectMembers(FileUploadActivity instance) {
    // get runs on every injection, so whether the activity receives a fresh or a shared value
    // depends on each provider.
    injectFeatureNavigator(instance, this.featureNavigatorProvider.get());
    injectCurrentAccount(instance, this.currentAccountProvider.get());
    injectAccounts(instance, this.accountsProvider.get());
    injectFileManagerRepository(instance, fileManagerRepositoryProvider.get());
  }

  public static void injectFeatureNavigator(FileUploadActivity instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectCurrentAccount(FileUploadActivity instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectAccounts(FileUploadActivity instance,
      MCPreference<List<MCMAccount>> accounts) {
    instance.accounts = accounts;
  }

  public static void injectFileManagerRepository(FileUploadActivity instance,
      DynamicShardFileManagerRepository fileManagerRepository) {
    instance.fileManagerRepository = fileManagerRepository;
  }
}
