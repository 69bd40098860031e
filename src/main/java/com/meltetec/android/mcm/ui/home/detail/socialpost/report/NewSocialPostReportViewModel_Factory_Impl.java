/*
 * Adapts NewSocialPostReportViewModel_Factory to the view model's nested Factory interface. The
 * fragment calls create, which forwards its four arguments unchanged to the delegate's get.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report;

import com.meltetec.android.mcm.api.value.Role;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewSocialPostReportViewModel_Factory_Impl implements NewSocialPostReportViewModel.Factory {
  public final NewSocialPostReportViewModel_Factory delegateFactory;

  public NewSocialPostReportViewModel_Factory_Impl(NewSocialPostReportViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewSocialPostReportViewModel create(String type, String status, String id, Role role) {
    return delegateFactory.get(type, status, id, role);
  }

  public static Provider<NewSocialPostReportViewModel.Factory> createFactoryProvider(
      NewSocialPostReportViewModel_Factory delegateFactory) {
    // The returned provider wraps this single adapter, so every get() yields the same factory
    // object.
    return InstanceFactory.create(new NewSocialPostReportViewModel_Factory_Impl(delegateFactory));
  }
}
