/*
 * Assigns the three injected fields of FileUploadService: the file manager repository, the current
 * account and the feature navigator. injectMembers takes one value from each provider in a fixed
 * order, repository first, and passes it to a static setter. The component impl calls the same
 * static setters directly with its own values, so this class's providers are bypassed on that
 * path. Each setter overwrites its field with no null check.
 */
package com.meltetec.android.mcm.ui.upload;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.DynamicShardFileManagerRepository;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FileUploadService_MembersInjector implements MembersInjector<FileUploadService> {
  private final Provider<DynamicShardFileManagerRepository> fileManagerRepositoryProvider;

  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public FileUploadService_MembersInjector(
      Provider<DynamicShardFileManagerRepository> fileManagerRepositoryProvider,
      Provider<MCMAccount> currentAccountProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.fileManagerRepositoryProvider = fileManagerRepositoryProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(FileUploadService instance) {
    // get runs on every injection, so the repository is only shared across services if the
    // provider itself caches it.
    injectFileManagerRepository(instance, fileManagerRepositoryProvider.get());
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectFeatureNavigator(instance, this.featureNavigatorProvider.get());
  }

  public static void injectFileManagerRepository(FileUploadService instance,
      DynamicShardFileManagerRepository fileManagerRepository) {
    instance.fileManagerRepository = fileManagerRepository;
  }

  public static void injectCurrentAccount(FileUploadService instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectFeatureNavigator(FileUploadService instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
