/*
 * Dagger component, built on LoggedInComponent, that injects RegularReportDetailFragment;
 * INITIALIZER builds it from the fragment's context.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(dependencies = LoggedInComponent.class)
public interface RegularReportDetailComponent {

  /**
   * Each init call builds a new component, and with it a new memoized view model, so callers
   * should keep the component they get instead of calling init again.
   */
  Initializer1<RegularReportDetailFragment, RegularReportDetailComponent> INITIALIZER =
      (fragment) -> DaggerRegularReportDetailComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.getContext()))
          .build();

  void inject(RegularReportDetailFragment fragment);
}
