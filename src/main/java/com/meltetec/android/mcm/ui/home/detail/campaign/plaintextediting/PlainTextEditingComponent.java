/*
 * Declares the injector for PlainTextEditingFragment, fed by LoggedInComponent; INITIALIZER builds
 * a fresh component each time it runs, using the parent obtained from the fragment's context.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.plaintextediting;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(
    dependencies = LoggedInComponent.class
)
public interface PlainTextEditingComponent {
  Initializer1<PlainTextEditingFragment, PlainTextEditingComponent> INITIALIZER =
      fragment -> DaggerPlainTextEditingComponent.builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.getContext()))
          .build();

  void inject(PlainTextEditingFragment fragment);
}
