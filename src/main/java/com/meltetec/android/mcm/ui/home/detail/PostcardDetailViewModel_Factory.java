/*
 * Creates a PostcardDetailViewModel from a repository provider and a role provider. get pulls one
 * value from each and passes them to newInstance, which calls the constructor. create wraps the
 * two providers into a factory.
 */
package com.meltetec.android.mcm.ui.home.detail;

import com.meltetec.android.mcm.api.value.Role;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostcardDetailViewModel_Factory implements Factory<PostcardDetailViewModel> {
  public final Provider<PostcardDetailRepository> repositoryProvider;

  public final Provider<Role> roleProvider;

  public PostcardDetailViewModel_Factory(Provider<PostcardDetailRepository> repositoryProvider,
      Provider<Role> roleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.roleProvider = roleProvider;
  }

  @Override
  public PostcardDetailViewModel get() {
    // The providers are read in argument order, repository before role, and the factory caches
    // nothing, so each get builds a new view model.
    return newInstance(repositoryProvider.get(), roleProvider.get());
  }

  public static PostcardDetailViewModel_Factory create(
      Provider<PostcardDetailRepository> repositoryProvider, Provider<Role> roleProvider) {
    return new PostcardDetailViewModel_Factory(repositoryProvider, roleProvider);
  }

  public static PostcardDetailViewModel newInstance(PostcardDetailRepository repository,
      Role role) {
    return new PostcardDetailViewModel(repository, role);
  }
}
