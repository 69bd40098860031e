/*
 * Supplies the move-file bottom sheet's view model, either from a provider through injectMembers
 * or directly through the static injectViewModel, which the content studio component calls with a
 * freshly built view model.
 */
package com.meltetec.android.mcm.ui.contentstudio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentStudioMoveFileBottomSheet_MembersInjector implements MembersInjector<ContentStudioMoveFileBottomSheet> {
  private final Provider<ContentStudioMoveFileViewModel> viewModelProvider;

  public ContentStudioMoveFileBottomSheet_MembersInjector(
      Provider<ContentStudioMoveFileViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ContentStudioMoveFileBottomSheet instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ContentStudioMoveFileBottomSheet instance,
      ContentStudioMoveFileViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
