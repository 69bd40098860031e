/*
 * Creates ResendNonOpenersViewModel from providers of its two repositories. get pulls both
 * dependencies and builds a new view model on every call. The component limits this to one per
 * component by memoizing this factory. Repeated gets on an unwrapped factory would also pull new
 * templates repositories each time.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners;

import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendNonOpenersViewModel_Factory implements Factory<ResendNonOpenersViewModel> {
  public final Provider<ResendNonOpenersRepository> resendRepositoryProvider;

  public final Provider<TemplatesRepository> templatesRepositoryProvider;

  public ResendNonOpenersViewModel_Factory(
      Provider<ResendNonOpenersRepository> resendRepositoryProvider,
      Provider<TemplatesRepository> templatesRepositoryProvider) {
    this.resendRepositoryProvider = resendRepositoryProvider;
    this.templatesRepositoryProvider = templatesRepositoryProvider;
  }

  /**
   * The resend repository is pulled before the templates repository. That order only matters if
   * either provider has side effects.
   */
  @Override
  public ResendNonOpenersViewModel get() {
    return newInstance(resendRepositoryProvider.get(), templatesRepositoryProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is built until get.
   */
  public static ResendNonOpenersViewModel_Factory create(
      Provider<ResendNonOpenersRepository> resendRepositoryProvider,
      Provider<TemplatesRepository> templatesRepositoryProvider) {
    return new ResendNonOpenersViewModel_Factory(resendRepositoryProvider, templatesRepositoryProvider);
  }

  /**
   * Bypasses the providers when both repositories are already at hand.
   */
  public static ResendNonOpenersViewModel newInstance(ResendNonOpenersRepository resendRepository,
      TemplatesRepository templatesRepository) {
    return new ResendNonOpenersViewModel(resendRepository, templatesRepository);
  }
}
