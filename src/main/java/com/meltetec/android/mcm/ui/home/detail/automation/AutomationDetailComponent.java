/*
 * Dagger component that takes its bindings from LoggedInComponent and injects
 * AutomationDetailFragment. The INITIALIZER builds the parent component from the fragment's
 * context, so the fragment must already be attached when it runs.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(
    dependencies = LoggedInComponent.class
) public interface AutomationDetailComponent {

  Initializer1<AutomationDetailFragment, AutomationDetailComponent> INITIALIZER =
      fragment -> DaggerAutomationDetailComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.getContext()))
          .build();

  void inject(AutomationDetailFragment automationFragment);
}
