/*
 * Dagger component that injects PagerFragment, built on the logged-in component plus a PagerModule
 * that holds the pager settings.
 */
package com.meltetec.android.mcm.pager.internal;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.pager.external.PagerSettings;
import com.meltetec.android.mcm.util.functions.Initializer2;

import dagger.Component;

@Component(
  dependencies = LoggedInComponent.class,
  modules = PagerModule.class)
public interface PagerComponent {
  /**
   * Builds the logged-in component from the fragment's context and passes the settings into a new
   * PagerModule.
   */
  Initializer2<PagerFragment, PagerSettings, PagerComponent> INITIALIZER = (frag, bundle) -> DaggerPagerComponent.builder()
    .loggedInComponent(LoggedInComponent.INITIALIZER.init(frag.getContext()))
    .pagerModule(new PagerModule(bundle))
    .build();

  void inject(PagerFragment pagerFragment);
}
