/*
 * Creates EditSubscriberTagsViewModel instances from a provider of TagRepository. Each get() asks
 * that provider for a repository and builds a new view model through newInstance.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditSubscriberTagsViewModel_Factory implements Factory<EditSubscriberTagsViewModel> {
  public final Provider<TagRepository> repositoryProvider;

  public EditSubscriberTagsViewModel_Factory(Provider<TagRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditSubscriberTagsViewModel get() {
    // The TagRepository provider is uncached, so each call here also builds a new repository. The
    // component caches this factory's output with DoubleCheck, so in practice it runs once per
    // component.
    return newInstance(repositoryProvider.get());
  }

  public static EditSubscriberTagsViewModel_Factory create(
      Provider<TagRepository> repositoryProvider) {
    return new EditSubscriberTagsViewModel_Factory(repositoryProvider);
  }

  public static EditSubscriberTagsViewModel newInstance(TagRepository repository) {
    return new EditSubscriberTagsViewModel(repository);
  }
}
